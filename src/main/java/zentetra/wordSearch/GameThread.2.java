package zentetra.wordSearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import java.util.HashMap;

/**
 * Game thread whose doTouchEvent routes each touch by the static state code (0 in game, 1 puzzle
 * options, 2 main menu, 3 complete, 8 options, 9 themes). Hit boxes are design coordinates scaled
 * by aspRatWidth and aspRatHeight.
 */
class GameThread extends Thread
{
	// MAIN CLASS VARIABLES
	// for asspect ratio width
	private static float aspRatWidth;
	// for asspect ratio height
	private static float aspRatHeight;
	// 0 = in game; 1 = puzzle options; 2 = main menu; 3 = game complete;
	// 8 = options menu; 9 = themes
	
	public static int				state;
	private boolean					downed;
	private static Message			msg;
	private Bundle					bund;
	private Handler					mHandler;
	private Context                 mContext;
	private boolean					doLoadGame, soundOn,magOn;
	private static float			musicVol;
	public static boolean			doNewGame;
	private boolean					doAppRater,doMoreGames,doScoreLoop;
	private static SoundPool		sp;
	public static int				adH;
	HashMap<Integer, Integer>		hmap		= new HashMap<Integer, Integer>();
	// DRAWING/LOGIC VARIABLES
	// boolean for TouchEvent class to let run method know whether or not to do
	// the logic if the game is paused
	public static boolean			paused		= false;
	// width and height of tiles
	private int						letWidth, letHeight;
	// board size index, 0 - 4
	private int						letSize;
	// the bitmaps
	private Bitmap[]				gfx;
	// width and height
	private int						width, height;
	// organized char array for board
	private char[]					boardChar;
	// number of words in game, actual word list, boolean has been found or not
	private int						numWordsGame;
	private String[]				words;
	private boolean[]				wordsFound;
	// offsets for drawing board
	private int						boardX, boardY;
	// x and y of main onscreen word spread
	private int						letsCol, letsRow;
	// HANDLING OF SELECTION
	// boolean of wether finger is down or up, start and stop letters of
	// selection
	private boolean					wordSelect, foundOne;
	// gameComplete = game sequence is complete - e.g. puzzle found - show menu,
	// allWordsFound - real boolean flag to end game properly
	private boolean					gameComplete, allWordsFound, scoreSubmitted, doStarFlare,starFlare;
	
	private boolean					scoreAlready;
	private long					scoreAlreadyTime;
	
	// show or hide words upon completion - true is show words at start
	private boolean					showHideWords;
	// number of letters in selected word
	private int						lettersPerSelect;
	// normal and backwards word selections
	private String					wordSelectedF, wordSelectedB;
	// selectDIrection - 0 is up a column, 1 is down a column, 2 is left along
	// a row, 3 is right along a row, 4 is diagnol up and left, 5 is diagnol up
	// and right, 6 is diagnol down and left, 7 is diagnol down and right.
	private int						selectDirection;
	// start letter and end letter, and start selected x and y, and stop
	// selected x and y
	private int						startLetter, stopLetter, tempStopLetter;
	private int						selectStartX, selectStartY, selectStopX, selectStopY;
	// shows a line indicator over row or column or diagnol selection usually
	// made by fingers
	private boolean[]				showLine;
	private long					showLineTime;
	private boolean					showingLines;
	// elapsed time this session, word found times
	private long					timeE;
	private String[]				timeFound;
	private String					timeElapsed;
	// menu button y position and spacing
	private int						mmBtnY, mmBtnSpac;
	// themes
	private int						whichTheme, numThemes;
	private int						starFlareWordFound;
	// lists of words system
	private int						whichList, numLists;
	private boolean					saving;
	
	// END CLASS VARIABLES
	// TOUCH EVENT METHOD
	public boolean doTouchEvent(MotionEvent event)
	{
		// Each state block sets this to true, so later blocks are skipped. A tap that changes
		// state is not also handled by the screen it just opened, for example state 2 switching to
		// 8.
		boolean touchesHandled = false;
		// our x and y from the pointer event
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();
		// ****
		// GAMESTATE 0 = INGAME ****
		// ****
		if (state == 0 && !paused && !saving)
		{
			boolean onBtn = false;
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// finger is down
				foundOne = false;
				selectStartX = eventX;
				selectStartY = eventY;
				// get touch based on where x and y are on the screen onscreen
				for (int i = 0; i < letsCol; i++) {
					for (int k = 0; k < letsRow; k++) {
						// Tile i spans 1.5 tile widths, starting 0.75 tile widths left of its
						// centre. With boardX 100 and letWidth 40, tile i=2 covers x 190 to 250.
						// Rows are offset by one row (k-1).
						if (eventX > (int) (boardX + letWidth * 1.5 * i - letWidth * .75)	&& eventY > (int) (boardY + letHeight * 1.5 * (k - 1) - letHeight * .15) && eventX < (int) (boardX +(letWidth * 1.5 * i - letWidth * .75) +(letWidth * 1.5))&& eventY < (int) (boardY + letHeight * 1.5 * (k - 1) +(letHeight * 1.35))){
								// The board is row-major: with letsCol 10, column 3 of row 2 is
								// index 23.
								startLetter = i + (k * letsCol);
								stopLetter = startLetter;
								tempStopLetter = startLetter;
								int curRowStart = startLetter / letsCol;
								int curRowStop = startLetter / letsCol;
								int curColStart = startLetter / letsCol;
								int curColStop = startLetter / letsCol;
								int curLetStart = startLetter % letsCol;
								int curLetStop = startLetter % letsCol;
								int curLetStart1 = startLetter % letsCol;
								int curLetStart2 = startLetter % letsCol;
								// check(s) to assist strategy for diagonal
								// selection
								int diff1 = abs((stopLetter % letsCol)- (startLetter % letsCol));
								int diff2 = abs((stopLetter / letsCol)- (startLetter / letsCol));
								// On touch down stop equals start, so both diffs are 0 and no
								// direction branch fires. lettersPerSelect becomes 1, and the
								// stale selectDirection is never used because only x=0 is read.
								if (diff1 == diff2) {
									if (stopLetter % letsCol - startLetter % letsCol < 0
											&& stopLetter / letsCol - startLetter
													/ letsCol < 0) {
										selectDirection = 4;
									}
									if (stopLetter % letsCol - startLetter % letsCol < 0
											&& stopLetter / letsCol - startLetter
													/ letsCol > 0) {
										selectDirection = 6;
									}
									if (stopLetter % letsCol - startLetter % letsCol > 0
											&& stopLetter / letsCol - startLetter
													/ letsCol < 0) {
										selectDirection = 5;
									}
									if (stopLetter % letsCol - startLetter % letsCol > 0
											&& stopLetter / letsCol - startLetter
													/ letsCol > 0) {
										selectDirection = 7;
									}
									lettersPerSelect = abs((startLetter % letsCol)- (stopLetter % letsCol)) + 1;
								}
								wordSelectedF = "";
								wordSelectedB = "";
								int t = 0;
								for (int x = 0; x < lettersPerSelect; x++) {
									if (selectDirection == 0) {
										t = -letsCol;
									}
									if (selectDirection == 1) {
										t = letsCol;
									}
									if (selectDirection == 2) {
										t = -1;
									}
									if (selectDirection == 3) {
										t = 1;
									}
									if (selectDirection == 4) {
										t = -(letsCol + 1);
									}
									if (selectDirection == 5) {
										t = -(letsCol - 1);
									}
									if (selectDirection == 6) {
										t = letsCol - 1;
									}
									if (selectDirection == 7) {
										t = letsCol + 1;
									}
									wordSelectedF += boardChar[startLetter+ (x * t)];
								}
								wordSelect = true;

							}
						// This is a local that is reset on every event, so setting it during
						// ACTION_DOWN never reaches the ACTION_MOVE branch of another event.
						onBtn = true;
					}
				}
				if (gameComplete) {
					// The finish button sits one button height above the bottom margin given by
					// greaterOf(adH).
					if (eventX > (width - gfx[1].getWidth()) / 2	&& eventX < (width + gfx[1].getWidth()) / 2	&& eventY > height - greaterOf(adH) - gfx[1].getHeight()&& eventY < height - greaterOf(adH)- gfx[1].getHeight() + gfx[1]
									.getHeight()) {
						// done playing the puzzle - play gameCom sound
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
						for (int x = 0; x < numWordsGame; x++) {
							showLine[x] = false;
						}
						showLineTime = System.currentTimeMillis();
						showingLines = true;
						scoreSubmitted = false;
						// Submits the average time per word: 120000 ms over 8 words gives 15000.
						// numWordsGame must be nonzero, or the long division throws.
						submitScore(letSize, timeE / numWordsGame);
						// submit # of words found
						submitWordsFound(numWordsGame);
						// submit puzzle complete per side
						submitPuzzleComplete(letSize);
						state = 3;
					}
				}
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// finger is up
				if (wordSelect && !foundOne) {
					if (soundOn)
						sp.play(hmap.get(2), musicVol, musicVol, 1, 0, 1.0f);
				}
				downed = false;
				wordSelect = false;

			}

			// FINGERS ARE MOVING
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (!onBtn)
				{
					selectStopX = eventX;
					selectStopY = eventY;
					// 1000 marks "no tile under the finger". Real indices must stay below 1000 for
					// this to work.
					tempStopLetter = 1000;
					// figure out which letter we're stopping at
					for(int i=0;i<letsCol ;i++)
					{
						for(int k=0;k<letsRow;k++)
						{
							if(eventX>(int)(boardX+letWidth*1.5*i-letWidth*.75) &&
									eventY>(int)(boardY+letHeight*1.5*(k-1)-letHeight*.15) &&
									eventX<(int)(boardX+(letWidth*1.5*i-letWidth*.75)+(letWidth*1.5)) &&
									eventY<(int)(boardY+letHeight*1.5*(k-1)+(letHeight*1.35)))
								tempStopLetter = i+(k*letsCol);
						}
					}
					// Only straight lines are accepted: the same column, the same row, or an exact
					// diagonal where the column and row distances are equal.
					if(tempStopLetter%letsCol==startLetter%letsCol||
							tempStopLetter/letsCol==startLetter/letsCol||
							(abs((tempStopLetter%letsCol)-(startLetter%letsCol))==abs((tempStopLetter/letsCol)-(startLetter/letsCol))))
					{
						// The sentinel is rejected here, after the line test, which only does
						// arithmetic on it.
						if(tempStopLetter!=1000)
						{
							wordSelect = true;
							stopLetter = tempStopLetter;
							// selectDIrection - 0 is up a column, 1 is down a
							// column, 2 is left along a row, 3 is right along a
							// row, 4 is diagnol up and left, 5 is diagnol up and
							// right, 6 is diagnol down and left, 7 is diagnol down
							// and right.
							if(stopLetter/letsCol==startLetter/letsCol&&stopLetter<startLetter)
							{
								// Row selections count both ends: start 25 to stop 22 gives 4
								// letters.
								lettersPerSelect = startLetter-stopLetter+1;
								selectDirection = 2;
							}
							if(stopLetter/letsCol==startLetter/letsCol&&stopLetter>startLetter)
							{
								selectDirection = 3;
								lettersPerSelect = stopLetter-startLetter+1;
							}
							if(stopLetter%letsCol==startLetter%letsCol &&stopLetter<startLetter){
								selectDirection = 0;
								// Column length comes from the row difference: with letsCol 10,
								// start 42 to stop 12 spans rows 4 to 1, giving 4 letters.
								lettersPerSelect = startLetter/letsCol-stopLetter/letsCol+1;
							}
							if(stopLetter%letsCol==startLetter%letsCol &&stopLetter>startLetter){
								selectDirection = 1;
								lettersPerSelect = stopLetter/letsCol-startLetter/letsCol+1;
							}
							{
								// check(s) to assist strategy for diagonal selection
								int diff1 = abs((stopLetter%letsCol)-(startLetter%letsCol));
								int diff2 = abs((stopLetter/letsCol)-(startLetter/letsCol));
								// Diagonals are checked last, so they decide the direction when
								// both diffs are equal. That includes stop == start, which yields
								// a 1-letter selection.
								if(diff1 == diff2)
								{
									if(stopLetter%letsCol-startLetter%letsCol<0 && stopLetter/letsCol-startLetter/letsCol<0)
										selectDirection = 4;
									if(stopLetter%letsCol-startLetter%letsCol<0 && stopLetter/letsCol-startLetter/letsCol>0)
										selectDirection = 6;
									if(stopLetter%letsCol-startLetter%letsCol>0 && stopLetter/letsCol-startLetter/letsCol<0)
										selectDirection = 5;
									if(stopLetter%letsCol-startLetter%letsCol>0 && stopLetter/letsCol-startLetter/letsCol>0)
										selectDirection = 7;
									lettersPerSelect = abs((startLetter%letsCol)-(stopLetter%letsCol))+1;
								}
							}
							wordSelectedF="";
							wordSelectedB="";
							// t is the index step per letter. With letsCol 10, up-right (5) is -9,
							// so 23 leads to 14 and then 5. A valid line keeps every stepped index
							// on the board.
							int t=0;
							for(int x=0;x<lettersPerSelect;x++)
							{
								if(selectDirection==0)
									t = -letsCol;
								if(selectDirection==1)
									t = letsCol;
								if(selectDirection==2)
									t = -1;
								if(selectDirection==3)
									t = 1;
								if(selectDirection==4)
									t = -(letsCol+1);
								if(selectDirection==5)
									t = -(letsCol-1);
								if(selectDirection==6)
									t = letsCol-1;
								if(selectDirection==7)
									t = letsCol+1;
								wordSelectedF+=boardChar[startLetter+(x*t)];
							}
							// The reversed copy lets a word match when it is dragged from either
							// end.
							for(int x=wordSelectedF.length()-1;x>=0;x--)
							{
								wordSelectedB+=wordSelectedF.charAt(x);
							}
							// check to see if word found
							for (int i = 0; i < numWordsGame; i++)
							{
								// Already-found words are skipped, so dragging over one again adds
								// nothing and plays no sound.
								if (!wordsFound[i]
										&& (wordSelectedF
												.equals(words[i]) || wordSelectedB
												.equals(words[i])))
								{
									// A new flare is queued only while none is running. The word
									// is still marked found either way.
									if(!starFlare)
									{
										// set flag for word found (word index)
										starFlareWordFound = i;
										// set star flare boolean
										doStarFlare = true;
									}
										wordsFound[i] = true;
										timeFound[i] = timeElapsed;
										foundOne = true;
										if (soundOn)
											sp.play(hmap.get(1), musicVol, musicVol,1, 0, 1.0f);
									int correctWord = 0;
									for (int x = 0; x < numWordsGame; x++) {
										if (wordsFound[x])
											correctWord++;
									}
									// The game ends only once every word in wordsFound is true.
									if (correctWord == numWordsGame)
										// game is over
										allWordsFound = true;
								} 	
							}
						}
					}
					
				}
			}
			touchesHandled = true;
		}
		// ****
		// GAMESTATE 1 = PUZZLE OPTIONS ****
		// ****
		if (state == 1 && !touchesHandled && !paused) {
			// handle touch events - at point of down event ONLY allow touches
			// on the buttons you feel are the correct size
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The y bands are design values times aspRatHeight: 275 with aspRatHeight 1.5
				// gives 412.5 px. Button height comes unscaled from the bitmap.
				if (eventY > (275 * aspRatHeight)
						&& eventY < ((275 * aspRatHeight) + (gfx[1].getHeight()))) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					showHideWords = !showHideWords;
				}
				if (eventX < width / 2) {
					if (eventY > (380 * aspRatHeight)
							&& eventY < ((380 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
						// The list index wraps: going left from 0 gives numLists - 1.
						if (whichList > 0)
							whichList--;
						else
							whichList = numLists - 1;
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					}
				}
				if (eventX > width / 2) {
					if (eventY > (380 * aspRatHeight)
							&& eventY < ((380 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
						if (whichList < numLists - 1)
							whichList++;
						else
							whichList = 0;
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					}
				}
				if (eventX < width / 2) {
					if (eventY > (488 * aspRatHeight)
							&& eventY < ((488 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
						// letSize stays within 0..4 and wraps at both ends.
						if (letSize > 0)
							letSize--;
						else
							letSize = 4;
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					}
				}
				if (eventX > width / 2) {
					if (eventY > (488 * aspRatHeight)
							&& eventY < ((488 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
						if (letSize < 4)
							letSize++;
						else
							letSize = 0;
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					}
				}
				if (eventY > (587 * aspRatHeight)
						&& eventY < ((587 * aspRatHeight) + (gfx[1]
								.getHeight()))) {
					// game start
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					doNewGame = true;
				}
			}
			touchesHandled = true;
		}
		// ****
		// GAMESTATE 2 = MAIN MENU ****
		// ****
		if (state == 2 && !touchesHandled && !paused) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Main menu buttons are stacked at mmBtnY + n * mmBtnSpac. Odd slots are hit right
				// of 80 scaled units, even slots left of width minus 80. With mmBtnY 200 and
				// mmBtnSpac 100, slot 3 starts at y 500.
				if (eventX > aspRatWidth * 80
						&& eventY > mmBtnY + mmBtnSpac
						&& eventY < mmBtnY + mmBtnSpac
								+ (gfx[1].getHeight())) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					// When loadGame() succeeds, the Handler carries a "newgame"/"show" bundle to
					// its own looper thread. Otherwise the player goes straight to puzzle options.
					if (loadGame()) {
						msg = mHandler.obtainMessage();
						bund = new Bundle();
						bund.putString("newgame", "show");
						bund.putInt("viz", 1000);
						msg.setData(bund);
						mHandler.sendMessage(msg);
					} else {
						state = 1;
					}
				}
				if (eventX > aspRatWidth * 80
						&& eventY > mmBtnY + mmBtnSpac * 3
						&& eventY < mmBtnY + mmBtnSpac * 3
								+ (gfx[1].getHeight())) {
					// more games
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					doMoreGames = true;
				}
				if (eventX < width - aspRatWidth * 80
						&& eventY > mmBtnY + mmBtnSpac * 2
						&& eventY < mmBtnY + mmBtnSpac * 2
								+ (gfx[1].getHeight())) {
					// load game
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					doLoadGame = true;
				}
				// This button takes touches only while signed in.
				if (mainAct.PlayGamesSignedIn) {
					if (eventX > aspRatWidth * 80
							&& eventY > mmBtnY + mmBtnSpac * 5
							&& eventY < mmBtnY + mmBtnSpac * 5
									+ (gfx[1].getHeight())) {
						// Play Games button, only when signed in
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
						doScoreLoop = true;
					}

				}
				if (eventX < width - aspRatWidth * 80
						&& eventY > mmBtnY + mmBtnSpac * 4
						&& eventY < mmBtnY + mmBtnSpac * 4
								+ (gfx[1].getHeight())) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					state = 8;
				}
			}
			touchesHandled = true;
		}
		// ****
		// GAMESTATE 8 = OPTIONS MENU ****
		// ****
		if (state == 8 && !touchesHandled && !paused) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (eventX > aspRatWidth * 80
						&& eventY > aspRatHeight * 275
						&& eventY < aspRatHeight * 275
								+ (gfx[1].getHeight())) {
					// The toggle happens before the sound check, so switching sound off is silent
					// and switching it on plays the click.
					soundOn = !soundOn;
					options.soundOnOff(mContext, soundOn);
					// sound on/off
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
				}
				// mag on! / off!
				if (eventX < width - aspRatWidth * 80
						&& eventY > aspRatHeight * 350
						&& eventY < aspRatHeight * 350
								+ (gfx[1].getHeight())) {
					magOn = !magOn;
					options.magOnOff(mContext, magOn);
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
				}
				// themes
				if (eventX > aspRatWidth * 80
						&& eventY > aspRatHeight * 425
						&& eventY < aspRatHeight * 425
								+ (gfx[1].getHeight())) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					state = 9;
				}
				if (eventX < width - aspRatWidth * 80
						&& eventY > aspRatHeight * 500
						&& eventY < aspRatHeight * 500
								+ (gfx[1].getHeight())) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					state = 2;
				}
			}
			touchesHandled = true;
		}
		// Themes screen (state 9).
		if (state == 9 && !touchesHandled && !paused) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (eventX < width / 2) {
					if (eventY > (380 * aspRatHeight)
							&& eventY < ((380 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
						// The theme index wraps like the list index and is saved on every change.
						if (whichTheme > 0)
							whichTheme--;
						else
							whichTheme = numThemes - 1;
						options.setTheme(mContext, whichTheme);
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					}
				}
				if (eventX > width / 2) {
					if (eventY > (380 * aspRatHeight)
							&& eventY < ((380 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
						if (whichTheme < numThemes - 1)
							whichTheme++;
						else
							whichTheme = 0;
						options.setTheme(mContext, whichTheme);
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					}
				}
				if (eventY > (488 * aspRatHeight)
						&& eventY < ((488 * aspRatHeight) + (gfx[0]
								.getHeight()))) {
					state = 2;
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
				}
			}
			touchesHandled = true;
		}
		// ****
		// GAMESTATE 3 = COMPLETE ****
		// ****
		if (state == 3 && !touchesHandled && !paused) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// The menu button fills the bottom button slot above greaterOf(adH). With a 100 px
				// button it spans 0 to 100 px above that margin.
				if (eventX > (width - gfx[1].getWidth()) / 2	&& eventX < (width + gfx[1].getWidth()) / 2	&& eventY > height - greaterOf(adH) - gfx[1].getHeight()&& eventY < height - greaterOf(adH)) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					// GOTO MAIN MENU
					showAd();
					state = 2;
					doAppRater = true;
				}
				// The submit button spans 150 to 250 px above the same margin for a 100 px button,
				// half a button clear of the menu button.
				if (eventX > (width - gfx[1].getWidth()) / 2 && eventX < (width + gfx[1].getWidth()) / 2)
				if (eventY > (height - greaterOf(adH) - gfx[1].getHeight()*2.5)	&& eventY < (height - greaterOf(adH) - gfx[1].getHeight()*1.5)) {
					// SUBMIT TO HS
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
                    // A score is submitted once per finish. A repeat tap instead records when it
                    // happened and raises scoreAlready.
                    if(!scoreSubmitted)
					    submitScore(letSize, timeE / numWordsGame);
                    else
                    {
                    	scoreAlreadyTime = System.currentTimeMillis();
                    	scoreAlready = true;
                    }
				}
			}
			touchesHandled = true;
		}
		return touchesHandled;
	}
}
