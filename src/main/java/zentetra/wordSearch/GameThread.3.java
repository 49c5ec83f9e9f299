package zentetra.wordSearch;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/** Game thread; draws the game screens. */
class GameThread extends Thread {

	/** Indicate the various game states. */
	public static int state;
	public static int adH;
	public static boolean initialized;

	/** Indicates whether the game is complete */
	private boolean gameComplete;

	/** Indicates whether the word list is hidden */
	private boolean showHideWords;
	
	/** Indicates whether sound is on */
	private boolean soundOn;
	
	/** Indicates whether to use magnifier */
	private boolean magOn;

	/** Indicates whether selecting words */
	private boolean wordSelect;

	/** Time elapsed on current word search, as displayed */
	private String timeElapsed;

	/** Used to calculate time elapsed on current word search */
	private long timeE;

	private static int type1EventIncr;
	private static int type1EventTimer;
	private static int howMuch4;
	private static int whichDir;
	private static int whichCol;
	private static int RR;
	private static int G;
	private static int B;
	
	/**
	 * Which found-word rows the results screen lists.
	 */
	private boolean showLine[];
	
	private boolean starFlare;
	public int type1;
	private int starFlareWordFound;
	private boolean flash;
	private int flashA;
	private int[] starX;
	private int[] starY;
	private int[] starS;

	/**
	 * Highlight direction for each word, using codes 0 to 7 as drawn in doDraw.
	 */
	private int[] wordDirection;

	private int lettersPerSelect;

	private int selectDirection;

	private int startLetter;

	private int tempStopLetter;

	private int mCanvasWidth;
	private int mAIW;
	private int moreAppsX;
	private int textHeight;
	private int textWidth;
	
	private int menuFontWidth;

	private ColorFilter cfWhite;

	private ColorFilter cfBlack;

	private ColorFilter cfPaper;

	private ColorFilter cfGreen;

	private ColorFilter cfBlue;

	private ColorFilter cfCyan;

	private int[] wordsColorR;
	private int[] wordsColorG;
	private int[] wordsColorB;
	
	private static Matrix[] scaler5;
	
	private int whichTheme;
	
	private static final String[] themeNames = {"White, Black Letters", "Black, White Letters", "Red", "Green", "Flat White", "Flat Black" }; 

	private Path pathPP;

	private static Matrix scaler1;

	private static Matrix scaler;

	private static Matrix scaler2;

	private static Matrix scaler3;

	private static Matrix scaler4;

	private static float aspRatLess;

	private static float aspRatHeight;

	private static float aspRatWidth;

	private boolean dispLoading;

	private boolean dispNoSaved;

	/**
	 * A single Paint is shared by every screen. Its color, filter, text size and style persist
	 * between draws, so each block sets what it needs before drawing.
	 */
	private static Paint paint;
	private static Rect tempBounder;
	private static String text;
	public String text1;

	private boolean saving;

	public boolean doneLoadingMoreApps;

	public Bitmap moreAppsImage;

	public boolean imageLoaded;

	private int moreAppsY;
	
	/**
	 * Row-major board index of each word's first letter.
	 */
	private int[] wordPlace;

	private String wordSelectedF;
	private String[] timeFound;
	private String[] strPuzzleSize;
	private String[] gameWords;
	
	public boolean firstTimeMoreApps;

	private int[] lettersPerWord;

	private int letLineH;

	private int fontSizeMenu;

	private int menuFontHeight;

	private int mmBtnY;
	private int mmBtnSpac;

	private static Bitmap debugLogo;

	private static Matrix debugScaler;

	private int numFlares;

	private int wordLineSize;

	private int width;
	private int height;

	private int textSize;

	private int magX;
	private int magY;

	private Bitmap gfx[];

	/** Word search variables. */
	private String[] words;
	private String[] wordsCat;
	private int numWordsGame;
	/**
	 * Words per text line in the word list; tLI is the number of lines.
	 */
	private int[] numWPTL;
	private int tLI;
	private int letSize;
	private int letsRow, letsCol;
	private boolean[] wordsFound;
	private String[] letters;

	/**
	 * Indices into letters, letsRow*letsCol cells in row-major order.
	 */
	private int[] board;
	// break up x and y for different word search letter sizes
	private int letWidth;
	private int letHeight;
	private int timeSize;

	private int boardX, boardY;
	
	/**
	 * Magnifier loop counters: gg is the column offset and tt the row offset, each from -1 to 1.
	 */
	private int tt;
	private int gg;

	private int whichList;


	/**
	 * Draw the current game state to the provided Canvas.
	 * 
	 * @param canvas
	 *            target Canvas object
	 */
	private void doDraw(Canvas canvas) {
		
		//Checking initialization
		if (initialized==false){
			// Before initialization only the logo is shown, and none of the game fields are read
			// on this path.
			canvas.drawRGB(0, 0, 0);
			canvas.drawBitmap(debugLogo, debugScaler, paint);
		}
		
		else {	
			// States are checked with separate ifs. Each screen paints its own full background, so
			// only the current one is visible.
			if (state == 0) {
		
				// Themes 0 to 3 tint the gfx[3] background bitmap, while 4 and 5 fill flat white
				// or flat black instead. whichTheme must stay within 0 to 5, the range of
				// themeNames.
				if(whichTheme ==0)
					paint.setColorFilter(cfWhite);
				if(whichTheme ==1)
					paint.setColorFilter(cfBlack);
				if(whichTheme ==2)
					paint.setColorFilter(cfPaper);
				if(whichTheme ==3)
					paint.setColorFilter(cfGreen);
				
				if(whichTheme < 4)
				canvas.drawBitmap(gfx[3], scaler, paint);
				// Clear the filter so the flat fills are not tinted. The flare filter is set again
				// just below.
				paint.setColorFilter(null);
				
				if(whichTheme ==4){
					canvas.drawRGB(255,255,255);
				}
				
				
				if(whichTheme ==5){
					canvas.drawRGB(0,0,0);
				}
				
				if(whichTheme ==0 || whichTheme ==3)
					paint.setColorFilter(cfBlack);
				if(whichTheme ==1 || whichTheme ==2)
					paint.setColorFilter(cfWhite);
				
				// Flares are drawn only on the bitmap themes, and scaler5 must hold at least
				// numFlares matrices.
				if(whichTheme < 4)
					for(int k=0; k< numFlares; k++)
						canvas.drawBitmap(gfx[4], scaler5[k], paint);
				
				paint.setColorFilter(null);
				paint.setTextSize(wordLineSize);


				if (!showHideWords) {
					int counter = 0;
					// Words are laid out over tLI lines, with numWPTL[whichLine] words on each.
					// counter runs across all lines, so the numWPTL entries must sum to no more
					// than the lengths of words and wordsFound.
					for (int whichLine = 0; whichLine < tLI; whichLine++) {
						// Despite its name this is the x position. It grows by the width of the
						// word plus " ." so words on a line are spaced apart.
						int yPosSum = 0;
						for (int index = 0; index < numWPTL[whichLine]; index++) {
							
							if(whichTheme ==0 || whichTheme ==4){
								if(wordsFound[counter])paint.setARGB(255, 100, 20, 25);
								if(!wordsFound[counter])paint.setARGB(255, 20, 100, 25);
							}else if(whichTheme ==3){
								if(wordsFound[counter])paint.setARGB(255, 255, 0, 0);
								if(!wordsFound[counter])paint.setColor(Color.CYAN);
							}else{							
							if(wordsFound[counter])paint.setARGB(255, 255, 0, 0);
							if(!wordsFound[counter])paint.setARGB(255, 0, 255, 0);
							}
							canvas.drawText( //
									words[counter], // Draw word using
													// String word
									yPosSum, // the X position
									(int) (height - greaterOf(adH)-(tLI + 2 - whichLine)*letLineH),
									// Y position
									paint);
							paint.getTextBounds(words[counter] + " .", 0, (words[counter]
									+ " .").length(), tempBounder);
							yPosSum += tempBounder.width();
							counter++;
						}
					}
				}else{
					// Hidden mode shows only a count of unfound words. Its three lines are stacked
					// in half-line steps, with (tLI+6)/2 highest and (tLI+2)/2 lowest.
					int counter = 0;
					for(int i=0; i< numWordsGame; i++){
						if(!wordsFound[i])
							counter++;
					}
			
					
					if(whichTheme ==0 || whichTheme ==4){
						paint.setARGB(255, 20, 100, 25);
					}else if(whichTheme ==3){
						paint.setColor(Color.CYAN);
					}else{
						paint.setARGB(255, 0, 255, 0);
					}
					text = "Number of words left to find: " +counter;
					canvas.drawText(text,  10*aspRatLess, //
							(int) (height - greaterOf(adH)-(tLI + 2)/2f*letLineH), paint);
					text = "To show the words to find: ";
					canvas.drawText("To show the words to find: ",  10*aspRatLess, //
							(int) (height - greaterOf(adH)-(tLI + 6)/2f*letLineH), paint);
					text = "start a new game and change \"hidden\" option.";
					canvas.drawText("start a new game and change \"hidden\" option.",  10*aspRatLess, //
							(int) (height - greaterOf(adH)-(tLI + 4)/2f*letLineH), paint);
				}
				
				// Tint the bars to contrast with the theme: black on light themes, white on dark
				// ones.
				if(whichTheme ==0 || whichTheme ==4 || whichTheme ==3)
					paint.setColorFilter(cfBlack);
				
				if(whichTheme ==1 || whichTheme ==2 || whichTheme ==5)
					paint.setColorFilter(cfWhite);

				canvas.drawBitmap(gfx[8], 0, (int) (height - greaterOf(adH)-(tLI + 3)*letLineH-gfx[8].getHeight()), paint);
				canvas.drawBitmap(gfx[9], 0, //
						(int) (height - greaterOf(adH)-gfx[9].getHeight()), paint);

				if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4)
					paint.setARGB(255, 0, 0, 0);
				
				if(whichTheme ==1 || whichTheme ==2 || whichTheme ==5)
					paint.setARGB(255, 255, 255, 255);
				
				// A null or empty elapsed time both show as 0:00.
				if (timeElapsed != null) {
					text = "" + timeElapsed;
				} else {
					text = "0:00";
				}
				if(text.equals(""))
					text = "0:00";
				paint.setTextSize(timeSize);
				paint.getTextBounds(text, 0, text.length(), tempBounder);

				// The timer baseline is the middle of gfx[9] plus half the text height, which
				// centers the glyphs in that bar.
				canvas.drawText( //
						text, // Draw word using String word
						(width - tempBounder.width()) / 2, // the X position
						(int) (height - greaterOf(adH) - gfx[9].getHeight() / 2 + tempBounder.height() / 2),
						// Y position
						paint);

				///////////////////////////////////////////////////////
				// highlight the found words
				for (int w = 0; w < numWordsGame; w++) {
					if (wordsFound[w]) {
						// Direction codes, as the geometry below bears them out: 3 runs right, 2
						// left, 0 up, 1 down, 4 up-left, 7 down-right, 5 up-right and 6 down-left.
						// Any other code draws no highlight. The same codes drive selectDirection
						// further down.
						if (wordDirection[w] == 3) {
							// Each highlight clips to its own shape and then fills the clip. The
							// save and restore must pair, or the next word, the letters and the
							// overlays would be drawn inside this clip.
							canvas.save();
						
							//make the clipping path 
							Path path = new Path();
							// Cell pitch is 1.5 letter widths across and 1.5 letter heights down.
							// wordPlace[w] is a row-major board index, so % letsCol gives the
							// column and / letsCol the row. Example: with letsCol 10, wordPlace 23
							// is column 3, row 2, and left is boardX + 3*1.5*letWidth.
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)));
							// The far end sits (n-1) pitches from the start. A 5-letter word with
							// letWidth 20 spans 4*20*1.5 = 120 px between end centers, and circles
							// of radius 0.75*letWidth round off both caps.
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)+ (((lettersPerWord[w]-1)*letWidth)*1.5));
							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*1.73);
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*0.2);
							path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
							pathPP = new Path();
							pathPP.addCircle(left, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle(right, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);
	
							// The clip uses the path's default non-zero winding fill. Where an end
							// circle overlaps the body, the directions of the two subpaths decide
							// whether that overlap counts as inside.
							canvas.clipPath(path);
	
							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
							canvas.restore();
	
						}
						if (wordDirection[w] == 2) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)- (((lettersPerWord[w]-1)*letWidth)*1.5));
							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*1.73);
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*0.2);
							path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
							pathPP = new Path();
							pathPP.addCircle(left, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle(right, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);
	
							canvas.clipPath(path);

							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
						
							canvas.restore();
						}
						if (wordDirection[w] == 0) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.67)));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)+(letWidth*0.83));
							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-letHeight);
							// y grows downward, so subtracting (n-1) pitches makes the capsule
							// extend upward from the start cell.
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-((((lettersPerWord[w]-1)*letHeight)*1.5))-letHeight*1.15);
							path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
							pathPP = new Path();
							pathPP.addCircle((left+right)/2, top, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle((left+right)/2, bottom, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);
	
							canvas.clipPath(path);
	
							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
	
							
							canvas.restore();
						}
						if (wordDirection[w] == 4) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.45)));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.3)-((((lettersPerWord[w]-1)*letWidth)*1.5)));

							float right1 = (float) (right + (letWidth*0.95));
							float left1 = (float) (left+(letWidth*0.95));

							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*0.375);
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*0.375);
							float bottom1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*1.5);
							float top1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-letHeight*1.375);

							// A diagonal highlight is a four-sided band from the start cell to the
							// end cell, about one letter wide and closed back to its first corner.
							// A circle is centered on the midpoint of each short edge.
							path.moveTo(left, top);
							path.lineTo(right, bottom);
							path.lineTo(right1, bottom1);
							path.lineTo(left1,top1);
							path.lineTo(left, top);
							
							pathPP = new Path();
							pathPP.addCircle((left+left1)/2, (top+top1)/2, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle((right+right1)/2, (bottom+bottom1)/2, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);

							canvas.clipPath(path);
	
							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
						
							canvas.restore();
						}
						if (wordDirection[w] == 7) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.3)));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.5)+((((lettersPerWord[w]-1)*letWidth)*1.5)));

							float right1 = (float) (right + (letWidth*1.0));
							float left1 = (float) (left+(letWidth*0.9));

							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*0.375);
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)+(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*0.375);
							float bottom1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)+(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*1.5);
							float top1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-letHeight*1.375);

							path.moveTo(left, top);
							path.lineTo(right, bottom);
							path.lineTo(right1, bottom1);
							path.lineTo(left1,top1);
							path.lineTo(left, top);
							
							pathPP = new Path();
							pathPP.addCircle((left+left1)/2, (top+top1)/2, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle((right+right1)/2, (bottom+bottom1)/2, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);

							canvas.clipPath(path);
	
							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
						
							canvas.restore();
						}
						if (wordDirection[w] == 5) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.5)));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.6)+((((lettersPerWord[w]-1)*letWidth)*1.5)));

							float right1 = letWidth*1 + right;
							float left1 = (float) (left+(letWidth*1.1));

							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*0.375);
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*0.375);
							float bottom1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*1.5);
							float top1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-letHeight*1.375);

							path.moveTo(left, top1);
							path.lineTo(right, bottom1);
							path.lineTo(right1, bottom);
							path.lineTo(left1,top);
							path.lineTo(left, top1);
							
							pathPP = new Path();
							pathPP.addCircle((left+left1)/2, (top1+top)/2, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle((right+right1)/2, (bottom1+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);

							canvas.clipPath(path);
	
							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
						
							canvas.restore();
						}
						if (wordDirection[w] == 6) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.375)));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.375)-((((lettersPerWord[w]-1)*letWidth)*1.5)));

							float right1 = letWidth*1 + right;
							float left1 = letWidth*1 + left;

							float top1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-letHeight*1.375);
							float bottom1 = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)+(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*1.5);
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)+(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*0.375);
							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)- letHeight*0.375);

							path.moveTo(left, top1);
							path.lineTo(right, bottom1);
							path.lineTo(right1, bottom);
							path.lineTo(left1,top);
							path.lineTo(left, top1);
							
							pathPP = new Path();
							pathPP.addCircle((left+left1)/2, (top1+top)/2, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle((right+right1)/2, (bottom1+bottom)/2, (float) (letWidth*0.75), Path.Direction.CCW);
							path.addPath(pathPP);

							canvas.clipPath(path);
	
							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
						
							canvas.restore();
						}
						if (wordDirection[w] == 1) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							float left = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.67));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)+(letWidth*0.83));
							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-letHeight*1.2);
							float bottom = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)+(((lettersPerWord[w]-1)*letHeight)*1.5)-letHeight*0.75);
							path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
							pathPP = new Path();
							pathPP.addCircle((left+right)/2, top, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);
							pathPP = new Path();
							pathPP.addCircle((left+right)/2, bottom, (float) (letWidth*0.75), Path.Direction.CW);
							path.addPath(pathPP);
	
							canvas.clipPath(path);

							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
						
							canvas.restore();
						}
					}
				}
				
				if(wordSelect){
					// One save covers whichever direction branch runs, and the restore after the
					// chain removes its clip. If selectDirection is none of 0 to 7, nothing is
					// clipped or filled.
					canvas.save();
					
					if(selectDirection == 3){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) ((boardX + (startLetter%letsCol)*(letWidth*1.5)));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)+ (((lettersPerSelect-1)*letWidth)*1.5));
						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*1.73);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*0.2);
						path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
						pathPP = new Path();
						pathPP.addCircle(left, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle(right, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);

						canvas.clipPath(path);

						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							// The selection fill uses alpha 150, so found-word highlights under it
							// still show through. Its tint follows the theme.
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20,200,200);
					
					}else
					if(selectDirection == 2){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) ((boardX + (startLetter%letsCol)*(letWidth*1.5)));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)- (((lettersPerSelect-1)*letWidth)*1.5));
						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*1.73);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*0.2);
						path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CCW);
						pathPP = new Path();
						pathPP.addCircle(left, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle(right, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);

						canvas.clipPath(path);

						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20,200,200);
					
					}
					if(selectDirection == 0){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) ((boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.67)));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)+(letWidth*0.83));
						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-letHeight);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-((((lettersPerSelect-1)*letHeight)*1.5))-letHeight*1.15);
						path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CCW);
						pathPP = new Path();
						pathPP.addCircle((left+right)/2, top, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle((left+right)/2, bottom, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);

						canvas.clipPath(path);

						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20,200,200);
					
					}
					if(selectDirection == 4){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) ((boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.45)));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.3)-((((lettersPerSelect-1)*letWidth)*1.5)));
						
						float right1 = (float) (right + (letWidth*0.95));
						float left1 = (float) (left+(letWidth*0.95));

						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*0.375);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*0.375);
						float bottom1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*1.5);
						float top1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-letHeight*1.375);

						path.moveTo(left, top);
						path.lineTo(right, bottom);
						path.lineTo(right1, bottom1);
						path.lineTo(left1,top1);
						path.lineTo(left, top);
						
						pathPP = new Path();
						pathPP.addCircle((left+left1)/2, (top+top1)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle((right+right1)/2, (bottom+bottom1)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);

						canvas.clipPath(path);
						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20, 200, 200);
					
					}
					if(selectDirection == 7){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) ((boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.3)));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.5)+((((lettersPerSelect-1)*letWidth)*1.5)));
						
						float right1 = (float) (right + (letWidth*1.0));
						float left1 = (float) (left+(letWidth*0.9));

						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*0.375);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)+(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*0.375);
						float bottom1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)+(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*1.5);
						float top1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-letHeight*1.375);
						
						path.moveTo(left, top);
						path.lineTo(right, bottom);
						path.lineTo(right1, bottom1);
						path.lineTo(left1,top1);
						path.lineTo(left, top);
						
						pathPP = new Path();
						pathPP.addCircle((left+left1)/2, (top+top1)/2, (float) (letWidth*0.75), Path.Direction.CCW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle((right+right1)/2, (bottom+bottom1)/2, (float) (letWidth*0.75), Path.Direction.CCW);
						path.addPath(pathPP);

						canvas.clipPath(path);

						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20, 200, 200);
					
					}
					if(selectDirection == 5){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) ((boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.5)));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.6)+((((lettersPerSelect-1)*letWidth)*1.5)));
						
						float right1 = letWidth*1 + right;
						float left1 = (float) (left+(letWidth*1.1));

						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*0.375);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*0.375);
						float bottom1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*1.5);
						float top1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-letHeight*1.375);
						
						path.moveTo(left, top1);
						path.lineTo(right, bottom1);
						path.lineTo(right1, bottom);
						path.lineTo(left1,top);
						path.lineTo(left, top1);
						
						pathPP = new Path();
						pathPP.addCircle((left+left1)/2, (top1+top)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle((right+right1)/2, (bottom1+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);

						canvas.clipPath(path);
						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20, 200, 200);
					
					}	
					if(selectDirection == 6){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) ((boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.375)));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.375)-((((lettersPerSelect-1)*letWidth)*1.5)));
						
						float right1 = letWidth*1 + right;
						float left1 = letWidth*1 + left;

						float top1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-letHeight*1.375);
						float bottom1 = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)+(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*1.5);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)+(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*0.375);
						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)- letHeight*0.375);
						
						path.moveTo(left, top1);
						path.lineTo(right, bottom1);
						path.lineTo(right1, bottom);
						path.lineTo(left1,top);
						path.lineTo(left, top1);
						
						pathPP = new Path();
						pathPP.addCircle((left+left1)/2, (top1+top)/2, (float) (letWidth*0.75), Path.Direction.CCW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle((right+right1)/2, (bottom1+bottom)/2, (float) (letWidth*0.75), Path.Direction.CCW);
						path.addPath(pathPP);

						canvas.clipPath(path);

						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20, 200, 200);
					
					}	
					if(selectDirection == 1){
						
						//make the clipping path 
						Path path = new Path();
						float left = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)-(letWidth*0.67));
						float right = (float) (boardX + (startLetter%letsCol)*(letWidth*1.5)+(letWidth*0.83));
						float top = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)-letHeight*1.2);
						float bottom = (float) (boardY + (startLetter/letsCol)*(letHeight*1.5)+(((lettersPerSelect-1)*letHeight)*1.5)-letHeight*0.75);
						path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
						pathPP = new Path();
						pathPP.addCircle((left+right)/2, top, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);
						pathPP = new Path();
						pathPP.addCircle((left+right)/2, bottom, (float) (letWidth*0.75), Path.Direction.CW);
						path.addPath(pathPP);

						canvas.clipPath(path);

						// fill inside the clipping path
						if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
							canvas.drawARGB(150, 200, 20, 20);
						}
						if(whichTheme ==1 || whichTheme ==5){
							canvas.drawARGB(150, 255, 20, 20);
						}
						if(whichTheme ==2)
							canvas.drawARGB(150, 20, 200, 200);
					
					}				
					canvas.restore();
					
					
					canvas.save();
					paint.setTextSize(textSize);
					text = wordSelectedF;
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					// text.length()/2 is integer division, so odd lengths round down. A 5-letter
					// word gives 2*1.5 = 3 letter widths between the end circle centers, plus 0.75
					// letWidth for each circle.
					float left = (float) ((width -(text.length()/2*letWidth*1.5))/2) ;
					float right = (float) ((width +(text.length()/2*letWidth*1.5))/2);
					float top = (float) (height-greaterOf(adH) - letHeight*1.73);
					float bottom = (float) (height-greaterOf(adH) - letHeight*0.2);
					Path path = new Path();
					path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
					pathPP = new Path();
					pathPP.addCircle(left, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					pathPP = new Path();
					pathPP.addCircle(right, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					
					canvas.clipPath(path);
					
					// fill inside the clipping path
					if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4){
						canvas.drawARGB(150, 200, 20, 20);
					}
					if(whichTheme ==1 || whichTheme ==5){
						canvas.drawARGB(150, 255, 20, 20);
					}
					if(whichTheme ==2)
						canvas.drawARGB(150, 20,200,200);
					canvas.restore();
					
					paint.setARGB(255, 255, 255, 255);
					if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4)
						paint.setARGB(255, 0, 0, 0);
					if(whichTheme ==1 || whichTheme ==2 || whichTheme ==5)
						paint.setARGB(255, 255, 255, 255);
					// The baseline is top + letHeight + about 0.265*letHeight. With letHeight 20,
					// top is base - 34.6 and the baseline lands near base - 9.6, roughly centering
					// the glyphs in the pill.
					canvas.drawText(text, //
							(width - tempBounder.width()) / 2, // the X
																// position
							(int) (height - greaterOf(adH)-letHeight*1.73+letHeight + (int)((letHeight*1.73 - letHeight*0.2 - letHeight)/2	)), paint);
					
				}
				paint.setTextSize(textSize);
				if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4)
					paint.setARGB(255, 0, 0, 0);
				if(whichTheme ==1 || whichTheme ==2 || whichTheme ==5)
					paint.setARGB(255, 255, 255, 255);
				// Letters are drawn after the highlights and the selection so they sit above the
				// fills. Board values index into letters, and the board holds letsRow*letsCol
				// cells in row-major order.
				for (int dQ = 0; dQ < letsCol; dQ++) {
					for (int dR = 0; dR < letsRow; dR++) {

						// Only the first character of each letters entry is measured, so every
						// entry must be non-empty. The letter is centered on its column by half
						// its bound width.
						paint.getTextBounds(
								letters[board[dR * letsCol + dQ]], 0, 1,
								tempBounder);

						canvas.drawText(//
								letters[board[dR * letsCol + dQ]], // Draw
																	// the letter
								(int) (boardX + dQ*(letWidth*1.5) - tempBounder.width() / 2),
								// the X
								// position
								(int) (boardY + dR*(letHeight*1.5)- letHeight / 2),
								// Y position
								paint);

					}
				}


				// Reset color and filter so the magnifier bitmap starts from a known state; the
				// star flares set their own filter afterward.
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(null);
				
				if(wordSelect && magOn){					
					paint.setTextSize(textSize*2);
					// tempStopLetter is a row-major index. Its row and column place the magnifier
					// over that cell.
					int rowMag = tempStopLetter / letsCol;
					int colMag = tempStopLetter - rowMag*letsCol;
					magX = (int) (boardX + colMag*(letWidth*1.5) - ((float) gfx[20].getWidth())/2);
					// The magnifier goes three letter heights plus its own height above the cell.
					// If that runs past the top of the screen, it moves to two letter heights
					// below the cell instead.
					magY = (int) (boardY + rowMag*(letHeight*1.5) - gfx[20].getHeight() - letHeight/2) - letHeight*3;
					if(magY < 0){
						magY = (int) (boardY + rowMag*(letHeight*1.5) - letHeight/2) + letHeight*2;
					}
					canvas.drawBitmap(gfx[20], //
							magX, magY, paint);
					// Shift the origin from the bitmap corner to near its center, so the middle
					// letter lands there.
					magX = magX + (int)(((float) gfx[20].getWidth())/2 - ((float) letWidth)/1.25F);
					magY = magY + (int)(((float) gfx[20].getHeight())/2 + ((float) letWidth)*1.0F);
					// gg steps columns and tt steps rows over the 3x3 neighborhood. Spacing is two
					// letter sizes because the text size is doubled, and the center cell gets a
					// lighter blue.
					for(gg = -1; gg<2; gg++){
						for(tt = -1; tt<2; tt++){
							if(gg == 0 && tt == 0)
								paint.setARGB(255, 0, 125, 255);
							else
								paint.setARGB(255, 0, 0, 255);
							// Flat indices outside 0..letsRow*letsCol-1 are skipped, which keeps
							// the board lookup in range.
							if((colMag+gg+ (rowMag+tt)*letsCol)<(letsRow*letsCol) && (colMag+gg+ (rowMag+tt)*letsCol)>-1)
								canvas.drawText(//
										letters[board[(colMag+gg+ (rowMag+tt)*letsCol)]], // magnifier
										magX+gg*(letWidth*2) , magY+tt*(letHeight*2)
										,
										// Y position
										paint);
						}
					}
					paint.setTextSize(textSize);
				}
				
				if(starFlare){
					
					paint.setColorFilter(cfCyan);
					// Two stars are drawn per letter of the found word. starX, starY and starS
					// must therefore hold at least twice lettersPerWord[starFlareWordFound]
					// entries. starS 0 to 2 picks the frame, and any other value draws nothing.
					for(int index =0; index < lettersPerWord[starFlareWordFound]*2; index++ ){
						if(starS[index] == 0)
							canvas.drawBitmap(gfx[10], starX[index], starY[index], paint);
						if(starS[index] == 1)
							canvas.drawBitmap(gfx[11], starX[index], starY[index], paint);
						if(starS[index] == 2)
							canvas.drawBitmap(gfx[12], starX[index], starY[index], paint);
					}
					paint.setColorFilter(null);
				}

				if (saving) {

					
					canvas.save();
					paint.setTextSize(textSize);
					text = gameWords[3];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					// The saving banner uses the same pill geometry as the selected word, centered
					// on half the screen height and filled opaquely.
					float left = (float) ((width -(text.length()/2*letWidth*1.5))/2) ;
					float right = (float) ((width +(text.length()/2*letWidth*1.5))/2);
					float top = (float) (height/2 - letHeight*1.73);
					float bottom = (float) (height/2 - letHeight*0.2);
					Path path = new Path();
					path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
					pathPP = new Path();
					pathPP.addCircle(left, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					pathPP = new Path();
					pathPP.addCircle(right, (top+bottom)/2, (float) (letWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					
					canvas.clipPath(path);
					
					// fill inside the clipping path
					
					canvas.drawARGB(255, 200, 20, 20);
					
					canvas.restore();
			
					paint.setARGB(255, 255, 255, 255);
					canvas.drawText(text, //
							(width - tempBounder.width()) / 2, // the X
																// position
							(int) (height/2 - letHeight*1.73)+letHeight + (int)((letHeight*1.73 - letHeight*0.2 - letHeight)/2	), paint);

				}

				// gfx[1] sits at the bottom, offset by greaterOf(adH). Its text starts 17 scaled
				// units below the bitmap top.
				if (gameComplete) {
					canvas.drawBitmap(gfx[1], //
							(width - gfx[1].getWidth()) / 2, //
							(int) (height - greaterOf(adH)-gfx[1].getHeight()), paint);
					paint.setTextSize(fontSizeMenu);
					paint.setARGB(255, 255, 255, 255);
					text = gameWords[4];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					canvas.drawText ( //
							text, //
							(width - tempBounder.width()) / 2, // the X position

							(int) (height - greaterOf(adH)-gfx[1].getHeight()+aspRatLess*17+
									tempBounder.height()), paint);
				}
				
				

					// This is drawn last on the game screen, so the white flash at alpha flashA
					// covers everything beneath it.
					if (flash) {
						canvas.drawARGB(flashA,255,255,255);
					}
				
			}
			// Game setup screen. y positions are design units scaled by aspRatHeight, and each
			// label's baseline is its top plus its own bound height, so text hangs below the given
			// line.
			if (state == 1) {
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(cfPaper);
				canvas.drawBitmap(gfx[3], scaler, paint);
				paint.setColorFilter(null);
				
				canvas.drawBitmap(gfx[4], scaler2, paint);
				canvas.drawBitmap(gfx[4], scaler3, paint);
				canvas.drawBitmap(gfx[4], scaler4, paint);
				canvas.drawBitmap(gfx[4], scaler1, paint);
				
				
				canvas.drawBitmap(gfx[13], //
						(width - gfx[13].getWidth()) / 2, //
						(int) (aspRatHeight*27), //
						paint);
				
				canvas.drawBitmap(gfx[1], //
						(width - gfx[1].getWidth()) / 2, //
						(int) (aspRatHeight*275), //
						paint);
				
				canvas.drawBitmap(gfx[0], //
						(width - gfx[0].getWidth()) / 2, //
						(int) (aspRatHeight*380), //
						paint);
	
				canvas.drawBitmap(gfx[0], //
						(width - gfx[0].getWidth()) / 2, //
						(int) (aspRatHeight*488), //
						paint);
		
				canvas.drawBitmap(gfx[1], //
						(width - gfx[1].getWidth()) / 2, //
						(int) (aspRatHeight*587), //
						paint);
	
				paint.setTextSize(fontSizeMenu * 0.7f);
				paint.setARGB(255, 255, 255, 255);
				// showHideWords true selects gameWords[25]; false selects gameWords[24].
				if(showHideWords){
					text = gameWords[25];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					canvas.drawText(text, //
							(width - tempBounder.width()) / 2, (int) (aspRatHeight*287)+ tempBounder.height(), paint);
				}else{
					text = gameWords[24];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					canvas.drawText(text, //
							(width - tempBounder.width()) / 2, (int) (aspRatHeight*287)+ tempBounder.height(), paint);
				}
				
				paint.setTextSize(fontSizeMenu);
				paint.setARGB(255, 255, 255, 255);
				// whichList and letSize index wordsCat and strPuzzleSize directly, so both must be
				// in range.
				text = wordsCat[whichList];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*395+ tempBounder.height()), paint);
				

				text = strPuzzleSize[letSize];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*502+ tempBounder.height()), paint);
				text = gameWords[5];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*606+ tempBounder.height()), paint);

				text = gameWords[6];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*342+ tempBounder.height()), paint);

				text = gameWords[7];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*450+ tempBounder.height()), paint);
			}
			if (state == 2) {
				
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(cfBlue);
				canvas.drawBitmap(gfx[3], scaler, paint);
				paint.setColorFilter(null);
				canvas.drawBitmap(gfx[13], //
						(width - gfx[13].getWidth()) / 2, //
						(int) (0), //
						paint);
				canvas.drawBitmap(gfx[5], //
						(int) (aspRatWidth*80), //
						(int) (mmBtnY+mmBtnSpac*1), //
						paint);

				// Buttons alternate left and right down the menu, each one mmBtnSpac lower than
				// the last.
				canvas.drawBitmap(gfx[5], //
						(int) (width-aspRatWidth*80-gfx[1].getWidth()), //
						(int) (mmBtnY+mmBtnSpac*2), //
						paint);

				canvas.drawBitmap(gfx[5], //
						(int) (aspRatWidth*80), //
						(int) (mmBtnY+mmBtnSpac*3), //
						paint);

				canvas.drawBitmap(gfx[5], //
						(int) (width-aspRatWidth*80-gfx[1].getWidth()), //
						(int) (mmBtnY+mmBtnSpac*4), //
						paint);
						
				// The fifth menu button and its label appear only when game services are
				// available; the label check further down must stay in step with this one.
				if(!mainAct.gameServicesMissing){
					canvas.drawBitmap(gfx[5], //
							(int) (aspRatWidth*80), //
							(int) (mmBtnY+mmBtnSpac*5), //
							paint);
				}

				paint.setTextSize(fontSizeMenu);
				paint.setARGB(255, 255, 255, 255);
				text = gameWords[8];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				// Labels sit 15 scaled units below the button top plus their own height. They are
				// inset 20 scaled units further than the button.
				canvas.drawText(text,
						(int) (aspRatWidth*100), // X position

						mmBtnY+mmBtnSpac*1+aspRatHeight*15+
								tempBounder.height(), paint);
				text = gameWords[9];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,
						(int) (width-aspRatWidth*100- tempBounder.width()), // X position

						mmBtnY+mmBtnSpac*2+aspRatHeight*15+
								tempBounder.height(), paint);
				
				
				
				text = gameWords[10];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,
						(int) (aspRatWidth*100), // X position

						mmBtnY+mmBtnSpac*3+aspRatHeight*15+
								tempBounder.height(), paint);
				
				
				if(!mainAct.gameServicesMissing){
					text = gameWords[11];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					canvas.drawText(text,
							(int) (aspRatWidth*100), // X position
		
							mmBtnY+mmBtnSpac*5+aspRatHeight*15+
									tempBounder.height(), paint);
				}

				text = "Options";
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,
						(int) (width-aspRatWidth*100- tempBounder.width()), // X position

						mmBtnY+mmBtnSpac*4+aspRatHeight*15+
								tempBounder.height(), paint);
			
				// The more-apps block runs only once doneLoadingMoreApps is set. firstTimeMoreApps
				// being true means the one-time scaling and measuring below has already run.
				if(doneLoadingMoreApps){
				//load image and setText here				
					if(!firstTimeMoreApps){
						// Scaling and text measuring happen once, and the results are kept in
						// mAIW, textWidth, textHeight and moreAppsX.
						mAIW = (int)(75*aspRatLess);
						if(moreAppsImage != null)
							moreAppsImage = Bitmap.createScaledBitmap(moreAppsImage, mAIW, mAIW, true);
						firstTimeMoreApps = true;
						paint.setTextSize((int)(fontSizeMenu*0.7f));
						paint.getTextBounds(text1, 0, text1.length(), tempBounder);
						textWidth = tempBounder.width();
						textHeight = tempBounder.height();
						// type1 1 centers the text, 2 centers the image, and 3 centers text plus
						// image with a gap of 10% of the text width. Example: canvas 720, text 200
						// and image 75 give (720-220-75)/2 = 212.
						if(type1 ==1)moreAppsX =(int)((mCanvasWidth-textWidth)/2f);
						if(type1 ==2)moreAppsX =(int)((mCanvasWidth-mAIW)/2f);
						if(type1 ==3)moreAppsX =(int)((mCanvasWidth-textWidth*1.1f-mAIW)/2f);
						moreAppsY = mmBtnY+mmBtnSpac*6;
					}
					
					// Frame counter; switchEvent1 runs once it reaches type1EventTimer.
					type1EventIncr++;
					if(type1EventIncr>=type1EventTimer)switchEvent1();
			

					// Only the channel chosen by whichCol moves, by howMuch4 per frame, upward or
					// downward according to whichDir. Leaving 0..255 also triggers switchEvent1.
					if(whichCol ==0){
						if(whichDir ==0)RR = RR +howMuch4;
						if(whichDir ==1)RR = RR -howMuch4;
						if(RR > 255)switchEvent1();
						if(RR<0)switchEvent1();
					}
					if(whichCol ==1){
						if(whichDir ==0)G = G +howMuch4;
						if(whichDir ==1)G = G -howMuch4;
						if(G > 255)switchEvent1();
						if(G<0)switchEvent1();
					}
					if(whichCol ==2){
						if(whichDir ==0)B = B +howMuch4;
						if(whichDir ==1)B = B -howMuch4;
						if(B> 255)switchEvent1();
						if(B<0)switchEvent1();
					}
					
					if(type1 ==1){
						paint.setTextSize((int) (fontSizeMenu * 0.7f));
						paint.setColor(Color.GRAY);
						paint.setStyle(Paint.Style.FILL);
						canvas.drawRect(moreAppsX, moreAppsY+ (int) ((mAIW+textHeight*1.25f)/2f), moreAppsX + textWidth, moreAppsY+(int) ((mAIW+textHeight*1.25f)/2f) - textHeight*1.25f, paint);
						paint.setARGB(254, RR, G, B);	
						canvas.drawText(text1, moreAppsX, moreAppsY+(int) ((mAIW+textHeight)/2f), paint);
					}else if(type1 ==2){
						if(imageLoaded && moreAppsImage != null)
							canvas.drawBitmap(moreAppsImage, moreAppsX, moreAppsY, paint );
					}else if (type1 ==3){
						paint.setColor(Color.GRAY);
						paint.setStyle(Paint.Style.FILL);
						canvas.drawRect(moreAppsX, moreAppsY+ (int) ((mAIW+textHeight*1.5f)/2f), moreAppsX + textWidth, moreAppsY+(int) ((mAIW+textHeight*1.5f)/2f) - textHeight*1.4f, paint);
						paint.setARGB(254, RR, G, B);
						paint.setTextSize((int) (fontSizeMenu * 0.7f));
						canvas.drawText(text1, moreAppsX, moreAppsY + (int) ((mAIW+textHeight)/2f), paint);
						if(imageLoaded && moreAppsImage != null)
							canvas.drawBitmap(moreAppsImage, moreAppsX+(int) (textWidth*1.1f), moreAppsY, null );
						
					}
					paint.setColor(Color.WHITE);
				}
				

				if(dispNoSaved){
					canvas.save();
					paint.setTextSize(fontSizeMenu);
					text = gameWords[13];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					// Same pill as the in-game one, but sized from the menu font metrics and
					// placed at height/1.25.
					float left = (float) ((width -(text.length()/2*menuFontWidth*1.5))/2) ;
					float right = (float) ((width +(text.length()/2*menuFontWidth*1.5))/2);
					float top = (float) (height/1.25 - menuFontHeight*1.73);
					float bottom = (float) (height/1.25 - menuFontHeight*0.2);
					Path path = new Path();
					path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
					pathPP = new Path();
					pathPP.addCircle(left, (top+bottom)/2, (float) (menuFontWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					pathPP = new Path();
					pathPP.addCircle(right, (top+bottom)/2, (float) (menuFontWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					
					canvas.clipPath(path);
					
					// fill inside the clipping path
					
					canvas.drawARGB(255, 200, 20, 20);
					
					canvas.restore();
			
					paint.setARGB(255, 255, 255, 255);
					canvas.drawText(text, //
							(width - tempBounder.width()) / 2, // the X
																// position
							(int) (height/1.25 - menuFontHeight*1.73)+menuFontHeight + (int)((menuFontHeight*1.73 - menuFontHeight*0.2 - menuFontHeight)/2	), paint);


				}					
				
				if(dispLoading){
					canvas.save();
					paint.setTextSize(fontSizeMenu);
					text = gameWords[14];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					float left = (float) ((width -(text.length()/2*menuFontWidth*1.5))/2) ;
					float right = (float) ((width +(text.length()/2*menuFontWidth*1.5))/2);
					float top = (float) (height/1.25 - menuFontHeight*1.73);
					float bottom = (float) (height/1.25 - menuFontHeight*0.2);
					Path path = new Path();
					path.addRect(new RectF(left  , top, right, bottom), Path.Direction.CW);
					pathPP = new Path();
					pathPP.addCircle(left, (top+bottom)/2, (float) (menuFontWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					pathPP = new Path();
					pathPP.addCircle(right, (top+bottom)/2, (float) (menuFontWidth*0.75), Path.Direction.CW);
					path.addPath(pathPP);
					
					canvas.clipPath(path);
					
					// fill inside the clipping path
					
					canvas.drawARGB(255, 200, 20, 20);
					
					canvas.restore();
			
					paint.setARGB(255, 255, 255, 255);
					canvas.drawText(text, //
							(width - tempBounder.width()) / 2, // the X
																// position
							(int) (height/1.25 - menuFontHeight*1.73)+menuFontHeight + (int)((menuFontHeight*1.73 - menuFontHeight*0.2 - menuFontHeight)/2	), paint);


				}						
				
			}
			// Options screen. Buttons alternate sides in steps of 75 scaled units, and each label
			// sits 17 units below its button top.
			if (state == 8) {
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(cfBlue);
				canvas.drawBitmap(gfx[3], scaler, paint);
				paint.setColorFilter(null);
				canvas.drawBitmap(gfx[13],//
						(width - gfx[13].getWidth()) / 2, //
						(int) (0), //
						paint);

				canvas.drawBitmap(gfx[1], (int) (aspRatWidth*80),
						(int) (aspRatHeight*275), paint);

				canvas.drawBitmap(gfx[1], (int) (width-aspRatWidth*80-gfx[1].getWidth()),
						(int) (aspRatHeight*350), paint);

				canvas.drawBitmap(gfx[1], (int) (aspRatWidth*80),
						(int) (aspRatHeight*425), paint);

				canvas.drawBitmap(gfx[1], (int) (width-aspRatWidth*80-gfx[1].getWidth()),
						(int) (aspRatHeight*500), paint);

				paint.setTextSize(fontSizeMenu);
				paint.setARGB(255, 255, 255, 255);
				if (soundOn) {
					text = gameWords[12] + " ON";//
				} else {
					text = gameWords[12] + " OFF";// 
				}
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,
						(int) (aspRatWidth*100), // X position

						(int) (aspRatHeight*292+tempBounder.height()), paint);

				if (magOn) {
					text = gameWords[23] + ": ON";//
				} else {
					text = gameWords[23] + ": OFF";// 
				}
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,
						(int) (width-aspRatWidth*100-tempBounder.width()), // X position

						(int) (aspRatHeight*367+tempBounder.height()), paint);

				text = "Choose Theme";
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,
						(int) (aspRatWidth*100), // X position

						(int) (aspRatHeight*442+tempBounder.height()), paint);

				text = "Back";
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,
						(int) (width-aspRatWidth*100-tempBounder.width()), // X position

						(int) (aspRatHeight*517+tempBounder.height()), paint);
			
			}
			if (state == 9) {
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(cfPaper);
				canvas.drawBitmap(gfx[3], scaler, paint);
				paint.setColorFilter(null);
				
				canvas.drawBitmap(gfx[4], scaler2, paint);
				canvas.drawBitmap(gfx[4], scaler3, paint);
				canvas.drawBitmap(gfx[4], scaler4, paint);
				canvas.drawBitmap(gfx[4], scaler1, paint);
				
				
				canvas.drawBitmap(gfx[13], //
						(width - gfx[13].getWidth()) / 2, //
						(int) (aspRatHeight*27), //
						paint);
				
				canvas.drawBitmap(gfx[0], //
						(width - gfx[0].getWidth()) / 2, //
						(int) (aspRatHeight*380), //
						paint);
	
				canvas.drawBitmap(gfx[1], //
						(width - gfx[1].getWidth()) / 2, //
						(int) (aspRatHeight*488), //
						paint);
		

				paint.setTextSize(fontSizeMenu -4);
				paint.setARGB(255, 255, 255, 255);
				// whichTheme indexes themeNames directly, so it must be 0 to 5.
				text = themeNames[whichTheme];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*395+ tempBounder.height()), paint);

				text = "OK";
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*502+ tempBounder.height()), paint);
			}
			if (state == 3) {
				
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(cfBlue);
				canvas.drawBitmap(gfx[3], scaler, paint);
				paint.setColorFilter(null);
				
				
				canvas.drawBitmap(gfx[4], scaler2, paint);
				canvas.drawBitmap(gfx[4], scaler3, paint);
				canvas.drawBitmap(gfx[4], scaler4, paint);
				canvas.drawBitmap(gfx[4], scaler1, paint);
				
				paint.setTextSize(wordLineSize);
				paint.setARGB(255, 255, 255, 255);
				
				text = gameWords[15]+ timeElapsed;
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, (int) (aspRatWidth*10), (int) (aspRatHeight*10+ tempBounder.height()), paint);
				
				

				// numWordsGame must be nonzero here, since long division by zero throws
				// ArithmeticException. timeE is treated as milliseconds: 125000 over 5 words is
				// 25000 and shows as 0:25, while 65000 over 1 word shows as 1:05.
				long ttm = timeE/numWordsGame;

				int minutesPerWord = (int) ((ttm)/1000/60);
				int secondsPerWord = (int) (((ttm)-((minutesPerWord*1000*60)))/1000);
				String time = "";
				
				// Seconds below 10 get a leading zero, so 1:05 is not shown as 1:5.
				if(secondsPerWord >= 10)
					time = ""+minutesPerWord +":"+secondsPerWord;
				else
					time = ""+minutesPerWord +":0"+secondsPerWord;

				text = gameWords[16]+ time;
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				
				canvas.drawText(text, (int) (aspRatWidth*10), (int) (aspRatHeight*10+tempBounder.height()+letHeight*1.5*1) , paint);				

				
				text = gameWords[17];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,  (int) (aspRatWidth*10),(int) (aspRatHeight*10+tempBounder.height()+letHeight*1.5*3),
						paint);
			
				text = gameWords[18];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text,  (int) (aspRatWidth*280), (int) (aspRatHeight*10+tempBounder.height()+letHeight*1.5*3),
						paint);


				paint.setTextSize(wordLineSize);
				for (int p = 0; p < numWordsGame; p++) {
					if (showLine[p]) {
						

							text = ""+words[p];
							paint.getTextBounds(text, 0, text.length(), tempBounder);
							// Rows are spaced by letLineH*p, so a word whose showLine is false
							// leaves an empty row rather than closing the gap.
							canvas.drawText(text,  (int) (aspRatWidth*10), (int) (aspRatHeight*10+tempBounder.height()+letHeight*4*1.5) + letLineH*p, //
							paint);
							text = ""+timeFound[p];
							paint.getTextBounds(text, 0, text.length(), tempBounder);
							canvas.drawText(text,  (int) (aspRatWidth*280), (int) (aspRatHeight*10+tempBounder.height()+letHeight*4*1.5) + letLineH*p, //
									paint);

						
					}
				}
				
				// Same bottom button layout as the completed-game banner.
				canvas.drawBitmap(gfx[1], //
						(width - gfx[1].getWidth()) / 2, //
						(int) (height - greaterOf(adH)-gfx[1].getHeight()), paint);
				paint.setTextSize(fontSizeMenu);
				paint.setARGB(255, 255, 255, 255);
				text = gameWords[19];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText ( //
						text, //
						(width - tempBounder.width()) / 2, // the X position

						(int) (height - greaterOf(adH)-gfx[1].getHeight()+aspRatLess*17+
								tempBounder.height()), paint);

			}
			
		}// endif Initialized
	} // end method doDraw(.)

}
