/*
 * Runs a word-search game on a SurfaceHolder's surface from its own thread. run() waits until
 * setView supplies a canvas size, then draws a splash, loads bitmaps, sounds, 54 word lists and a
 * menu font size, and loops: updateGame advances the logic, doDraw paints the locked canvas, and
 * the thread sleeps out the rest of a 22 ms frame. A static state code (0 in game, 1 puzzle
 * options, 2 main menu, 3 results, 8 options, 9 themes) decides what doTouchEvent accepts and what
 * updateGame and doDraw do; touches mostly raise flags such as doNewGame or doLoadGame, which
 * updateGame handles on the next frame. newGame sizes a row-major letter grid (cell = row *
 * letsCol + col) from the screen height and letSize, then places random words from the chosen list
 * in eight directions, and saveGame and loadGame keep that board as one flat string array in a
 * fixed order. Requests to the activity, such as ad visibility, score posts and the rater, go to
 * mHandler as Bundles.
 */
package zentetra.wordSearch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Random;

/**
 * Its public methods setView, pause, unpause, doTouchEvent and doBack change fields that run()
 * reads every frame, but only mCanvasWidth, mRun, frameDrawn and paused are declared volatile.
 */
class GameThread extends Thread {
							/**
							 * Static, so every GameThread instance shares it. setView replaces it,
							 * and run() locks and posts canvases through it and synchronizes on it
							 * around each draw.
							 */
							private static SurfaceHolder mSurfaceHolder; //for the view we draw to
							private Context mContext; //gets info about app, graphics loads, etc.
							/**
							 * Receives every Bundle this class sends: ad visibility under "viz",
							 * score posts under "scoreloop", and rater and new-game requests.
							 * setAct must supply it before run() reaches its first showAd, because
							 * showAd calls obtainMessage on it.
							 */
							private Handler mHandler;
							/** Indicate the various game states. */
							// 0 = in game; 1 = puzzle options; 2 = main menu; 3 = game complete;
							// 8 = options menu; 9 = themes
							public static int state;
							private volatile int mCanvasWidth; //canvas width; volatile, so run() sees the width setView gives from another thread
							/**
							 * Set together with mCanvasWidth by setView. run() copies both into
							 * width and height, and the rest of the class lays things out from
							 * those copies.
							 */
							private int mCanvasHeight;
							private long mLastTime; //time from last frame, used to keep frames the same length
							public static boolean initialized; //if you have run through initialization code yet
							public static final boolean isAmazon = false;
							public static int Sleeper; //pause left over in the middle of a frame, for debugging
							public static int SPEED; //target frame length; sleep is whatever is left over so all frames are same speed
							private static Resources res; //used to get drawables from resource folder.
							private static Canvas c; //the canvas to draw to
							private mainAct mAct; //main activity, so we can show ads and such
							// for asspect ratio width
							// for asspect ratio height
							private static float aspRatWidth, aspRatHeight, aspRatLess, aspRatAd; //aspect ratios of canvas
							/**
							 * Reused for every message sent to mHandler; each send first replaces
							 * it with a new obtainMessage() result and attaches a new Bundle.
							 */
							private static Message msg;
							// width and height
							private int width, height;
							/**
							 * Colour channels of the promotional text in the main menu. Each frame
							 * one of them moves by howMuch4, and switchEvent1 clamps all three
							 * back into 0..255.
							 */
							private static int B, G, RR;
							/**
							 * doDraw paints it only while initialized is false. run() recycles and
							 * nulls it before initialized becomes true, so no later frame reaches
							 * it.
							 */
							private static Bitmap splashLogo;
							private static Matrix splashScaler; //used to scale and center the splash logo
							public static volatile boolean mRun, frameDrawn; //mRun while game is running, frameDrawn when a frame was drawn and must be posted
							/**
							 * type1EventIncr counts frames up to type1EventTimer, a random span of
							 * 0..150 frames; when the count reaches the span, switchEvent1 picks a
							 * new channel, direction and step for the colour drift.
							 */
							private static int type1EventTimer, type1EventIncr; //random event timers and increment
							/**
							 * Layout of the main-menu promotion block: 1 draws text1 only, 2 draws
							 * moreAppsImage only, 3 draws the text followed by the image. Any
							 * other value lays out nothing and draws nothing.
							 */
							public int type1;
							private static Rect tempBounder; //used to find bounding box of text
							// boolean for TouchEvent class to let run method know whether or not to do
							// the logic if the game is paused
							public static volatile boolean paused; //pausing
							private static final int frameRate = 45;
							private static Random randomizer; //generate pseudo random values
							private static String text; //temporary string
							public static boolean menuPause;
							public static boolean startMusic;
							/**
							 * Created with a maximum of one stream at a time, so starting a new
							 * effect can cut off one that is still playing.
							 */
							private static SoundPool sp;
							/**
							 * Released and set to null by restartMusic and stopMusic, which both
							 * check for null first.
							 */
							private MediaPlayer mp1;
							/**
							 * Maps the small keys used in play calls to SoundPool sample ids: 1
							 * plays on a found word, 2 on a released selection that matched
							 * nothing, 3 on button presses, 4 for each results line revealed, and
							 * 5 when the last word's sparkles end.
							 */
							HashMap<Integer, Integer> hmap;
							/**
							 * Left and right volume passed to every sp.play call; run() sets it to
							 * 1.0.
							 */
							private static float musicVol;
							// the bitmaps
							private Bitmap[] gfx;
							/**
							 * scaler stretches gfx[3] over the whole canvas. scaler1 to scaler4
							 * place four fixed flare copies on the menu screens. scaler5 holds one
							 * matrix per random in-game flare and is rebuilt by newGame and
							 * loadGame.
							 */
							private static Matrix scaler, scaler1, scaler2, scaler3, scaler4, scaler5[];
							/**
							 * Flare scales indexed by whichFlare (0..3): 1, 0.5, 2 and 3 times
							 * aspRatLess. loadGFX fills only these first four of the ten slots.
							 */
							private static float[] scaleFactor;
							/**
							 * Scratch path that holds each end-cap circle before it is added to a
							 * highlight clip path.
							 */
							private Path pathPP;
							/**
							 * Set by the Start button on the puzzle-options screen. updateGame
							 * clears it while state is 1 and then calls newGame until it succeeds
							 * or has been called eleven times.
							 */
							public static boolean doNewGame;
							/**
							 * When set, updateGame opens a fixed web page through mAct and clears
							 * the flag.
							 */
							public static boolean doFace;
							public static boolean doRestartMusic;
							/**
							 * Loaded from the code.otf asset. newGame's measuring paint uses the
							 * same typeface, so the sizes it fits match what doDraw draws.
							 */
							private static Typeface font;
							private static String[] settings;
							/**
							 * Indexed by whichTheme; its length sets numThemes, so the theme
							 * picker cycles over these six names. doDraw chooses colours for
							 * indices 0 to 5.
							 */
							private static final String[] themeNames = {"White, Black Letters", "Black, White Letters", "Red", "Green",
									"Flat White", "Flat Black"};
							private static Paint paint; //general painter - reused as needed using setSize etc
							/**
							 * Cell under the finger during a drag, or 1000 when the finger is off
							 * the board. The magnifier centres on this cell.
							 */
							private int tempStopLetter;
							/**
							 * True while sparkles rise over the most recently found word. A new
							 * run starts only when none is active, so a word found during a run
							 * gets no sparkles of its own.
							 */
							private boolean starFlare;
							/**
							 * flareX, flareY and whichFlare give each background flare's position
							 * and size index. starX, starY and starS give each sparkle's position
							 * and image, where starS 0..2 picks gfx[10], gfx[11] or gfx[12].
							 */
							private int[] flareX, flareY, starS, starX, starY, whichFlare;
							/**
							 * numFlares is 3..7 for each game. starFlareStarted counts the frames
							 * of the current sparkle run, and starFlareWordFound is the index of
							 * the word that run belongs to.
							 */
							private int numFlares, starFlareStarted,starFlareWordFound;
							/**
							 * Side in pixels of the square promotion image: 75 design units times
							 * aspRatLess.
							 */
							private int mAIW;
							/**
							 * Raised by doTouchEvent when a word is found. updateGame builds the
							 * sparkles on the game thread and then clears it.
							 */
							private boolean doStarFlare;
							public int numInters;
							/**
							 * Ad height. Every layout use passes it through greaterOf, which
							 * returns 0, so it does not move anything on screen.
							 */
							public static int adH;
							/**
							 * Colour-drift state: whichCol picks RR, G or B, whichDir 0 counts up
							 * and 1 counts down, and howMuch4 is the step of 3..15 added each
							 * frame.
							 */
							private static int howMuch4, whichCol, whichCol4, whichDir, whichDir4;
							private static final int remAd = 3;
							/**
							 * Promotion caption. Its bounds are measured once, when the block is
							 * first laid out, so later changes to it keep the old width and
							 * height.
							 */
							public String text1;
							/**
							 * Turns on the loading banner in state 2. updateGame clears it after 3
							 * seconds, and the load branch in updateGame also clears it before
							 * returning.
							 */
							private boolean dispLoading;
							/**
							 * Time the loading banner was turned on, used for its 3-second
							 * timeout.
							 */
							private long dispLoadingTime;
							/**
							 * Turns on the no-saved-game banner in state 2 after a failed load; it
							 * clears 3 seconds after noSavedTime.
							 */
							private boolean dispNoSaved;
							private long noSavedTime;
							/**
							 * Persistent store created in run() with the name saveData. saveGame
							 * writes one flat string array to it and loadGame reads that array
							 * back.
							 */
							private static saveGame savedGame;
							/**
							 * Requests raised by touches or doBack. updateGame acts on each one on
							 * the game thread and then clears it.
							 */
							private boolean doMoreGames, doAchiev, doAppRater, doLoadGame, doSaveGame, doScoreLoop;
							/**
							 * doneLoadingMoreApps turns on the promotion block, firstTimeMoreApps
							 * records that its one-time layout is done, and imageLoaded allows
							 * moreAppsImage to be drawn.
							 */
							public boolean loaded1, doneLoadingMoreApps, firstTimeMoreApps, imageLoaded;
							/**
							 * Replaced by a scaled mAIW-square copy the first time the promotion
							 * block is laid out.
							 */
							public Bitmap moreAppsImage;
							/**
							 * Top-left of the promotion block. The x value centres the text, the
							 * image or both according to type1, and the y value sits six button
							 * spacings below mmBtnY.
							 */
							private int moreAppsX, moreAppsY;
							/**
							 * Mirrors the last ad request sent: showAd sets it and hideAd clears
							 * it.
							 */
							public static boolean adVisible;
							public String appPackage1;
							private static Typeface typef;
							public int row;
							/**
							 * Becomes true on the touch that finds the last word. It stops the
							 * clock in updateGame, and when the current sparkle run ends it starts
							 * the completion sound and flash.
							 */
							private boolean allWordsFound;
							/**
							 * Index into letters for each cell, in row-major order. doDraw draws
							 * letters from this array, while selection matching reads boardChar.
							 */
							private int[] board;
							// organized char array for board
							private char[] boardChar;
							// shows which letters tb highlighted
							private boolean[] boardColor;
							// offsets for drawing board
							private int boardX, boardY;
							private Bundle bund;
							/**
							 * Multiply filters: each one scales a bitmap's channels by the filter
							 * colour. cfWhite leaves a bitmap unchanged, and cfBlack turns every
							 * pixel black while keeping its alpha.
							 */
							private ColorFilter cfBlack, cfBlue, cfCyan, cfGreen, cfPaper, cfRed, cfWhite;
							/**
							 * Pixel height left for the grid: the screen height minus tLI + 2
							 * word-list line heights and two divider heights. boardY centres the
							 * grid inside this height.
							 */
							private int cutOff;
							private boolean downed;
							/**
							 * White overlay that fades in when the last word's sparkles end;
							 * gameComplete is set when it stops 500 ms later.
							 */
							private boolean flash;
							/**
							 * Overlay alpha: it rises by 10 each frame and is capped at 255.
							 */
							private int flashA;
							private long flashTime;
							/**
							 * Largest text size whose "A" is shorter than 23 design units; run()
							 * finds it.
							 */
							private int fontSizeMenu;
							// boolean of wether finger is down or up, start and stop letters of
							// selection
							private boolean foundOne;
							/** Indicates whether the game is complete */
							// gameComplete = game sequence is complete - e.g. puzzle found - show menu,
							// allWordsFound - real boolean flag to end game properly
							private boolean gameComplete;
							/**
							 * UI strings from resources, read by fixed index: 0, 1, 2, 22 and 26
							 * are the puzzle-size labels and the other indices are labels and
							 * banners. The order of the resource array must match these indices.
							 */
							private String[] gameWords;
							/**
							 * Column offset (-1..1) used by the magnifier's 3x3 loop; tt is the
							 * matching row offset.
							 */
							private int gg;
							// width and height of tiles
							// board size index, 0 - 4
							// x and y of main onscreen word spread
							// break up x and y for different word search letter sizes
							private int letHeight, letLineH, letSize, letWidth, letsCol, letsRow;
							/**
							 * Letter strings from resources. boardChar, letToNum and the magnifier
							 * all use the first character of each string.
							 */
							private String[] letters;
							// number of letters in selected word
							private int lettersPerSelect;
							/**
							 * Length of each game word. Placement, highlight extents, the star box
							 * and the sparkle count (two per letter) all use it.
							 */
							private int[] lettersPerWord;
							/** Indicates whether to use magnifier */
							private boolean magOn;
							/**
							 * Top-left of the magnifier bitmap. It is then moved to become the
							 * origin of the 3x3 letter grid drawn inside it.
							 */
							private int magX, magY;
							/**
							 * Height of "A" at fontSizeMenu. The banners use it as both the letter
							 * width and the letter height.
							 */
							private int menuFontHeight, menuFontWidth;
							// menu button y position and spacing
							private int mmBtnSpac, mmBtnY;
							// themes
							// lists of words system
							private int numLetters, numLists, numThemes;
							/**
							 * Words per text line in the word list; tLI is the number of lines.
							 */
							// number of words per total lines
							private int[] numWPTL;
							// number of words in game, actual word list, boolean has been found or not
							private int numWordsGame;
							/**
							 * Number of entries in each list, counting its category title at index
							 * 0.
							 */
							private int[] numWordsList;
							/**
							 * Time of the last pause(). unpause() moves timeGameStarted forward by
							 * the paused span, so the clock skips the pause.
							 */
							private long pauseTime;
							/**
							 * While set, in-game touches are ignored and the saving banner is
							 * drawn. doBack sets it before the save runs on the next update, and
							 * saveGame clears it when it finishes.
							 */
							private boolean saving;
							private boolean scoreAlready;
							private long scoreAlreadyTime;
							/**
							 * Set by submitScore. It keeps the results screen's submit button from
							 * posting the same score twice; it is reset by newGame and loadGame.
							 */
							private boolean scoreSubmitted;
							// selectDIrection - 0 is up a column, 1 is down a column, 2 is left along
							// a row, 3 is right along a row, 4 is diagnol up and left, 5 is diagnol up
							// and right, 6 is diagnol down and left, 7 is diagnol down and right.
							// start letter and end letter, and start selected x and y, and stop
							// selected x and y
							private int selectDirection, selectStartX, selectStartY, selectStopX, selectStopY;
							/** Indicates whether the word list is hidden */
							// show or hide words upon completion - true is show words at start
							private boolean showHideWords;
							/**
							 * Which found-word rows the results screen lists.
							 */
							// shows a line indicator over row or column or diagnol selection usually
							// made by fingers
							private boolean[] showLine;
							/**
							 * Start time of the results reveal; line i appears once i * 500 ms
							 * have passed since then.
							 */
							private long showLineTime;
							/**
							 * True while results lines are still being revealed one by one.
							 */
							private boolean showingLines;
							/** Indicates whether sound is on */
							private boolean soundOn;
							/**
							 * Cell indices of the first letter of the drag and of the current end
							 * letter.
							 */
							private int startLetter, stopLetter;
							/**
							 * Labels for letSize 0..4, taken from gameWords at 0, 1, 2, 22 and 26.
							 */
							private String[] strPuzzleSize;
							// total line index, or number of lines
							private int tLI;
							/**
							 * Height of text1's bounds at 0.7 of the menu size; it is used to
							 * place the grey strip behind the caption.
							 */
							private int textHeight;
							private String[] textLines;
							/**
							 * textSize is the grid letter size fitted by newGame; textWidth is the
							 * measured width of text1.
							 */
							private int textSize, textWidth;
							/** Used to calculate time elapsed on current word search */
							// elapsed time this session, word found times
							private long timeE;
							/** Time elapsed on current word search, as displayed */
							private String timeElapsed;
							/**
							 * Clock text at the moment each word was found, shown on the results
							 * screen; newGame fills it with "0:00".
							 */
							private String[] timeFound;
							/**
							 * Wall-clock start of the puzzle. unpause moves it forward by the
							 * paused time, and loadGame sets it back by the saved elapsed time.
							 */
							private long timeGameStarted;
							/**
							 * Clock text size, fitted so the text is just under half the height of
							 * gfx[9].
							 */
							private int timeSize;
							private int tt;
							/**
							 * whichList selects the row of wordsList used for a new game.
							 * whichTheme is in 0..5 and is stored through options whenever the
							 * picker changes it.
							 */
							private int whichFont, whichList, whichTheme;
							/**
							 * Direction code 0..7 for each word, using the same codes as
							 * selectDirection.
							 */
							private int[] wordDirection;
							/**
							 * Text size of the word list, fitted to wordTextBase design units.
							 */
							private int wordLineSize;
							/**
							 * Cell index of each word's first letter.
							 */
							private int[] wordPlace;
							/** Indicates whether selecting words */
							// HANDLING OF SELECTION
							private boolean wordSelect;
							// normal and backwards word selections
							private String wordSelectedB, wordSelectedF;
							/** Word search variables. */
							private String[] words;
							/**
							 * Category title of each list, which is element 0 of its string array.
							 */
							private String[] wordsCat;
							/**
							 * Each word's characters in a fixed row of 100 slots; a word longer
							 * than 100 characters throws when it is copied in.
							 */
							private char[][] wordsChar;
							/**
							 * Random 100..235 red, green and blue channels of each found word's
							 * highlight.
							 */
							private int[] wordsColorB, wordsColorG, wordsColorR;
							/**
							 * Found flag for each word. doTouchEvent only matches words that are
							 * not yet found, so each word counts once.
							 */
							private boolean[] wordsFound;
							/**
							 * The 54 word lists. Element 0 of each list is its category title, so
							 * game words are drawn from index 1 onward.
							 */
							private String[][] wordsList;
							
							
							/**
							 * Inclusive at both ends: nextInt(max - min + 1) gives 0..max-min,
							 * which is then shifted by min, so (3, 7) yields 3 to 7. Bounds with
							 * max < min throw, because nextInt needs a positive bound. randomizer
							 * is created in run(), so this cannot be used before start-up.
							 */
							private static int getRandomInt(int min, int max) { //use this to get random number from min to max
								
									return randomizer.nextInt(max - min + 1) + min;
								
							}	
							
							/**
							 * Only resets flags; run() waits for setView before it creates
							 * anything.
							 */
							public GameThread() { //initialization code is mostly in run
								initialized = false; //havent actually initialized anything yet
								
								paused=false; //make sure we are not paused
							}
							
				
							/**
							 * Must be called before run() reaches its first showAd, which sends
							 * through mHandler.
							 */
							public void setAct (mainAct mainActivity, Handler mainHandler) {
								if (mainActivity!=null) //keep the previous activity if none is passed in
									mAct = mainActivity;
								mHandler = mainHandler;
							}
										
							/**
							 * Storing a non-zero width releases run()'s start-up wait. The
							 * application context is taken from the given context and kept.
							 */
							public void setView (SurfaceHolder surfaceHolder, Context context, 
									int width, int height) {
								mSurfaceHolder = surfaceHolder;
								mContext = context.getApplicationContext();
								mCanvasWidth = width;
								mCanvasHeight = height;
							}
										
			/* Pauses the physics update & animation. */
							public void pause() {
								paused=true; //just pause the drawing until we unpause
								pauseTime = System.currentTimeMillis(); //save pause time so we can subtract it when we resume
							}
										
			/* Resumes from a pause. */
							public void unpause() {
								timeGameStarted += System.currentTimeMillis() - pauseTime; //take difference between when we paused and now and add it to our starting time so time doesn't count while paused
								paused = false; //unpause the drawer
								
							}
							
										
			/* The actual game loop */
							@Override
							public void run() {
								 // Reassigned every frame to measure how long updateGame and
								 // doDraw took.
								 long now =  System.currentTimeMillis();
								 // Start-up: the body runs once, after setView has stored a
								 // non-zero width. Until then the loop repeats through continue
								 // with state set to 10000, which no touch or draw branch handles.
								 while (!initialized) { //wait until setView has given us a canvas size
									 state=10000;
										if (mCanvasWidth==0) { continue; }
										 
										//initialize painter
										paint = new Paint(); //create our reused painter
										
										 // Resources can only be fetched once setView has supplied
										 // mContext.
										 res = mContext.getResources();
										
										//get aspect ratio
										aspRatWidth = mCanvasWidth / 480.0f;
										aspRatHeight = mCanvasHeight / 800.0f;
										// Layouts use a 480x800 design space. aspRatWidth and
										// aspRatHeight scale x and y positions, and aspRatLess,
										// the smaller of the two, scales sizes so graphics fit
										// both ways; for example, 720x1280 gives 1.5 and 1.6, so
										// aspRatLess is 1.5.
										if (aspRatWidth <aspRatHeight)  {
											aspRatLess = aspRatWidth;
										} else {
											aspRatLess = aspRatHeight;
										}
										aspRatAd =  mCanvasHeight/480.0f;
										width = mCanvasWidth;
										height = mCanvasHeight;
										
										//the rect (bounding box, width & height) of a piece of text, used a lot
										tempBounder = new Rect();
										
										//load splash
										splashLogo = BitmapFactory.decodeResource(res, R.drawable.zentetra);
										// The splash is scaled by aspRatWidth on both axes and
										// translated so that its scaled size is centred. For
										// example, width 720 and a logo 200 pixels wide give scale
										// 1.5 and an x offset of (720 - 300) / 2 = 210.
										splashScaler = new Matrix();
										splashScaler.reset();
										splashScaler.postScale(aspRatWidth, aspRatWidth);
										splashScaler.postTranslate((mCanvasWidth-splashLogo.getWidth()*aspRatWidth)/2.0f, (mCanvasHeight-splashLogo.getHeight()*aspRatWidth)/2.0f);
										
										SPEED = 22; //target frame length in ms
										randomizer = new Random(System.currentTimeMillis()); //different seed every time
										try { //try to draw logo as well, so we dont see black screen for a bit
											// frameDrawn is set only after doDraw returns, so the
											// finally block posts a canvas only when the splash
											// was fully drawn on it.
											frameDrawn = false;
											if (mSurfaceHolder != null) {
												c = mSurfaceHolder.lockCanvas();
												synchronized (mSurfaceHolder) {
													if (null != c) {
									
												doDraw (c); //draw our logo
												frameDrawn = true;
									
													}
												}
											}
										} catch (Exception e) {
								
										} finally {
											// do this in a finally so that if an exception is thrown
											// during the above, we don't leave the Surface in an
											// inconsistent state
											if (c != null && frameDrawn) {
												mSurfaceHolder.unlockCanvasAndPost(c);
												
											}
										}
										
									 	// Copied again from the fields setView writes, just before
									 	// loadGFX sizes bitmaps from them.
									 	width = mCanvasWidth;
						    			height = mCanvasHeight;
										
										 // loadGFX needs res, width, height and the aspect ratios
										 // set above. newGame and doDraw depend on the bitmaps and
										 // matrices it creates.
										 loadGFX();
										 
									musicVol=1.0f;
																		
									// SoundPool.load returns before decoding finishes, so a play
									// call right after start-up may be silent.
									hmap = new HashMap<Integer, Integer>();
									sp = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);
									hmap.put(1, sp.load(mContext, R.raw.correct, 1));
									hmap.put(2, sp.load(mContext, R.raw.miss, 1));
									hmap.put(3, sp.load(mContext, R.raw.click, 1));
									hmap.put(4, sp.load(mContext, R.raw.bling, 1));
									hmap.put(5, sp.load(mContext, R.raw.complete, 1));
									
									font = Typeface.createFromAsset(mContext.getAssets(), "code.otf"); 
									paint.setTypeface(font);
									
									doRestartMusic = true;
									// mRun must be true before the main loop below; clearing it
									// ends run() after the current frame.
									mRun = true;
									
									 // The splash is no longer needed: doDraw paints it only while
									 // initialized is false, and no frame is drawn between here
									 // and the line that sets initialized.
									 splashLogo.recycle();
				    				 splashLogo = null;
				    				 
				    				 //null the graphic matrices
				    				 splashScaler=null;
				    				
									// Must match the number of wordsN arrays assigned below,
									// because the options screen cycles whichList over
									// 0..numLists-1.
									numLists = 54;
									
									 // Each 125-slot inner array is replaced right away by the
									 // resource array, so list lengths come from the resources.
									 wordsList = new String[numLists][125];
									 numWordsList = new int[numLists];
									 wordsCat = new String[numLists];
									//load strings from xml file
									 letters = mContext.getResources().getStringArray(R.array.letters);
									 numLetters = letters.length; //total number of letters
									 
									 tempBounder =new Rect();
									 // Indexed by the fixed positions used throughout doDraw and
									 // the size labels below.
									 gameWords = mContext.getResources().getStringArray(R.array.gamewords);
									
									 // The five puzzle-size labels are not contiguous in
									 // gameWords, so they are copied from indices 0, 1, 2, 22 and
									 // 26.
									 strPuzzleSize = new String[5];
									 strPuzzleSize[0] = gameWords[0];
									 strPuzzleSize[1] = gameWords[1];
									 strPuzzleSize[2] = gameWords[2];
									 strPuzzleSize [3] = gameWords[22];
									 strPuzzleSize[4] = gameWords[26];
									
									//wordLists
									 wordsList[0] = mContext.getResources().getStringArray(R.array.words1); 
									 wordsList[1] = mContext.getResources().getStringArray(R.array.words2); 
									 wordsList[2] = mContext.getResources().getStringArray(R.array.words3); 
									 wordsList[3] = mContext.getResources().getStringArray(R.array.words4); 
									 wordsList[4] = mContext.getResources().getStringArray(R.array.words5); 
									 wordsList[5] = mContext.getResources().getStringArray(R.array.words6); 
									 wordsList[6] = mContext.getResources().getStringArray(R.array.words7); 
									 wordsList[7] = mContext.getResources().getStringArray(R.array.words8); 
									 wordsList[8] = mContext.getResources().getStringArray(R.array.words9); 
									 wordsList[9] = mContext.getResources().getStringArray(R.array.words10); 
									 wordsList[10] = mContext.getResources().getStringArray(R.array.words11); 
									 wordsList[11] = mContext.getResources().getStringArray(R.array.words12); 
									 wordsList[12] = mContext.getResources().getStringArray(R.array.words13); 
									 wordsList[13] = mContext.getResources().getStringArray(R.array.words14); 
									 wordsList[14] = mContext.getResources().getStringArray(R.array.words15); 
									 wordsList[15] = mContext.getResources().getStringArray(R.array.words16); 
									 wordsList[16] = mContext.getResources().getStringArray(R.array.words17); 
									 wordsList[17] = mContext.getResources().getStringArray(R.array.words18); 
									 wordsList[18] = mContext.getResources().getStringArray(R.array.words19); 
									 wordsList[19] = mContext.getResources().getStringArray(R.array.words20); 
									 wordsList[20] = mContext.getResources().getStringArray(R.array.words21); 
									 wordsList[21] = mContext.getResources().getStringArray(R.array.words22); 
									 wordsList[22] = mContext.getResources().getStringArray(R.array.words23); 
									 wordsList[23] = mContext.getResources().getStringArray(R.array.words24); 
									 wordsList[24] = mContext.getResources().getStringArray(R.array.words25); 
									 wordsList[25] = mContext.getResources().getStringArray(R.array.words26); 
									 wordsList[26] = mContext.getResources().getStringArray(R.array.words27); 
									 wordsList[27] = mContext.getResources().getStringArray(R.array.words28); 
									 wordsList[28] = mContext.getResources().getStringArray(R.array.words29); 
									 wordsList[29] = mContext.getResources().getStringArray(R.array.words30); 
									 wordsList[30] = mContext.getResources().getStringArray(R.array.words31); 
									 wordsList[31] = mContext.getResources().getStringArray(R.array.words32); 
									 wordsList[32] = mContext.getResources().getStringArray(R.array.words33); 
									 wordsList[33] = mContext.getResources().getStringArray(R.array.words34); 
									 wordsList[34] = mContext.getResources().getStringArray(R.array.words35); 
									 wordsList[35] = mContext.getResources().getStringArray(R.array.words36); 
									 wordsList[36] = mContext.getResources().getStringArray(R.array.words37); 
									 wordsList[37] = mContext.getResources().getStringArray(R.array.words38); 
									 wordsList[38] = mContext.getResources().getStringArray(R.array.words39); 
									 wordsList[39] = mContext.getResources().getStringArray(R.array.words40); 
									 wordsList[40] = mContext.getResources().getStringArray(R.array.words41); 
									 wordsList[41] = mContext.getResources().getStringArray(R.array.words42); 
									 wordsList[42] = mContext.getResources().getStringArray(R.array.words43); 
									 wordsList[43] = mContext.getResources().getStringArray(R.array.words44); 
									 wordsList[44] = mContext.getResources().getStringArray(R.array.words45); 
									 wordsList[45] = mContext.getResources().getStringArray(R.array.words46); 
									 wordsList[46] = mContext.getResources().getStringArray(R.array.words47); 
									 wordsList[47] = mContext.getResources().getStringArray(R.array.words48); 
									 wordsList[48] = mContext.getResources().getStringArray(R.array.words49); 
									 wordsList[49] = mContext.getResources().getStringArray(R.array.words50); 
									 wordsList[50] = mContext.getResources().getStringArray(R.array.words51); 
									 wordsList[51] = mContext.getResources().getStringArray(R.array.words52); 
									 wordsList[52] = mContext.getResources().getStringArray(R.array.words53); 
									 wordsList[53] = mContext.getResources().getStringArray(R.array.words54);
									 
									 textLines = new String[20];
									whichFont = 0;
									 
									for (int gg=0;gg<numLists;gg++) { //set number of words in each list, first entry is the category
										numWordsList[gg]=wordsList[gg].length;
										wordsCat[gg]=wordsList[gg][0];
									}
									
									//find suitable font size for menus
									paint.setTextSize(1);
									paint.getTextBounds("A", 0, 1, tempBounder);
									// Grows the text size one step at a time until the height of
									// "A" reaches 23 design units, then steps back one size. For
									// example, with aspRatLess 1.5 the limit is 34.5 pixels, so
									// fontSizeMenu is the last size whose "A" is under that.
									int i=1;
						    		while (tempBounder.height()<23.0f*aspRatLess) {
						    			i+=1;
						    			paint.setTextSize(i);
						    			paint.getTextBounds("A", 0, 1, tempBounder);
						    		}
						    		fontSizeMenu = i-1;
						    		paint.setTextSize(fontSizeMenu);
						    		paint.getTextBounds("A", 0, 1, tempBounder);
						    		// The same measured height is used as the letter width when
						    		// the banners are sized.
						    		menuFontWidth = menuFontHeight = tempBounder.height();
						    		//end find suitable font size for menu
						    		
									soundOn = options.getSoundOn(mContext); //get sound pref
									magOn = options.getMagOn(mContext); //get magnifier pref
									whichTheme = options.getTheme(mContext);
									
									savedGame = new saveGame(mContext, "saveData", 3001); //initialize our save game
									// Setting initialized ends the start-up loop, and state 2
									// makes the main menu the first screen shown.
									initialized=true;
									state = 2;

										// Sends viz 0 to the activity and sets adVisible.
										showAd();
								
							}
										
							//and here is the main refresh loop:
									mLastTime = System.currentTimeMillis();
									
									// Each frame while not paused: updateGame advances the logic,
									// the canvas is locked, doDraw paints while holding the
									// holder's monitor, and the canvas is posted. The thread then
									// sleeps for whatever is left of SPEED ms.
									while (mRun) {
										
										if(!paused) { //just pause drawing if supposed to be paused, else do everything
														// Runs before the draw, so flags raised by touches
														// since the last frame already show in this frame's
														// picture.
														updateGame();
													try {
														// lock screen to prevent 2 threads from trying to draw at same time
														if (mSurfaceHolder != null)
															c = mSurfaceHolder.lockCanvas();
														// Other code that synchronizes on the same holder
														// waits until this frame's drawing is finished.
														synchronized (mSurfaceHolder) {
															
															if (null != c) {
																
																doDraw (c);
				
															}
																								
														}
													} catch (Exception e) {
											
													} finally {
														// do this in a finally so that if an exception is thrown
														// during the above, we don't leave the Surface in an
														// inconsistent state
														try {
															// Exceptions from drawing are caught and ignored, so
															// a failing frame is skipped and the loop goes on.
															// Errors from posting the canvas are ignored too.
															if (c != null)
																mSurfaceHolder.unlockCanvasAndPost(c);
														} catch (IllegalStateException e) {
															
														}
													}
													
											
													now = System.currentTimeMillis();
													// Frame pacing: with SPEED 22, a frame that took 15
													// ms leaves 7 ms, which is slept. A remainder of 5
													// ms or less is not slept, and an overlong frame
													// gives a negative value and no sleep.
													int sleeper = SPEED - (int) (now - mLastTime);
													
													Sleeper = sleeper;
						    						
						    						
						    						if (sleeper > 5) {
						    							try {
								  							 Thread.sleep(sleeper);
								  						} catch (InterruptedException e) {
								  							
								  						}
						    						}
													
													// Reset after the sleep, so the next frame's elapsed
													// time counts only its own update and draw.
													mLastTime = System.currentTimeMillis();
										} else {
											 try  {
												Thread.sleep(250); //no need to drain cpu when paused
											 } catch (InterruptedException e) {
										
											 }
											// Reset on every paused tick, so the first frame after
											// unpause does not count the pause as frame time.
											mLastTime = System.currentTimeMillis();
										}
									}
						}
							
								

	// TOUCH EVENT METHOD
	/**
	 * Routes each touch by the static state code (0 in game, 1 puzzle
	 * options, 2 main menu, 3 complete, 8 options, 9 themes). Hit boxes are design coordinates scaled
	 * by aspRatWidth and aspRatHeight.
	 */
	public boolean doTouchEvent(MotionEvent event)
	{
		// Each state's block sets this, so a state change made earlier in the same event does not
		// run a later block; for example, Options in state 2 sets state 8, and the state-8 block
		// below skips this touch.
		boolean touchesHandled = false;
		// our x and y from the pointer event
		int eventX = (int) event.getX();
		int eventY = (int) event.getY();
		// ****
		// GAMESTATE 0 = INGAME ****
		// ****
		if (state == 0 && !paused && !saving)
		{
			// Set on every pass of the down-event cell loop. Because it is a local and each event
			// is a new call, a move event always sees it as false.
			boolean onBtn = false;
			// Touch-down records the start point and, if it lands on a cell, starts a one-letter
			// selection there.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// finger is down
				foundOne = false;
				selectStartX = eventX;
				selectStartY = eventY;
				// get touch based on where x and y are on the screen onscreen
				for (int i = 0; i < letsCol; i++) {
					for (int k = 0; k < letsRow; k++) {
						if (eventX > (int) (boardX + letWidth * 1.5 * i - letWidth * .75)	&& eventY > (int) (boardY + letHeight * 1.5 * (k - 1) - letHeight * .15) && eventX < (int) (boardX +(letWidth * 1.5 * i - letWidth * .75) +(letWidth * 1.5))&& eventY < (int) (boardY + letHeight * 1.5 * (k - 1) +(letHeight * 1.35))){
								// Row-major cell index: with letsCol 12, column 3 of row 2 gives
								// 27.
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
								// With lettersPerSelect 1 only x = 0 runs, so t does not change
								// the single letter read, and wordSelectedF is the touched letter.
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
								// Turns on doDraw's selection highlight and the miss sound when
								// the finger lifts.
								wordSelect = true;

							}
						onBtn = true;
					}
				}
				// When the puzzle is complete, tapping the bottom button opens the results screen
				// (state 3) and sends the score, words-found and puzzle-complete posts.
				if (gameComplete) {
					if (eventX > (width - gfx[1].getWidth()) / 2	&& eventX < (width + gfx[1].getWidth()) / 2	&& eventY > height - greaterOf(adH) - gfx[1].getHeight()&& eventY < height - greaterOf(adH)- gfx[1].getHeight() + gfx[1]
									.getHeight()) {
						// done playing the puzzle - play gameCom sound
						if (soundOn)
							sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
						// Results lines start hidden; updateGame reveals them one by one, timed
						// from showLineTime.
						for (int x = 0; x < numWordsGame; x++) {
							showLine[x] = false;
						}
						showLineTime = System.currentTimeMillis();
						showingLines = true;
						scoreSubmitted = false;
						// The score is the average time per word in ms: for example, 150000 ms
						// over 10 words posts 15000.
						submitScore(letSize, timeE / numWordsGame);
						// submit # of words found
						submitWordsFound(numWordsGame);
						// submit puzzle complete per side
						submitPuzzleComplete(letSize);
						state = 3;
					}
				}
			}
			// Lifting the finger ends the drag; a selection that never matched a word plays the
			// miss sound.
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
					// 1000 marks that no cell is under the finger; the selection update below runs
					// only when the loop replaces it with a cell index.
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
					// Accepts the same column, the same row, or equal column and row distances.
					// For example, with letsCol 10, start 23 (row 2, col 3) and stop 45 (row 4,
					// col 5) are both 2 apart, which is a diagonal. The 1000 marker can pass this
					// test, hence the separate check below.
					if(tempStopLetter%letsCol==startLetter%letsCol||
							tempStopLetter/letsCol==startLetter/letsCol||
							(abs((tempStopLetter%letsCol)-(startLetter%letsCol))==abs((tempStopLetter/letsCol)-(startLetter/letsCol))))
					{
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
								// Same row, moving left: the count is the index gap plus one, so
								// cells 27 to 24 give 4 letters.
								lettersPerSelect = startLetter-stopLetter+1;
								selectDirection = 2;
							}
							if(stopLetter/letsCol==startLetter/letsCol&&stopLetter>startLetter)
							{
								selectDirection = 3;
								lettersPerSelect = stopLetter-startLetter+1;
							}
							// Same column, moving up: the count is the row gap plus one, so rows 5
							// to 2 give 4 letters.
							if(stopLetter%letsCol==startLetter%letsCol &&stopLetter<startLetter){
								selectDirection = 0;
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
							// t is the cell-index step of the chosen direction. With letsCol 10,
							// direction 5 (up-right) steps -9, so a 3-letter selection from 45
							// reads cells 45, 36 and 27.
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
							// The reversed string lets a word match when it is dragged from either
							// end.
							for(int x=wordSelectedF.length()-1;x>=0;x--)
							{
								wordSelectedB+=wordSelectedF.charAt(x);
							}
							// check to see if word found
							for (int i = 0; i < numWordsGame; i++)
							{
								// Only words not yet found can match, so each word counts once,
								// even one that reads the same in both directions.
								if (!wordsFound[i]
										&& (wordSelectedF
												.equals(words[i]) || wordSelectedB
												.equals(words[i])))
								{
									// Sparkles start only when no run is active; the word is
									// marked found either way.
									if(!starFlare)
									{
										// set flag for word found (word index)
										starFlareWordFound = i;
										// set star flare boolean
										doStarFlare = true;
									}
										wordsFound[i] = true;
										// Stores the clock text of the last update as this word's
										// find time.
										timeFound[i] = timeElapsed;
										foundOne = true;
										if (soundOn)
											sp.play(hmap.get(1), musicVol, musicVol,1, 0, 1.0f);
									// Recounts all finds; once the count equals numWordsGame,
									// allWordsFound starts the end sequence in updateGame.
									int correctWord = 0;
									for (int x = 0; x < numWordsGame; x++) {
										if (wordsFound[x])
											correctWord++;
									}
									if (correctWord == numWordsGame)
										// game is over
										allWordsFound = true;
								} 	
							}
						}
					}
					
				}
			}
			// State 0 claims the event even when no branch acted, so the later blocks ignore it.
			touchesHandled = true;
		}
		// ****
		// GAMESTATE 1 = PUZZLE OPTIONS ****
		// ****
		if (state == 1 && !touchesHandled && !paused) {
			// handle touch events - at point of down event ONLY allow touches
			// on the buttons you feel are the correct size
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Rows sit at design y 275, 380, 488 and 587 scaled by aspRatHeight, each as tall
				// as its bitmap. The 275 row spans the full width and toggles showHideWords, which
				// when true replaces the in-game word list with a count.
				if (eventY > (275 * aspRatHeight)
						&& eventY < ((275 * aspRatHeight) + (gfx[1].getHeight()))) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					showHideWords = !showHideWords;
				}
				// The left half steps back and the right half steps forward, wrapping around:
				// whichList 0 stepped back becomes 53. A touch exactly at width / 2 matches
				// neither half.
				if (eventX < width / 2) {
					if (eventY > (380 * aspRatHeight)
							&& eventY < ((380 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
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
				// The size index 0..4 wraps the same way; index 4 maps to the fixed 8x13 board in
				// newGame.
				if (eventX < width / 2) {
					if (eventY > (488 * aspRatHeight)
							&& eventY < ((488 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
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
				// Start only raises doNewGame; the board is generated in updateGame on the game
				// thread before the next draw.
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
			// Buttons sit at mmBtnY + k * mmBtnSpac for k = 1..5. Odd k buttons are in the left
			// column (x > 80 design units) and even k in the right column (x < width - 80), so
			// each test checks only one horizontal bound.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (eventX > aspRatWidth * 80
						&& eventY > mmBtnY + mmBtnSpac
						&& eventY < mmBtnY + mmBtnSpac
								+ (gfx[1].getHeight())) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					// With a save present, loadGame fills the game fields and a "newgame" Bundle
					// goes to the activity while state stays 2. Without one, state 1 opens the
					// puzzle options.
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
				// This row responds only while mainAct reports a signed-in user.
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
			// Rows at design y 275, 350, 425 and 500 alternate between the left and right columns
			// like the main menu: sound, magnifier, themes and back.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (eventX > aspRatWidth * 80
						&& eventY > aspRatHeight * 275
						&& eventY < aspRatHeight * 275
								+ (gfx[1].getHeight())) {
					// The new setting is stored through options at once; the click plays only when
					// sound has just been turned on.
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
		// Theme picker: the arrows at design y 380 step whichTheme with wrap-around over numThemes
		// and store it, and the 488 row returns to the main menu.
		if (state == 9 && !touchesHandled && !paused) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (eventX < width / 2) {
					if (eventY > (380 * aspRatHeight)
							&& eventY < ((380 * aspRatHeight) + (gfx[0]
									.getHeight()))) {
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
			// The bottom button (the last gfx[1] height above the screen bottom) returns to the
			// menu with an ad and a rater request. The row from 2.5 to 1.5 button heights above
			// the bottom sends the score again unless one was sent since the last new game or
			// load.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (eventX > (width - gfx[1].getWidth()) / 2	&& eventX < (width + gfx[1].getWidth()) / 2	&& eventY > height - greaterOf(adH) - gfx[1].getHeight()&& eventY < height - greaterOf(adH)) {
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
					// GOTO MAIN MENU
					showAd();
					state = 2;
					doAppRater = true;
				}
				if (eventX > (width - gfx[1].getWidth()) / 2 && eventX < (width + gfx[1].getWidth()) / 2)
				if (eventY > (height - greaterOf(adH) - gfx[1].getHeight()*2.5)	&& eventY < (height - greaterOf(adH) - gfx[1].getHeight()*1.5)) {
					// SUBMIT TO HS
					if (soundOn)
						sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1.0f);
                    // A repeat press only starts the 3-second scoreAlready timer.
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
		// false when the current state has no block here, when the thread is paused, or when state
		// 0 is saving.
		return touchesHandled;
	}

	/**
	 * Draw the current game state to the provided Canvas.
	 * 
	 * @param canvas
	 *            target Canvas object
	 */
	private void doDraw(Canvas canvas) {
		
		//Checking initialization
		if (initialized==false){
			// Before start-up ends, only the black background and the centred splash are painted.
			canvas.drawRGB(0, 0, 0);
			canvas.drawBitmap(splashLogo, splashScaler, paint);
		}
		
		else {	
			// Layers in order: background, flares, word list, divider and clock, found-word
			// highlights, the live selection and its preview, letters, magnifier, sparkles, the
			// saving banner, the complete button and the white overlay.
			if (state == 0) {
		
				// Themes 0 to 3 tint the background bitmap with a multiply filter; themes 4 and 5
				// paint flat white or black instead.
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
				paint.setColorFilter(null);
				
				if(whichTheme ==4){
					canvas.drawRGB(255,255,255);
				}
				
				
				if(whichTheme ==5){
					canvas.drawRGB(0,0,0);
				}
				
				// Flares are tinted black on light themes and white on dark ones, and are not
				// drawn on the flat themes.
				if(whichTheme ==0 || whichTheme ==3)
					paint.setColorFilter(cfBlack);
				if(whichTheme ==1 || whichTheme ==2)
					paint.setColorFilter(cfWhite);
				
				if(whichTheme < 4)
					for(int k=0; k< numFlares; k++)
						canvas.drawBitmap(gfx[4], scaler5[k], paint);
				
				paint.setColorFilter(null);
				paint.setTextSize(wordLineSize);


				if (!showHideWords) {
					int counter = 0;
					for (int whichLine = 0; whichLine < tLI; whichLine++) {
						// The x position grows by the width of the word plus " ." so words on a
						// line are spaced apart.
						int xPosSum = 0;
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
									xPosSum, // the X position
									height - greaterOf(adH)-(tLI + 2 - whichLine)*letLineH,
									// Y position
									paint);
							paint.getTextBounds(words[counter] + " .", 0, (words[counter]
									+ " .").length(), tempBounder);
							xPosSum += tempBounder.width();
							counter++;
						}
					}
				}else{
					// Hidden mode: only the number of unfound words and two hint lines are drawn,
					// at half-line steps above the bottom.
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
					canvas.drawText("To show the words to find: ",  10*aspRatLess, //
							(int) (height - greaterOf(adH)-(tLI + 6)/2f*letLineH), paint);
					canvas.drawText("start a new game and change \"hidden\" option.",  10*aspRatLess, //
							(int) (height - greaterOf(adH)-(tLI + 4)/2f*letLineH), paint);
				}
				
				if(whichTheme ==0 || whichTheme ==4 || whichTheme ==3)
					paint.setColorFilter(cfBlack);
				
				if(whichTheme ==1 || whichTheme ==2 || whichTheme ==5)
					paint.setColorFilter(cfWhite);

				// The divider sits just above the word list (tLI + 3 lines up), and the clock bar
				// sits at the very bottom.
				canvas.drawBitmap(gfx[8], 0, height - greaterOf(adH)-(tLI + 3)*letLineH-gfx[8].getHeight(), paint);
				canvas.drawBitmap(gfx[9], 0, //
						height - greaterOf(adH)-gfx[9].getHeight(), paint);

				if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4)
					paint.setARGB(255, 0, 0, 0);
				
				if(whichTheme ==1 || whichTheme ==2 || whichTheme ==5)
					paint.setARGB(255, 255, 255, 255);
				
				// timeElapsed is null until the first in-game update, so 0:00 is shown then.
				if (timeElapsed != null) {
					text = "" + timeElapsed;
				} else {
					text = "0:00";
				}
				if(text.equals(""))
					text = "0:00";
				paint.setTextSize(timeSize);
				// Centred in the clock bar: the baseline is at the bar's middle plus half the text
				// height.
				paint.getTextBounds(text, 0, text.length(), tempBounder);

				canvas.drawText( //
						text, // Draw word using String word
						(width - tempBounder.width()) / 2, // the X position
						height - greaterOf(adH) - gfx[9].getHeight() / 2 + tempBounder.height() / 2,
						// Y position
						paint);

				///////////////////////////////////////////////////////
				// highlight the found words
				for (int w = 0; w < numWordsGame; w++) {
					// Each found word gets an opaque capsule in its own colour, made by clipping
					// to a shape and filling the whole clip. With the default winding fill,
					// overlapping contours of opposite direction cancel, so the clockwise and
					// counter-clockwise choices decide whether the caps' overlap with the body is
					// filled.
					if (wordsFound[w]) {
						if (wordDirection[w] == 3) {
							// save and restore bracket every clip, so the next shape starts from
							// the full canvas.
							canvas.save();
						
							//make the clipping path 
							Path path = new Path();
							// For example, letWidth 20, boardX 30, a first cell in column 2 and 5
							// letters give left 90 and right 90 + 4 * 30 = 210, with a round cap
							// of radius 15 at each end.
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)));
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
	
							canvas.clipPath(path);
	
							// fill inside the clipping path
							canvas.drawARGB(255, wordsColorR[w], wordsColorG[w], wordsColorB[w]);
							canvas.restore();
	
						}
						if (wordDirection[w] == 2) {
							canvas.save();
							
							//make the clipping path 
							Path path = new Path();
							// Leftward words: right lies left of left, and the body spans (n - 1)
							// * 1.5 letter widths toward smaller x.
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
							// Upward words: the body runs from one letter height above the first
							// row's grid line up by (n - 1) * 1.5 letter heights, with round caps
							// at its top and bottom centres.
							float left = (float) ((boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)-(letWidth*0.67)));
							float right = (float) (boardX + (wordPlace[w]%letsCol)*(letWidth*1.5)+(letWidth*0.83));
							float top = (float) (boardY + (wordPlace[w]/letsCol)*(letHeight*1.5)-letHeight);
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
						// Diagonals are traced as a four-point polygon from (left, top) to (right,
						// bottom), across to (right1, bottom1) and back through (left1, top1). The
						// 0.95-letter x offset and the one-letter y offset give the band its
						// thickness, and a round cap covers each end.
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
						// Down-right words: the same polygon as up-left, mirrored so the far end
						// is (n - 1) * 1.5 letters right and down.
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
						// Up-right words start the polygon at top1 and run to bottom1, so the band
						// slants the other way.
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
						// Down-left words: the polygon grows toward smaller x and larger y from
						// the first letter.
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
						// Downward words: the body runs from 1.2 letter heights above the first
						// row down by (n - 1) * 1.5 letter heights.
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
				
				// The live selection reuses the found-word shapes, built from startLetter and
				// lettersPerSelect, and fills them with a translucent (alpha 150) colour chosen by
				// theme.
				if(wordSelect){
					canvas.save();
					
					// Each value of selectDirection matches one branch, so exactly one shape is
					// clipped for codes 0 to 7.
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
					// One restore undoes the single save above, whichever shape was clipped.
					canvas.restore();
					
					
					// Preview of the selected text near the bottom: the capsule is half the text
					// length wide, using integer division. For example, 7 letters with letWidth 20
					// give 7 / 2 = 3, then 3 * 20 * 1.5 = 90 pixels.
					canvas.save();
					paint.setTextSize(textSize);
					text = wordSelectedF;
					paint.getTextBounds(text, 0, text.length(), tempBounder);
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
					// Baseline: the capsule top plus letHeight plus half the rest. With letHeight
					// 20 the rest is 34.6 - 4 - 20 = 10.6, halved and truncated to 5, so the
					// baseline sits 9.6 pixels above the bottom edge.
					canvas.drawText(text, //
							(width - tempBounder.width()) / 2, // the X
																// position
							(int) (height - greaterOf(adH)-letHeight*1.73+letHeight + (int)((letHeight*1.73 - letHeight*0.2 - letHeight)/2	)), paint);
					
				}
				// Each letter is centred on x = boardX + col * 1.5 * letWidth with baseline boardY
				// + row * 1.5 * letHeight - letHeight / 2; doTouchEvent's hit boxes use the same
				// centres.
				paint.setTextSize(textSize);
				if(whichTheme ==0 || whichTheme ==3 || whichTheme ==4)
					paint.setARGB(255, 0, 0, 0);
				if(whichTheme ==1 || whichTheme ==2 || whichTheme ==5)
					paint.setARGB(255, 255, 255, 255);
				for (int dQ = 0; dQ < letsCol; dQ++) {
					for (int dR = 0; dR < letsRow; dR++) {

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


				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(null);
				
				// Magnifier: the bitmap goes three letter heights above the cell under the finger,
				// or below it if that would start above the top edge. It then shows the 3x3
				// neighbourhood at double size, with the centre letter in a lighter blue.
				if(wordSelect && magOn){					
					paint.setTextSize(textSize*2);
					int rowMag = tempStopLetter / letsCol;
					// Column by subtraction, which equals tempStopLetter % letsCol.
					int colMag = tempStopLetter - rowMag*letsCol;
					magX = (int) (boardX + colMag*(letWidth*1.5) - ((float) gfx[20].getWidth())/2);
					magY = (int) (boardY + rowMag*(letHeight*1.5) - gfx[20].getHeight() - letHeight/2) - letHeight*3;
					if(magY < 0){
						magY = (int) (boardY + rowMag*(letHeight*1.5) - letHeight/2) + letHeight*2;
					}
					canvas.drawBitmap(gfx[20], //
							magX, magY, paint);
					magX = magX + (int)(((float) gfx[20].getWidth())/2 - letWidth/1.25F);
					magY = magY + (int)(((float) gfx[20].getHeight())/2 + letWidth*1.0F);
					for(gg = -1; gg<2; gg++){
						for(tt = -1; tt<2; tt++){
							if(gg == 0 && tt == 0)
								paint.setARGB(255, 0, 125, 255);
							else
								paint.setARGB(255, 0, 0, 255);
							// Neighbours whose flat index falls outside 0..letsRow * letsCol - 1
							// are skipped.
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
				
				// Two sparkles per letter of the word being celebrated, tinted cyan. starS picks
				// one of three sizes of the same image.
				if(starFlare){
					
					paint.setColorFilter(cfCyan);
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

				// Saving banner: a red capsule centred on the screen with gameWords[3], sized the
				// same way as the selection preview.
				if (saving) {

					
					canvas.save();
					paint.setTextSize(textSize);
					text = gameWords[3];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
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

				// After the flash, a centred button with gameWords[4] sits at the bottom and leads
				// to the results screen.
				if (gameComplete) {
					canvas.drawBitmap(gfx[1], //
							(width - gfx[1].getWidth()) / 2, //
							height - greaterOf(adH)-gfx[1].getHeight(), paint);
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
				
				

					// Drawn last, so the rising white overlay covers everything else on the
					// screen.
					if (flash) {
						canvas.drawARGB(flashA,255,255,255);
					}
				
			}
			// Puzzle options: the rows drawn at design y 275, 380, 488 and 587 are the ones
			// doTouchEvent hit-tests. The text at 342 and 450 sits between the rows.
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
				// gameWords[25] is drawn while words are hidden and gameWords[24] while they are
				// shown.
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
			// Main menu: button k is drawn at mmBtnY + k * mmBtnSpac in alternating columns,
			// matching doTouchEvent. Each label sits 15 design units down plus its own text
			// height.
			if (state == 2) {
				
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(cfBlue);
				canvas.drawBitmap(gfx[3], scaler, paint);
				paint.setColorFilter(null);
				canvas.drawBitmap(gfx[13], //
						(width - gfx[13].getWidth()) / 2, //
						0, //
						paint);
				canvas.drawBitmap(gfx[5], //
						(int) (aspRatWidth*80), //
						mmBtnY+mmBtnSpac*1, //
						paint);

				// gfx[5] was made with gfx[1]'s width, so right-aligning with gfx[1]'s width lines
				// it up exactly.
				canvas.drawBitmap(gfx[5], //
						(int) (width-aspRatWidth*80-gfx[1].getWidth()), //
						mmBtnY+mmBtnSpac*2, //
						paint);

				canvas.drawBitmap(gfx[5], //
						(int) (aspRatWidth*80), //
						mmBtnY+mmBtnSpac*3, //
						paint);

				canvas.drawBitmap(gfx[5], //
						(int) (width-aspRatWidth*80-gfx[1].getWidth()), //
						mmBtnY+mmBtnSpac*4, //
						paint);
						
				if(!mainAct.gameServicesMissing){
					canvas.drawBitmap(gfx[5], //
							(int) (aspRatWidth*80), //
							mmBtnY+mmBtnSpac*5, //
							paint);
				}

				paint.setTextSize(fontSizeMenu);
				paint.setARGB(255, 255, 255, 255);
				text = gameWords[8];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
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
			
				// Laid out once, on the first frame after doneLoadingMoreApps is set, and then
				// drawn every frame with the drifting colour.
				if(doneLoadingMoreApps){
				//load image and setText here				
					if(!firstTimeMoreApps){
						// For example, aspRatLess 1.5 gives a 112-pixel image.
						mAIW = (int)(75*aspRatLess);
						if(moreAppsImage != null)
							moreAppsImage = Bitmap.createScaledBitmap(moreAppsImage, mAIW, mAIW, true);
						firstTimeMoreApps = true;
						paint.setTextSize((int)(fontSizeMenu*0.7f));
						paint.getTextBounds(text1, 0, text1.length(), tempBounder);
						textWidth = tempBounder.width();
						textHeight = tempBounder.height();
						if(type1 ==1)moreAppsX =(int)((mCanvasWidth-textWidth)/2f);
						if(type1 ==2)moreAppsX =(int)((mCanvasWidth-mAIW)/2f);
						if(type1 ==3)moreAppsX =(int)((mCanvasWidth-textWidth*1.1f-mAIW)/2f);
						moreAppsY = mmBtnY+mmBtnSpac*6;
					}
					
					// Every frame advances the timer. Reaching type1EventTimer, or pushing the
					// active channel outside 0..255, calls switchEvent1, which clamps the channels
					// and picks a new channel, direction and step.
					type1EventIncr++;
					if(type1EventIncr>=type1EventTimer)switchEvent1();
			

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
						// Grey strip 1.25 text heights tall behind the caption, centred on the
						// image's middle height.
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
				

				// No-saved-game banner: a red capsule 80 percent of the way down the screen with
				// gameWords[13].
				if(dispNoSaved){
					canvas.save();
					paint.setTextSize(fontSizeMenu);
					text = gameWords[13];
					paint.getTextBounds(text, 0, text.length(), tempBounder);
					float left = (float) ((width -(text.length()/2*menuFontWidth*1.5))/2) ;
					float right = (float) ((width +(text.length()/2*menuFontWidth*1.5))/2);
					// height / 1.25 is 80 percent of the height; for example, 1280 gives 1024.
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
			// Options menu: four buttons at design y 275, 350, 425 and 500 in alternating columns,
			// showing the current sound and magnifier settings.
			if (state == 8) {
				paint.setARGB(255, 255, 255, 255);
				paint.setColorFilter(cfBlue);
				canvas.drawBitmap(gfx[3], scaler, paint);
				paint.setColorFilter(null);
				canvas.drawBitmap(gfx[13],//
						(width - gfx[13].getWidth()) / 2, //
						0, //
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
			// Theme picker: the name of whichTheme on the arrow row at 380 and OK at 488, matching
			// the touch rows.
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
				text = themeNames[whichTheme];
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*395+ tempBounder.height()), paint);

				text = "OK";
				paint.getTextBounds(text, 0, text.length(), tempBounder);
				canvas.drawText(text, //
						(width - tempBounder.width()) / 2, (int) (aspRatHeight*502+ tempBounder.height()), paint);
			}
			// Results: total time, average time per word, two headings, then each revealed word
			// and its find time in two columns, with the menu button at the bottom.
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
				
				

				// Average per word: 95000 ms over 10 words is 9500 ms, which is 0 minutes and 9
				// seconds and is shown as 0:09.
				long timePerWord = timeE/numWordsGame;

				int minutesPerWord = (int) ((timePerWord)/1000/60);
				int secondsPerWord = (int) (((timePerWord)-((minutesPerWord*1000*60)))/1000);
				String time = "";
				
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
					// Lines appear as updateGame reveals them, letLineH apart below the headings.
					if (showLine[p]) {
						

							text = ""+words[p];
							paint.getTextBounds(text, 0, text.length(), tempBounder);
							canvas.drawText(text,  (int) (aspRatWidth*10), (int) (aspRatHeight*10+tempBounder.height()+letHeight*4*1.5) + letLineH*p, //
							paint);
							text = ""+timeFound[p];
							paint.getTextBounds(text, 0, text.length(), tempBounder);
							canvas.drawText(text,  (int) (aspRatWidth*280), (int) (aspRatHeight*10+tempBounder.height()+letHeight*4*1.5) + letLineH*p, //
									paint);

						
					}
				}
				
				// The menu button uses the same box that state 3's touch handler tests.
				canvas.drawBitmap(gfx[1], //
						(width - gfx[1].getWidth()) / 2, //
						height - greaterOf(adH)-gfx[1].getHeight(), paint);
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


    /**
     * Finds the box the found word's highlight covers, using the same offsets as doDraw, and
     * scatters two sparkles per letter inside it. The x range is widened left by one sparkle
     * width, because bitmaps are drawn from their top-left corner.
     */
    private void newStarFlare() {
        //determine limits of the area the found word covers
        float start_x = 0, end_x = 0, start_y = 0, end_y = 0;
        //word extends to the right
        if (wordDirection[starFlareWordFound] == 3) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5));
            end_x = (float) ((boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5)) + (lettersPerWord[starFlareWordFound] - 1) * letWidth * 1.5);
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 0.20));
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 1.73));
        }
        //word extends to the left
        if (wordDirection[starFlareWordFound] == 2) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5));
            end_x = (float) ((boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5)) - (lettersPerWord[starFlareWordFound] - 1) * letWidth * 1.5);
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 1.73));
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 0.20));
        }
        //word extends upwards
        if (wordDirection[starFlareWordFound] == 0) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.67));
            end_x = (float) ((boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5)) + letWidth * 0.83);
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - letHeight);
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (lettersPerWord[starFlareWordFound] - 1) * letHeight * 1.5 - (letHeight * 1.15));
        }
        //word extends up and to the left
        if (wordDirection[starFlareWordFound] == 4) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.45));
            end_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.30) - (lettersPerWord[starFlareWordFound] - 1) * letWidth * 1.5);
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 0.375));
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (lettersPerWord[starFlareWordFound] - 1) * letHeight * 1.5 - (letHeight * 0.375));
        }
        //word extends down and to the right
        if (wordDirection[starFlareWordFound] == 7) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.30));
            end_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.50) + (lettersPerWord[starFlareWordFound] - 1) * letWidth * 1.5);
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 0.375));
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) + (lettersPerWord[starFlareWordFound] - 1) * letHeight * 1.5 - (letHeight * 0.375));
        }
        //word extends up and to the right
        if (wordDirection[starFlareWordFound] == 5) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.50));
            end_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.60) + (lettersPerWord[starFlareWordFound] - 1) * letWidth * 1.5);
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 1.375));
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (lettersPerWord[starFlareWordFound] - 1) * letHeight * 1.5 - (letHeight * 1.5));
        }
        //word extends down and to the left
        if (wordDirection[starFlareWordFound] == 6) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.375));
            end_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.375) - (lettersPerWord[starFlareWordFound] - 1) * letWidth * 1.5);
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 1.375));
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) + (lettersPerWord[starFlareWordFound] - 1) * letHeight * 1.5 - (letHeight * 1.5));
        }
        //word extends downwards
        if (wordDirection[starFlareWordFound] == 1) {
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) - (letWidth * 0.67));
            end_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5) + letWidth * 0.83);
            start_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) - (letHeight * 1.2));
            end_y = (float) (boardY + ((wordPlace[starFlareWordFound] / letsCol) * (letHeight * 1.5)) + (lettersPerWord[starFlareWordFound] - 1) * letHeight * 1.5 - (letHeight * 0.75));
        }
        // Sized at two per letter; updateGame and doDraw loop over the same count.
        starX = new int[lettersPerWord[starFlareWordFound] * 2];
        starY = new int[lettersPerWord[starFlareWordFound] * 2];
        starS = new int[lettersPerWord[starFlareWordFound] * 2];
        for (int i = 0; i < lettersPerWord[starFlareWordFound] * 2; i++) {
            // getRandomInt needs its lower bound first, so the ends are put in order; leftward and
            // upward words have their end below their start.
            if (start_x < end_x) starX[i] = getRandomInt((int) start_x - gfx[11].getWidth(), (int) end_x);
            else starX[i] = getRandomInt((int) end_x - gfx[11].getWidth(), (int) start_x);
            if (start_y < end_y) starY[i] = getRandomInt((int) start_y, (int) end_y);
            else starY[i] = getRandomInt((int) end_y, (int) start_y);
            starS[i] = getRandomInt(0, 2);
        }
        // Frame count for this run; updateGame ends it after 30 * aspRatLess frames.
        starFlareStarted = 0;
        starFlare = true;
    }

    /**
     * Runs once per frame while not paused, before doDraw. It acts on flags raised by touches,
     * advances animations and the clock, and sends activity requests through mHandler.
     */
    private void updateGame() {
        if (state == 1 && GameThread.doNewGame) {
            GameThread.doNewGame = false;
            int tryCount = 0;
            // newGame is called up to eleven times. A failure returns before state changes, so if
            // all calls fail the options screen stays up.
            while (!newGame() && tryCount < 10) {
                tryCount = tryCount + 1;
            }
        }

        if (state == 0) {
            // Sparkles rise one pixel per frame. With aspRatLess 1.5 the run ends after 46 frames,
            // about one second at 22 ms each.
            if (starFlare) {
                for (int i = 0; i < lettersPerWord[starFlareWordFound] * 2; i++) starY[i]--;
                starFlareStarted++;
                if (starFlareStarted > 30 * aspRatLess) {
                    starFlare = false;
                    // Completion waits for the sparkles to finish: the sound plays, then a 500 ms
                    // white flash starts.
                    if (allWordsFound) {
                        if (soundOn) GameThread.sp.play(hmap.get(5), musicVol, musicVol, 1, 0, 1f);
                        flash = true;
                        flashA = 0;
                        flashTime = System.currentTimeMillis();
                    }
                }
            }
            if (flash) {
                // At 10 per frame the alpha reaches 255 after 26 frames, about 570 ms at 22 ms
                // each, so at the 500 ms cutoff it is about 230.
                flashA = flashA + 10;
                if (flashA > 255) flashA = 255;
                if (System.currentTimeMillis() - flashTime > 500) {
                    flash = false;
                    // The saved game is cleared so that loading does not bring back a finished
                    // puzzle; gameComplete then shows the continue button.
                    clearSavedGame();
                    gameComplete = true;
                }
            }
            // The sparkle arrays are rebuilt here on the game thread, after this frame's rise
            // step, so the new sparkles first move on the next frame.
            if (doStarFlare) {
                newStarFlare();
                doStarFlare = false;
            }
            // The clock stops once every word is found, so timeE keeps the finishing time for the
            // results screen. For example, 125000 ms gives 2 minutes and 5 seconds, shown as 2:05.
            if (!allWordsFound) {
                timeE = (int) (System.currentTimeMillis() - timeGameStarted);
                int timeM = (int) timeE / 1000 / 60;
                int timeS = (int) ((timeE - ((timeM * 1000) * 60)) / 1000);
                if (timeS >= 10) {
                    timeElapsed = timeM + ":" + timeS;
                } else {
                    timeElapsed = timeM + ":" + "0" + timeS;
                }
            }
        }

        if (state == 3 && (showingLines)) {
            for (int i = 0; i < numWordsGame; i++) {
                if (!showLine[i] && (System.currentTimeMillis() - showLineTime > (i * 500))) {
                    showLine[i] = true;
                    if (soundOn) GameThread.sp.play(hmap.get(4), musicVol, musicVol, 1, 0, 1f);
                }
            }
            boolean allShown = true;
            for (int i = 0; i < numWordsGame; i++) {
                if (!showLine[i]) allShown = false;
            }
            if (allShown) showingLines = false;
        }
        // Starts the view intent from the game thread through mAct.
        if (GameThread.doFace) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://www.facebook.com/pages/Example-Games/000000000000000"));
            mAct.startActivity(intent);
            GameThread.doFace = false;
        }

        // Tries the store app's market scheme first and falls back to the store's web page if
        // starting it throws.
        if (doMoreGames) {
            try {
                mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ExampleDev")));
            } catch (Exception exception) {
                mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")));
            }
            doMoreGames = false;
        }
        // scoreloop 1 asks the activity to show its scores view.
        if (doScoreLoop) {
            msg = mHandler.obtainMessage();
            bund = new Bundle();
            bund.putInt("scoreloop", 1);
            bund.putInt("viz", 1000);
            msg.setData(bund);
            mHandler.sendMessage(msg);
            doScoreLoop = false;
        }
        if (doAchiev) {
            msg = mHandler.obtainMessage();
            bund = new Bundle();
            bund.putInt("scoreloop", 5);
            bund.putInt("viz", 1000);
            msg.setData(bund);
            mHandler.sendMessage(msg);
            doAchiev = false;
        }
        // appRater 1 asks the activity to prompt for a rating.
        if (doAppRater) {
            msg = mHandler.obtainMessage();
            bund = new Bundle();
            bund.putInt("appRater", 1);
            bund.putInt("viz", 1000);
            msg.setData(bund);
            mHandler.sendMessage(msg);
            doAppRater = false;
        }
        // Each banner turns itself off 3 seconds after its start time.
        if (dispNoSaved) {
            if (System.currentTimeMillis() - noSavedTime > 3000) dispNoSaved = false;
        }
        if (dispLoading) {
            if (System.currentTimeMillis() - dispLoadingTime > 3000) dispLoading = false;
        }
        if (scoreAlready) {
            if (System.currentTimeMillis() - scoreAlreadyTime > 3000) scoreAlready = false;
        }
        // doBack raises this in state 0; the save runs, then the main menu opens with an ad.
        if (doSaveGame) {
            saveGame();
            doSaveGame = false;
            showAd();
            state = 2;
        }

        // dispLoading is set and cleared within this one call. On success the ad is hidden and
        // play resumes in state 0; otherwise the no-saved banner starts.
        if (doLoadGame) {
            dispLoadingTime = System.currentTimeMillis();
            dispLoading = true;
            if (loadGame()) {
                hideAd();
                state = 0;
            } else {
                dispLoading = false;
                noSavedTime = System.currentTimeMillis();
                dispNoSaved = true;
            }
            doLoadGame = false;
            dispLoading = false;
        }
    }


	/**
	 * Builds a new puzzle and switches to state 0. It returns false, with state unchanged, if one
	 * board fill needs more than 1000 placement candidates.
	 */
	private boolean newGame() {
		scoreSubmitted = false;
		Rect bounds = new Rect(); // used for calculating TextSize
		Paint aPaint = new Paint();

		starFlare = false; // reset star flares

		wordSelectedF = "";
		wordSelectedB = "";
		gameComplete = false;

		// base letter height of the word list, scaled by aspRatLess
		int wordTextBase;
		// Board is comprised of letsCol by letsRow letters
		if (letSize == 4) {
			// Size 4 is a fixed 8x13 board with 5 words on any screen.
			letsCol = 8;
			letsRow = 13;
			numWordsGame = 5;
		}
		// Sizes 0 to 3 come from a table of height thresholds. Each later block that matches
		// overwrites the earlier ones, so the last true test wins. At 720x1280, every test from >=
		// 325 through the exact 720x1280 block matches, so size 1 ends at 19 columns, 31 rows and
		// 20 words.
		if (height < 325) {
			if (letSize == 0) {
				letsCol = 14;
				letsRow = 17;
				numWordsGame = 10;
			}
			if (letSize == 1) {
				letsCol = 16;
				letsRow = 18;
				numWordsGame = 12;
			}
			if (letSize == 2) {
				letsCol = 19;
				letsRow = 21;
				numWordsGame = 15;
			}
			if (letSize == 3) {
				letsCol = 10;
				letsRow = 13;
				numWordsGame = 8;
			}
			// Target height of "A" in the word list, in design units.
			wordTextBase = 20;
		} else {
			wordTextBase = 16;
		}
		if (height >= 325) {
			if (letSize == 3) {
				letsCol = 10;
				letsRow = 14;
				numWordsGame = 8;
			}
			if (letSize == 0) {
				letsCol = 12;
				letsRow = 18;
				numWordsGame = 12;
			}
			if (letSize == 1) {
				letsCol = 15;
				letsRow = 21;
				numWordsGame = 15;
			}
			if (letSize == 2) {
				letsCol = 19;
				letsRow = 25;
				numWordsGame = 18;
			}
			wordTextBase = 18;
		}
		if (height > 790) {
			if (letSize == 3) {
				letsCol = 10;
				letsRow = 15;
				numWordsGame = 8;
			}
			if (letSize == 0) {
				letsCol = 12;
				letsRow = 19;
				numWordsGame = 15;
			}
			if (letSize == 1) {
				letsCol = 16;
				letsRow = 24;
				numWordsGame = 20;
			}
			if (letSize == 2) {
				letsCol = 20;
				letsRow = 26;
				numWordsGame = 25;
			}
			wordTextBase = 16;
		}
		if (height > 840) {
			if (letSize == 3) {
				letsCol = 10;
				letsRow = 16;
				numWordsGame = 10;
			}
			if (letSize == 0) {
				letsCol = 13;
				letsRow = 22;
				numWordsGame = 15;
			}
			if (letSize == 1) {
				letsCol = 16;
				letsRow = 27;
				numWordsGame = 20;
			}
			if (letSize == 2) {
				letsCol = 19;
				letsRow = 30;
				numWordsGame = 25;
			}
			wordTextBase = 16;
		}
		if (height > 950) {
			if (letSize == 3) {
				letsCol = 11;
				letsRow = 17;
				numWordsGame = 10;
			}
			if (letSize == 0) {
				letsCol = 13;
				letsRow = 22;
				numWordsGame = 15;
			}
			if (letSize == 1) {
				letsCol = 17;
				letsRow = 27;
				numWordsGame = 20;
			}
			if (letSize == 2) {
				letsCol = 21;
				letsRow = 32;
				numWordsGame = 25;
			}
			wordTextBase = 14;
		}
		if (height > 1020) {
			if (letSize == 3) {
				letsCol = 11;
				letsRow = 19;
				numWordsGame = 11;
			}
			if (letSize == 0) {
				letsCol = 13;
				letsRow = 22;
				numWordsGame = 15;
			}
			if (letSize == 1) {
				letsCol = 17;
				letsRow = 28;
				numWordsGame = 20;
			}
			if (letSize == 2) {
				letsCol = 24;
				letsRow = 31;
				numWordsGame = 22;
			}
			wordTextBase = 14;
		}
		if (height > 1250) {
			if (letSize == 3) {
				letsCol = 11;
				letsRow = 20;
				numWordsGame = 11;
			}
			if (letSize == 0) {
				letsCol = 15;
				letsRow = 23;
				numWordsGame = 15;
			}
			if (letSize == 1) {
				letsCol = 19;
				letsRow = 28;
				numWordsGame = 20;
			}
			if (letSize == 2) {
				letsCol = 25;
				letsRow = 35;
				numWordsGame = 25;
			}
			wordTextBase = 14;
		}
		// Exact screen sizes override the threshold results.
		if (height == 1280 && width == 720) {
			if (letSize == 3) {
				letsCol = 11;
				letsRow = 17;
				numWordsGame = 10;
			}
			if (letSize == 0) {
				letsCol = 15;
				letsRow = 25;
				numWordsGame = 15;
			}
			if (letSize == 1) {
				letsCol = 19;
				letsRow = 31;
				numWordsGame = 20;
			}
			if (letSize == 2) {
				letsCol = 25;
				letsRow = 38;
				numWordsGame = 22;
			}
			wordTextBase = 14;
		}
		if ((height == 1024 && width == 600)) {
			if (letSize == 3) {
				letsCol = 12;
				letsRow = 19;
				numWordsGame = 11;
			}
			if (letSize == 0) {
				letsCol = 14;
				letsRow = 22;
				numWordsGame = 17;
			}
			if (letSize == 1) {
				letsCol = 18;
				letsRow = 27;
				numWordsGame = 20;
			}
			if (letSize == 2) {
				letsCol = 20;
				letsRow = 29;
				numWordsGame = 27;
			}
			wordTextBase = 14;
		}
		// tooLarge keeps the do-while going; a pass may drop one row so the letters can grow.
		boolean tooLarge = true;
		// Control how many failed attempts on board size
		int attempts = 0;
		String line = "";

		do {

			board = new int[letsCol * letsRow];
			boardChar = new char[letsCol * letsRow];
			lettersPerWord = new int[numWordsGame];

			aPaint.setTypeface(font);
			aPaint.setTextSize(1);
			boolean searching = true;

			// Finds the largest size whose "A" is under wordTextBase design units; for example, 18
			// units at aspRatLess 1.5 is 27 pixels.
			int numSteps2 = 1; // number of steps to get word size
			while (searching) {
				numSteps2++;
				aPaint.setTextSize(numSteps2);
				aPaint.getTextBounds("A", 0, 1, bounds);
				if (bounds.height() >= wordTextBase * aspRatLess) {
					searching = false;
					// one size below the first that reaches the limit
					aPaint.setTextSize(numSteps2 - 1);

					wordLineSize = numSteps2 - 1;
				}
			}

			words = new String[numWordsGame];
			int i, j;
			// create wordlist
			for (i = 0; i < numWordsGame; i++) {
				// Indices run from 1 to numWordsList - 1, skipping the title at index 0. A
				// duplicate is drawn again by stepping i back, so the loop ends only if the list
				// has at least numWordsGame distinct words.
				String temp = wordsList[whichList][getRandomInt(2, numWordsList[whichList]) - 1];
				boolean check = true; // assume word is unique

				for (j = 0; j < i; j++) {
					if (temp.equals(words[j])) {
						check = false;
					}// end of if
				}// end of for
				if (check) {
					words[i] = temp;
				} else {
					i--;
				}
			}// end of for

			// Copies each word into a fixed 100-character row for placement.
			wordsChar = new char[numWordsGame][100]; // max word length

			for (i = 0; i < numWordsGame; i++) {
				for (j = 0; j < words[i].length(); j++) {
					wordsChar[i][j] = words[i].charAt(j);
				}
				// get length for board generation
				lettersPerWord[i] = words[i].length();
			}

			// need to know how many words per line
			numWPTL = new int[40];
			int p = 0; // number of words on the current line
			tLI = 0; // total line index
			line = "";
			// Greedy wrap: each word plus " ." is appended and measured, and if the line overflows
			// the width, that word starts a new line. If words A and B fit but C overflows,
			// numWPTL[0] becomes 2 and the line restarts with C.
			for (i = 0; i < numWordsGame; i++) {
				line = line + words[i] + " .";
				aPaint.getTextBounds(line, 0, line.length(), bounds);

				if (bounds.width() > width) {
					line = words[i] + " .";
					numWPTL[tLI] = p;

					tLI++;
					p = 0;
				}
				p++;
			}
			// The last line's words are not stored inside the loop, so they are added as
			// numWordsGame minus all the stored counts.
			p = 0;
			for (i = 0; i < tLI; i++) {
				p = p + numWPTL[i];
			}
			if (p < numWordsGame) {
				// the words of the last line are not counted yet
				numWPTL[tLI] = numWordsGame - p;
				tLI++;
			}

			aPaint.getTextBounds("A", 0, 1, bounds);
			// Word-list line pitch: 1.35 times the height of "A" at the word-list size.
			letLineH = (int) (bounds.height() * 1.35);

			// Space left above the word list, two spare lines and two divider heights.
			cutOff = height - greaterOf(adH) - (tLI + 2) * letLineH - gfx[8].getHeight() * 2;
			searching = true;
			numSteps2 = 1; // number of steps to get height
			double tempWidth;
			double tempHeight;
			// Grows the size until a grid of cells 1.5 "A" heights wide would be wider than the
			// screen or taller than cutOff, then keeps the size before that. Letters are treated
			// as square, so letWidth equals letHeight.
			while (searching) {
				numSteps2++;
				aPaint.setTextSize(numSteps2);
				aPaint.getTextBounds("A", 0, 1, bounds);

				tempWidth = 1.5 * bounds.height() * letsCol;
				tempHeight = 1.5 * bounds.height() * letsRow;
				if (tempWidth > width) {
					searching = false;
					textSize = numSteps2 - 1;
					aPaint.setTextSize(textSize);
					aPaint.getTextBounds("A", 0, 1, bounds);

					letWidth = bounds.height();
					letHeight = bounds.height();
				} else if (tempHeight > cutOff) {
					searching = false;
					textSize = numSteps2 - 1;
					aPaint.setTextSize(textSize);
					aPaint.getTextBounds("A", 0, 1, bounds);

					letWidth = bounds.height();
					letHeight = bounds.height();
				}
			}
			// while more than one letter of width is left over, drop a row so the letters can grow
			if (width - letWidth * 1.5 * letsCol > letWidth) {
				// For example, width 720, letWidth 30 and 15 columns use 675 pixels, leaving 45,
				// which is more than 30, so a row is dropped and the sizing repeats.
				letsRow--;
			} else {
				tooLarge = false;
			}

			attempts++;

			// After 10 attempts, reset the sizes and lay out once more
			if (attempts > 10) {

				// On the eleventh pass, sizes come from a second copy of the table, words are
				// drawn again, and the layout is accepted without the width check.
				if (letSize == 4) {
					letsCol = 8;
					letsRow = 13;
					numWordsGame = 5;
				}
				if (height < 325) {
					if (letSize == 0) {
						letsCol = 14;
						letsRow = 17;
						numWordsGame = 10;
					}
					if (letSize == 1) {
						letsCol = 16;
						letsRow = 18;
						numWordsGame = 12;
					}
					if (letSize == 2) {
						letsCol = 19;
						letsRow = 21;
						numWordsGame = 15;
					}
					if (letSize == 3) {
						letsCol = 10;
						letsRow = 13;
						numWordsGame = 8;
					}
					wordTextBase = 20;
				}
				if (height >= 325) {
					if (letSize == 3) {
						letsCol = 10;
						letsRow = 14;
						numWordsGame = 8;
					}
					if (letSize == 0) {
						letsCol = 12;
						letsRow = 18;
						numWordsGame = 12;
					}
					if (letSize == 1) {
						letsCol = 15;
						letsRow = 21;
						numWordsGame = 15;
					}
					if (letSize == 2) {
						letsCol = 19;
						letsRow = 25;
						numWordsGame = 18;
					}
					wordTextBase = 18;
				}
				if (height > 790) {
					if (letSize == 3) {
						letsCol = 10;
						letsRow = 15;
						numWordsGame = 8;
					}
					if (letSize == 0) {
						letsCol = 12;
						letsRow = 19;
						numWordsGame = 15;
					}
					if (letSize == 1) {
						letsCol = 16;
						letsRow = 24;
						numWordsGame = 18;
					}
					if (letSize == 2) {
						letsCol = 18;
						letsRow = 26;
						numWordsGame = 20;
					}
					wordTextBase = 16;
				}
				if (height > 840) {
					if (letSize == 3) {
						letsCol = 10;
						letsRow = 16;
						numWordsGame = 10;
					}
					if (letSize == 0) {
						letsCol = 13;
						letsRow = 22;
						numWordsGame = 15;
					}
					if (letSize == 1) {
						letsCol = 16;
						letsRow = 27;
						numWordsGame = 18;
					}
					if (letSize == 2) {
						letsCol = 21;
						letsRow = 30;
						numWordsGame = 20;
					}
					wordTextBase = 16;
				}
				if (height > 950) {
					if (letSize == 3) {
						letsCol = 10;
						letsRow = 17;
						numWordsGame = 10;
					}
					if (letSize == 0) {
						letsCol = 13;
						letsRow = 22;
						numWordsGame = 15;
					}
					if (letSize == 1) {
						letsCol = 17;
						letsRow = 27;
						numWordsGame = 20;
					}
					if (letSize == 2) {
						letsCol = 21;
						letsRow = 32;
						numWordsGame = 25;
					}
					wordTextBase = 14;
				}
				if (height > 1020) {
					if (letSize == 3) {
						letsCol = 11;
						letsRow = 17;
						numWordsGame = 11;
					}
					if (letSize == 0) {
						letsCol = 13;
						letsRow = 22;
						numWordsGame = 15;
					}
					if (letSize == 1) {
						letsCol = 17;
						letsRow = 28;
						numWordsGame = 20;
					}
					if (letSize == 2) {
						letsCol = 24;
						letsRow = 31;
						numWordsGame = 22;
					}
					wordTextBase = 14;
				}
				if (height > 1250) {
					if (letSize == 3) {
						letsCol = 11;
						letsRow = 17;
						numWordsGame = 11;
					}
					if (letSize == 0) {
						letsCol = 15;
						letsRow = 23;
						numWordsGame = 15;
					}
					if (letSize == 1) {
						letsCol = 19;
						letsRow = 28;
						numWordsGame = 20;
					}
					if (letSize == 2) {
						letsCol = 25;
						letsRow = 35;
						numWordsGame = 25;
					}
					wordTextBase = 14;
				}
				if (height == 1280 && width == 720) {
					if (letSize == 3) {
						letsCol = 11;
						letsRow = 17;
						numWordsGame = 10;
					}
					if (letSize == 0) {
						letsCol = 15;
						letsRow = 25;
						numWordsGame = 15;
					}
					if (letSize == 1) {
						letsCol = 19;
						letsRow = 31;
						numWordsGame = 20;
					}
					if (letSize == 2) {
						letsCol = 25;
						letsRow = 38;
						numWordsGame = 22;
					}
					wordTextBase = 14;
				}
				if ((height == 1024 && width == 600)) {
					if (letSize == 3) {
						letsCol = 12;
						letsRow = 17;
						numWordsGame = 11;
					}
					if (letSize == 0) {
						letsCol = 14;
						letsRow = 22;
						numWordsGame = 17;
					}
					if (letSize == 1) {
						letsCol = 18;
						letsRow = 27;
						numWordsGame = 20;
					}
					if (letSize == 2) {
						letsCol = 20;
						letsRow = 29;
						numWordsGame = 27;
					}
					wordTextBase = 14;
				}

				board = new int[letsCol * letsRow];
				boardChar = new char[letsCol * letsRow];
				lettersPerWord = new int[numWordsGame];

				aPaint.setTypeface(font);
				aPaint.setTextSize(1);
				searching = true;

				numSteps2 = 1; // number of steps to get word size
				while (searching) {
					numSteps2++;

					aPaint.setTextSize(numSteps2);
					aPaint.getTextBounds("A", 0, 1, bounds);
					if (bounds.height() >= wordTextBase * aspRatLess) {
						searching = false;
						// one size below the first that reaches the limit
						aPaint.setTextSize(numSteps2 - 1);

						wordLineSize = numSteps2 - 1;
					}
				}

				words = new String[numWordsGame];

				// create wordlist
				for (i = 0; i < numWordsGame; i++) {
					String temp = wordsList[whichList][getRandomInt(2, numWordsList[whichList]) - 1];
					boolean check = true; // assume word is unique

					for (j = 0; j < i; j++) {
						if (temp.equals(words[j])) {
							check = false;
						}// end of if
					}// end of for
					if (check) {
						words[i] = temp;
					} else {
						i--;
					}
				}// end of for
				wordsChar = new char[numWordsGame][100]; // max word length

				for (i = 0; i < numWordsGame; i++) {
					for (j = 0; j < words[i].length(); j++) {
						wordsChar[i][j] = words[i].charAt(j);
					}
					// get length for board generation
					lettersPerWord[i] = words[i].length();
				}

				// need to know how many words per line
				numWPTL = new int[40];
				p = 0; // number of words on the current line
				tLI = 0; // total line index
				line = "";
				for (i = 0; i < numWordsGame; i++) {
					line = line + words[i] + " .";
					aPaint.getTextBounds(line, 0, line.length(), bounds);

					if (bounds.width() > width) {
						line = words[i] + " .";
						numWPTL[tLI] = p;

						tLI++;
						p = 0;
					}
					p++;
				}
				p = 0;
				for (i = 0; i < tLI; i++) {
					p = p + numWPTL[i];
				}
				if (p < numWordsGame) {
					// the words of the last line are not counted yet
					numWPTL[tLI] = numWordsGame - p;
					tLI++;
				}

				aPaint.getTextBounds("A", 0, 1, bounds);
				letLineH = (int) (bounds.height() * 1.35);

				cutOff = height - greaterOf(adH) - (tLI + 2) * letLineH - gfx[8].getHeight() * 2;
				searching = true;
				numSteps2 = 1; // number of steps to get height
				while (searching) {
					numSteps2++;

					aPaint.setTextSize(numSteps2);
					aPaint.getTextBounds("A", 0, 1, bounds);
					tempWidth = 1.5 * bounds.height() * letsCol;
					tempHeight = 1.5 * bounds.height() * letsRow;
					if (tempWidth > width) {
						searching = false;
						textSize = numSteps2 - 1;
						aPaint.setTextSize(textSize);
						aPaint.getTextBounds("A", 0, 1, bounds);

						letWidth = bounds.height();
						letHeight = bounds.height();
					} else if (tempHeight > cutOff) {
						searching = false;
						textSize = numSteps2 - 1;
						aPaint.setTextSize(textSize);
						aPaint.getTextBounds("A", 0, 1, bounds);

						letWidth = bounds.height();
						letHeight = bounds.height();
					}
				}
				// Ends the do-while after this final layout.
				tooLarge = false;

			}

		} while (tooLarge);

		// letWidth is proportional to letHeight
		boardX = (int) ((width - letWidth * 1.5 * letsCol) / 2.0 + letWidth / 2);
		boardY = (int) ((cutOff - letHeight * 1.5 * letsRow) / 2.0
				+ letHeight / 2 + letHeight);

		/* Board has three pieces: int, Bool (showColor), char */
		wordDirection = new int[numWordsGame];
		boardColor = new boolean[letsCol * letsRow];
		wordPlace = new int[numWordsGame];

		wordsFound = new boolean[numWordsGame];
		timeFound = new String[numWordsGame];
		wordsColorR = new int[numWordsGame];
		wordsColorG = new int[numWordsGame];
		wordsColorB = new int[numWordsGame];
		showLine = new boolean[numWordsGame];

		for (int i5 = 0; i5 < numWordsGame; i5++) {
			wordsFound[i5] = false;
			timeFound[i5] = "0:00";
			showLine[i5] = false;

			// Highlight channels stay in 100..235, so they are never very dark or fully bright.
			wordsColorR[i5] = getRandomInt(100, 235);
			wordsColorB[i5] = getRandomInt(100, 235);
			wordsColorG[i5] = getRandomInt(100, 235);
		}

		boolean restart = false;
		// Fills every cell with a random letter, then places the words. A restart refills the
		// board and places all the words again.
		do {
			for (int i8 = 0; i8 < letsCol * letsRow; i8++) {
				board[i8] = getRandomInt(0, numLetters - 1);
				boardChar[i8] = letters[board[i8]].charAt(0);
			}
			for (int i7 = 0; i7 < (letsCol * letsRow); i7++) {
				boardColor[i7] = false;
			}

			restart = false;
			int tempc = 0;
			// Counts every placement candidate on this fill and is reset only when the board is
			// refilled.
			int boardTries = 0;
			// cell-index step of directions 0 to 7 (N, S, W, E, NW, NE, SW, SE)
			int[] steps = {-letsCol, letsCol, -1, 1, -(letsCol + 1), -(letsCol - 1), letsCol - 1, letsCol + 1};

			for (int i6 = 0; i6 < numWordsGame; i6++) {
				boolean fits = false;
				int startFrom = 0;
				int tries = 0;
				while (!fits) {
					// A new direction is drawn after each in-bounds candidate.
					wordDirection[i6] = getRandomInt(0, 7);

					while (true) {
						// A random start cell is chosen first; the loop below may then move it so
						// that this word crosses an earlier one.
						wordPlace[i6] = getRandomInt(0, letsCol * letsRow - 1);
						// Now, check a random letter of this word
						int randomLet = getRandomInt(0, lettersPerWord[i6] - 1);
						// Try to cross a letter of an earlier word
						for (int i3 = startFrom; i3 < i6; i3++) {
							for (int i4 = 0; i4 < lettersPerWord[i3]; i4++) {
								if (words[i3].charAt(i4) == words[i6].charAt(randomLet)) {
									int a = wordDirection[i3];
									if (a == 0) {
										tempc = -letsCol;
									} // N (-w)
									if (a == 1) {
										tempc = letsCol;
									} // S (+w)
									if (a == 2) {
										tempc = -1;
									} // W (-1)
									if (a == 3) {
										tempc = 1;
									} // E (+1)
									if (a == 4) {
										tempc = -(letsCol + 1);
									} // NW
									if (a == 5) {
										tempc = -(letsCol - 1);
									} // NE
									if (a == 6) {
										tempc = (letsCol - 1);
									} // SW
									if (a == 7) {
										tempc = (letsCol + 1);
									} // SE

									// Moves the start so that this word's letter randomLet lands
									// on the matching letter i4 of word i3: place = start of i3 +
									// i4 * step of i3 - randomLet * step of this word. For
									// example, with letsCol 10, an east word from 12 sharing its
									// letter 2 (cell 14) and a south word with randomLet 1 give 14
									// - 10 = 4.
									wordPlace[i6] = wordPlace[i3] + i4 * tempc - steps[wordDirection[i6]] * randomLet;
									// Pushing i4 and i3 past their limits ends both loops at the
									// first match.
									i4 = lettersPerWord[i3];
									i3 = i6;
								}
							}
						}
						// boardTries is reset only when the board is refilled, so more than 1000
						// candidates on one board makes newGame return false.
						boardTries++;

						// After 1000 failures, give up
						if (boardTries > 1000) {
							return false;
						} // end of if

						// The fit tests compare the start row or column with the word length;
						// direction 3 needs col + n <= letsCol - 1, so a 5-letter word in 12
						// columns may start in columns 0 to 6.
						if (wordPlace[i6] >= 0 && wordPlace[i6] < letsCol * letsRow) {
							// does the word fit on the board in its direction
							if (wordDirection[i6] == 0 && (wordPlace[i6] / letsCol - lettersPerWord[i6]) >= 0) {
								fits = true;
							}
							if (wordDirection[i6] == 1 && (wordPlace[i6] / letsCol + lettersPerWord[i6]) <= (letsRow - 1)) {
								fits = true;
							}
							if (wordDirection[i6] == 2 && (wordPlace[i6] % letsCol - lettersPerWord[i6]) >= 0) {
								fits = true;
							}
							if (wordDirection[i6] == 3 && (wordPlace[i6] % letsCol + lettersPerWord[i6]) <= (letsCol - 1)) {
								fits = true;
							}
							if (wordDirection[i6] == 4
									&& (wordPlace[i6] / letsCol - lettersPerWord[i6]) >= 0
									&& (wordPlace[i6] % letsCol - lettersPerWord[i6]) >= 0) {
								fits = true;
							}
							if (wordDirection[i6] == 5
									&& (wordPlace[i6] / letsCol - lettersPerWord[i6]) >= 0
									&& (wordPlace[i6] % letsCol + lettersPerWord[i6]) <= (letsCol - 1)) {
								fits = true;
							}
							if (wordDirection[i6] == 6
									&& (wordPlace[i6] / letsCol + lettersPerWord[i6]) <= (letsRow - 1)
									&& (wordPlace[i6] % letsCol - lettersPerWord[i6]) >= 0) {

								fits = true;
							}
							if (wordDirection[i6] == 7
									&& (wordPlace[i6] / letsCol + lettersPerWord[i6]) <= (letsRow - 1)
									&& (wordPlace[i6] % letsCol + lettersPerWord[i6]) <= (letsCol - 1)) {
								fits = true;
							}

							// Cells already holding a placed letter may be shared only when the
							// letters are equal.
							if (fits == true) {
								// a placed letter may only be crossed by the same letter
								for (int i5 = 0; i5 < lettersPerWord[i6]; i5++) {
									int a = wordDirection[i6];
									if (a == 0) {
										tempc = -letsCol;
									} // N (-w)
									if (a == 1) {
										tempc = letsCol;
									} // S (+w)
									if (a == 2) {
										tempc = -1;
									} // W (-1)
									if (a == 3) {
										tempc = 1;
									} // E (+1)
									if (a == 4) {
										tempc = -(letsCol + 1);
									} // NW
									if (a == 5) {
										tempc = -(letsCol - 1);
									} // NE
									if (a == 6) {
										tempc = (letsCol - 1);
									} // SW
									if (a == 7) {
										tempc = (letsCol + 1);
									} // SE

									if (boardColor[wordPlace[i6] + i5 * tempc] == true) {
										if (boardChar[wordPlace[i6] + i5 * tempc] != wordsChar[i6][i5]) {
											fits = false;
										}
									}
								}
							}

							// Rotates which earlier word the next crossing attempt starts from.
							startFrom++;
							if (startFrom >= i6) {
								startFrom = 0;
							}

							// tries counts only in-bounds candidates for this word, while boardTries
							// counts every candidate on the current board.
							tries++;

							// After 1000 failures on this word, restart board creation
							if (tries > 1000) {
								// Pushing i6 to numWordsGame ends the word loop, and fits =
								// true leaves the while loop, so the do-while refills the whole
								// board.
								i6 = numWordsGame;
								restart = true;
								fits = true;
							} // end of if
							// After an in-bounds candidate the inner loop is left, so the outer
							// loop draws a new direction for the next try.
							break;
						}
					}
				}
				// Skipped on a restart, because the whole board is refilled anyway.
				if (restart == false) {
					// store the word on the board
					for (int i5 = 0; i5 < lettersPerWord[i6]; i5++) {
						int a = wordDirection[i6];
						if (a == 0) {
							tempc = -letsCol;
						} // N (-w)
						if (a == 1) {
							tempc = letsCol;
						} // S (+w)
						if (a == 2) {
							tempc = -1;
						} // W (-1)
						if (a == 3) {
							tempc = 1;
						} // E (+1)
						if (a == 4) {
							tempc = -(letsCol + 1);
						} // NW
						if (a == 5) {
							tempc = -(letsCol - 1);
						} // NE
						if (a == 6) {
							tempc = (letsCol - 1);
						} // SW
						if (a == 7) {
							tempc = (letsCol + 1);
						} // SE
						boardChar[wordPlace[i6] + i5 * tempc] = wordsChar[i6][i5];
						boardColor[wordPlace[i6] + i5 * tempc] = true;
						// The board keeps the letter's index from letToNum, so it draws the same
						// letter as boardChar.
						board[(wordPlace[i6] + i5 * tempc)] = letToNum(wordsChar[i6][i5]);
					}
				}
			}
		} while (restart);

		// Random number of flares, at least 3
		numFlares = getRandomInt(3, 7);
		flareX = new int[numFlares];
		flareY = new int[numFlares];
		whichFlare = new int[numFlares];
		scaler5 = new Matrix[numFlares];

		for (int i4 = 0; i4 < numFlares; i4++) {
			// Positions anywhere on the canvas, with the scale taken from scaleFactor by
			// whichFlare 0..3.
			flareX[i4] = getRandomInt(0, width);
			flareY[i4] = getRandomInt(0, height);
			whichFlare[i4] = getRandomInt(0, 3);
			scaler5[i4] = new Matrix();
			scaler5[i4].reset();
			scaler5[i4].postScale(scaleFactor[whichFlare[i4]], scaleFactor[whichFlare[i4]]);
			scaler5[i4].postTranslate(flareX[i4], flareY[i4]);
		}

		// time text grows until it reaches half the height of gfx[9]
		aPaint.setTextSize(1);
		// Measured on the last word-list line's text; the size grows until its bounds reach half
		// the clock bar's height, then steps back one.
		aPaint.getTextBounds(line, 0, line.length(), bounds);
		int timeBoundSize = 1;

		while (bounds.height() < gfx[9].getHeight() / 2) {
			timeBoundSize++;
			aPaint.setTextSize(timeBoundSize);
			aPaint.getTextBounds(line, 0, line.length(), bounds);
		}
		timeSize = timeBoundSize - 1;

		allWordsFound = false;

		// The clock starts now; the ad is hidden and play begins.
		timeGameStarted = System.currentTimeMillis();

		hideAd();
		state = 0;

		return true;
	}// end of creating a new game

    /**
     * Linear search for the letter whose first character matches; the last match wins. 0 is
     * returned when nothing matches, so the board would then show letters[0] while boardChar keeps
     * the real character.
     */
    private int letToNum(char let) {
        int tNum = 0;
        for (int l = 0; l < numLetters; l++) {
            if (let == letters[l].charAt(0)) {
                tNum = l;
            }
        }
        return tNum;
    }

    /**
     * Releases any current player and sets startMusic to ask for music to start again.
     */
    private void restartMusic() {
        if (mp1 != null) {
            if (mp1.isPlaying()) {
                mp1.stop();
            }
            mp1.release();
            mp1 = null;
        }
        startMusic = true;
    }

    /**
     * Stops and releases the player if there is one; calling it again does nothing.
     */
    private void stopMusic() {
        if (mp1 != null) {
            if (mp1.isPlaying()) {
                mp1.stop();
            }
            mp1.release();
            mp1 = null;
        }
    }

    /**
     * Bundle keys: scoreloop 2 marks a score post, scoreMode is the size index, scoreTime is the
     * value in ms and hiddenWords records whether the list was hidden. viz 1000 goes with every
     * score request.
     */
    private void submitScore(int mode, long time){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("scoreloop", 2);
        bund.putInt("scoreMode",mode);
        bund.putLong("scoreTime",time);
        bund.putBoolean("hiddenWords",showHideWords);
        bund.putInt("viz", 1000);
        msg.setData(bund);
        mHandler.sendMessage(msg);
        scoreSubmitted = true;
    }

    /**
     * scoreloop 3 carries the number of words found in scoreMode, with a time of 0.
     */
    private void submitWordsFound(int mode){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("scoreloop", 3);
        bund.putInt("scoreMode",mode);
        bund.putLong("scoreTime",0L);
        bund.putInt("viz", 1000);
        msg.setData(bund);
        mHandler.sendMessage(msg);
    }

    /**
     * scoreloop 4 marks a completed puzzle for the size index in scoreMode.
     */
    private void submitPuzzleComplete(int mode){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("scoreloop", 4);
        bund.putInt("scoreMode",mode);
        bund.putLong("scoreTime",0L);
        bund.putInt("viz", 1000);
        msg.setData(bund);
        mHandler.sendMessage(msg);
    }

    /**
     * viz 0 asks the activity to show the ad.
     */
    private void showAd(){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("viz",0);
        msg.setData(bund);
        mHandler.sendMessage(msg);
        adVisible =true;
    }

    /**
     * viz 4 asks the activity to hide the ad.
     */
    private void hideAd(){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("viz",4);
        msg.setData(bund);
        mHandler.sendMessage(msg);
        adVisible =false;
    }

    /**
     * Creates every bitmap and matrix doDraw uses; it must run after width, height and the aspect
     * ratios are set. It fills gfx indices 0, 1, 3, 4, 5, 8 to 13 and 20.
     */
    private void loadGFX() {
        // Load Graphics
        scaler = new Matrix();
        scaler1 = new Matrix();
        scaler2 = new Matrix();
        scaler3 = new Matrix();
        scaler4 = new Matrix();
        scaler5 = new Matrix[8];
        scaleFactor = new float[10];
        // Flare scales, picked by whichFlare 0..3.
        scaleFactor[0] = 1.0f * aspRatLess;
        scaleFactor[1] = 0.5f * aspRatLess;
        scaleFactor[2] = 2.0f * aspRatLess;
        scaleFactor[3] = 3.0f * aspRatLess;
        numThemes = themeNames.length;
        // Multiply filters that tint bitmaps by theme.
        cfRed= new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
        cfBlack= new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
        cfWhite= new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
        cfBlue= new PorterDuffColorFilter(0xFF0000FF, PorterDuff.Mode.MULTIPLY);
        cfCyan= new PorterDuffColorFilter(0xFF00ffff, PorterDuff.Mode.MULTIPLY);
        cfGreen= new PorterDuffColorFilter(0xFF00ff00 , PorterDuff.Mode.MULTIPLY);
        cfPaper = new PorterDuffColorFilter(Color.argb(255, 100, 0, 50), PorterDuff.Mode.MULTIPLY);
        gfx = new Bitmap[23];
        gfx[0] = BitmapFactory.decodeResource(res, R.drawable.select);
        gfx[0] = Bitmap.createScaledBitmap(
                gfx[0],
                (int) (gfx[0].getWidth() * aspRatLess),
                (int) (gfx[0].getHeight() * aspRatLess),
                true
        );
        gfx[1] = BitmapFactory.decodeResource(res, R.drawable.option);
        gfx[1] = Bitmap.createScaledBitmap(
                gfx[1],
                (int) (gfx[1].getWidth() * aspRatLess),
                (int) (gfx[1].getHeight() * aspRatLess),
                true
        );
        // gfx[5] is the option button at 90 percent height, used for the main-menu buttons.
        gfx[5] = Bitmap.createScaledBitmap(
                gfx[1],
                gfx[1].getWidth(),
                (int) (gfx[1].getHeight() * 0.9f),
                true
        );
        gfx[3] = BitmapFactory.decodeResource(res, R.drawable.background);
        scaler.reset();
        // Stretches the background to fill the canvas, separately on each axis.
        scaler.postScale((float) width / gfx[3].getWidth(), (float) height / gfx[3].getHeight());
        scaler.postTranslate(0, 0);
        gfx[4] = BitmapFactory.decodeResource(res, R.drawable.flare);
        scaler1.reset();
        scaler1.postScale(aspRatLess, aspRatLess);
        // Four fixed flares for the menu screens, placed in design units at 1x, 2x, 3x and 3x
        // aspRatLess; scaler3 and scaler4 start partly off-screen to the left and above.
        scaler1.postTranslate(402 * aspRatWidth, 726 * aspRatHeight);
        scaler2.reset();
        scaler2.postScale(2 * aspRatLess, 2 * aspRatLess);
        scaler2.postTranslate(10 * aspRatWidth, 220 * aspRatHeight);
        scaler3.reset();
        scaler3.postScale(3 * aspRatLess, 3 * aspRatLess);
        scaler3.postTranslate(
                0 - gfx[4].getWidth()/2*aspRatLess * 2f,
                (int) (560 * aspRatHeight)
        );
        scaler4.reset();
        scaler4.postScale(3 * aspRatLess, 3 * aspRatLess);
        scaler4.postTranslate(
                (int) (199 * aspRatWidth),
                (int) (0 - (gfx[4].getHeight()/2*aspRatLess * 3f))
        );
        gfx[8] = BitmapFactory.decodeResource(res, R.drawable.divider);
        // The divider and clock bar span the full width, with their height scaled by aspRatWidth.
        gfx[8] = Bitmap.createScaledBitmap(
                gfx[8],
                width,
                (int) (gfx[8].getHeight() * aspRatWidth),
                true
        );
        gfx[9] = BitmapFactory.decodeResource(res, R.drawable.clock);
        gfx[9] = Bitmap.createScaledBitmap(
                gfx[9],
                width,
                (int) (gfx[9].getHeight() * aspRatWidth),
                true
        );
        gfx[10] = BitmapFactory.decodeResource(res, R.drawable.starflare);
        gfx[10] = Bitmap.createScaledBitmap(
                gfx[10],
                (int) (gfx[10].getWidth() * aspRatLess),
                (int) (gfx[10].getHeight() * aspRatLess),
                true
        );
        gfx[11] = BitmapFactory.decodeResource(res, R.drawable.starflare);
        // Three sizes of the same sparkle image: 1x, 1.5x by 1.25x, and 0.5x aspRatLess.
        gfx[11] = Bitmap.createScaledBitmap(
                gfx[11],
                (int) (gfx[11].getWidth() * aspRatLess * 1.5),
                (int) (gfx[11].getHeight() * aspRatLess * 1.25),
                true
        );
        gfx[12] = BitmapFactory.decodeResource(res, R.drawable.starflare);
        gfx[12] = Bitmap.createScaledBitmap(
                gfx[12],
                (int) (gfx[12].getWidth() * aspRatLess * 0.5),
                (int) (gfx[12].getHeight() * aspRatLess * 0.5),
                true
        );
        gfx[13] = BitmapFactory.decodeResource(res, R.drawable.logo);
        gfx[13] = Bitmap.createScaledBitmap(
                gfx[13],
                (int) (gfx[13].getWidth() * aspRatLess * 0.85f),
                (int) (gfx[13].getHeight() * aspRatLess * 0.85f),
                true
        );
        // Menu spacing is 1.4 button heights, and mmBtnY is half a spacing above the logo's
        // bottom. With a 170-pixel logo and a 60-pixel button, the spacing is 84, mmBtnY is 128
        // and button 1 starts at 212.
        mmBtnSpac = (int) (gfx[5].getHeight() * 1.4f);
        mmBtnY = (int) (gfx[13].getHeight() - (mmBtnSpac * 0.5f));
        gfx[20] = BitmapFactory.decodeResource(res, R.drawable.magnifier);
        gfx[20] = Bitmap.createScaledBitmap(
                gfx[20],
                (int) (gfx[20].getWidth() * aspRatLess),
                (int) (gfx[20].getHeight() * aspRatLess),
                true
        );
    }

    /**
     * Restores a game from the flat array saveGame writes: 15 header fields, then cell, word, line
     * and flare blocks in a fixed order. It returns false when there is no save, when the saved
     * game was finished, or on any parse error, which also clears the save.
     */
    private boolean loadGame() {
        scoreSubmitted = false;
        String[] settings = savedGame.getSettings();
        // "noSettings" in slot 0 marks an empty save.
        if (settings[0].equals("noSettings")) {
            return false;
        }
        int count;
        try {
            letSize = Integer.parseInt(settings[0]);
            letsCol = Integer.parseInt(settings[1]);
            letsRow = Integer.parseInt(settings[2]);
            numWordsGame = Integer.parseInt(settings[3]);
            wordLineSize = Integer.parseInt(settings[4]);
            tLI = Integer.parseInt(settings[5]);
            letLineH = Integer.parseInt(settings[6]);
            cutOff = Integer.parseInt(settings[7]);
            letWidth = letHeight = Integer.parseInt(settings[8]);
            textSize = Integer.parseInt(settings[9]);
            numFlares = Integer.parseInt(settings[10]);
            timeSize = Integer.parseInt(settings[11]);
            allWordsFound = Boolean.parseBoolean(settings[12]);
            // A save with every word found is not resumed.
            if (allWordsFound) {
                return false;
            }
            int timeDifference = Integer.parseInt(settings[13]);
            gameComplete = Boolean.parseBoolean(settings[14]);
            // Sets the start back by the saved elapsed time, so the clock continues from where it
            // was.
            timeGameStarted = System.currentTimeMillis() - timeDifference;
            // Same centring formulas as newGame.
            boardX = (int) ((width - letWidth * 1.5 * letsCol) / 2.0 + letWidth / 2);
            boardY = (int) ((cutOff - letHeight * 1.5 * letsRow) / 2.0 + letHeight / 2 + letHeight);
            board = new int[letsCol * letsRow];
            boardChar = new char[letsCol * letsRow];
            words = new String[numWordsGame];
            timeFound = new String[numWordsGame];
            numWPTL = new int[tLI];
            wordDirection = new int[numWordsGame];
            wordPlace = new int[numWordsGame];
            boardColor = new boolean[letsCol * letsRow];
            wordsFound = new boolean[numWordsGame];
            wordsColorR = new int[numWordsGame];
            wordsColorG = new int[numWordsGame];
            wordsColorB = new int[numWordsGame];
            flareX = new int[numFlares];
            flareY = new int[numFlares];
            whichFlare = new int[numFlares];
            lettersPerWord = new int[numWordsGame];
            showLine = new boolean[numWordsGame];
            // count ends at the cell count after the first block, and every later block reads from
            // count + 15 and advances count, so this order must match saveGame's exactly.
            for (count = 0; count < (letsCol * letsRow); count++) {
                board[count] = Integer.parseInt(settings[count + 15]);
            }
            for (int count1 = 0; count1 < (letsCol * letsRow); count1++) {
                boardChar[count1] = settings[count + 15].charAt(0);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                words[count1] = settings[count + 15];
                count++;
            }
            for (int count1 = 0; count1 < tLI; count1++) {
                numWPTL[count1] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                wordDirection[count1] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                wordPlace[count1] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < (letsCol * letsRow); count1++) {
                boardColor[count1] = Boolean.parseBoolean(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                wordsFound[count1] = Boolean.parseBoolean(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                wordsColorR[count1] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                wordsColorG[count1] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                wordsColorB[count1] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int i = 0; i < numFlares; i++) {
                flareX[i] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int i = 0; i < numFlares; i++) {
                flareY[i] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int i = 0; i < numFlares; i++) {
                whichFlare[i] = Integer.parseInt(settings[count + 15]);
                count++;
            }
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                timeFound[count1] = settings[count + 15];
                count++;
            }
            // showHideWords may be missing from the end of the array; an index past the end or a
            // null entry leaves it false, which shows the words.
            if ((count+15)<settings.length){
                if(settings[count + 15]!=null) {
                    showHideWords = Boolean.parseBoolean(settings[count + 15]);
                }
                else showHideWords = false;
            }
            else showHideWords = false;
            // Derived arrays are rebuilt from the words rather than stored.
            wordsChar = new char[numWordsGame][100];
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                showLine[count1] = false;
                for (int count2 = 0; count2 < words[count1].length(); count2++) {
                    wordsChar[count1][count2] = words[count1].charAt(count2);
                }
                lettersPerWord[count1] = words[count1].length();
            }
            // Flare matrices are rebuilt from the saved position and size index.
            scaler5 = new Matrix[numFlares];
            for (int i = 0; i < numFlares; i++) {
                scaler5[i] = new Matrix();
                scaler5[i].reset();
                scaler5[i].postScale(scaleFactor[whichFlare[i]], scaleFactor[whichFlare[i]]);
                scaler5[i].postTranslate(flareX[i], flareY[i]);
            }
            return true;
        } catch (Exception e) {
            // Corrupt save data: discard it
            savedGame.clear();
            return false;
        }
    }


    /**
     * Picks a new channel, direction, span and step, and clamps all three channels into 0..255
     * after an overshoot.
     */
    private static void switchEvent1(){
        whichCol = getRandomInt(0,2);
        whichDir = getRandomInt(0,1);
        type1EventTimer = getRandomInt(0,150);
        type1EventIncr = 0;
        // keep the colour components within 0..255
        if(RR<0)
            RR = 0;
        if(RR>255)
            RR = 255;
        if(G<0)
            G=0;
        if(G>255)
            G=255;
        if(B<0)
            B=0;
        if(B>255)
            B=255;
        howMuch4 = getRandomInt(3,15);
    }
    /**
     * Returns the magnitude: -4 gives 4.
     */
    private static int abs(int value){
        int a = 1;
        if(value<0){
            a=-1;
        }
        return value*a;
    }
    /**
     * Returns 0 for every input, so each height - greaterOf(adH) in the layout equals height.
     */
    private static int greaterOf(int value){
        return 0;
    }

    /**
     * Writes the board only in state 0 and before completion. saving is raised during the write so
     * touches are ignored and the banner shows, and it is cleared at the end in every case.
     */
    public void saveGame(){
        if(!gameComplete) {
            saving = true;
            if (state == 0) {
                try {
                    // Slots after the last one written stay null. A board whose fields need more
                    // than 3000 slots throws, and the catch then writes the empty marker.
                    String allData[] = new String[3000];
                    allData[0] = "" + letSize;
                    allData[1] = "" + letsCol;
                    allData[2] = "" + letsRow;
                    allData[3] = "" + numWordsGame;
                    allData[4] = "" + wordLineSize;
                    allData[5] = "" + tLI;
                    allData[6] = "" + letLineH;
                    allData[7] = "" + cutOff;
                    allData[8] = "" + letHeight;
                    allData[9] = "" + textSize;
                    allData[10] = "" + numFlares;
                    allData[11] = "" + timeSize;
                    allData[12] = "" + allWordsFound;
                    // Elapsed ms, which loadGame uses to set timeGameStarted back.
                    allData[13] = "" + (System.currentTimeMillis() - timeGameStarted);
                    allData[14] = "" + gameComplete;
                    int spot = 15;
                    for (int a = 0; a < letsCol * letsRow; a++) {
                        allData[a + spot] = "" + board[a];
                    }
                    spot += letsCol * letsRow;
                    for (int a = 0; a < letsCol * letsRow; a++) {
                        allData[a + spot] = "" + boardChar[a];
                    }
                    spot += letsCol * letsRow;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + words[a];
                    }
                    spot += numWordsGame;
                    for (int a = 0; a < tLI; a++) {
                        allData[a + spot] = "" + numWPTL[a];
                    }
                    spot += tLI;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + wordDirection[a];
                    }
                    spot += numWordsGame;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + wordPlace[a];
                    }
                    spot += numWordsGame;
                    for (int a = 0; a < letsCol * letsRow; a++) {
                        allData[a + spot] = "" + boardColor[a];
                    }
                    spot += letsCol * letsRow;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + wordsFound[a];
                    }
                    spot += numWordsGame;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + wordsColorR[a];
                    }
                    spot += numWordsGame;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + wordsColorG[a];
                    }
                    spot += numWordsGame;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + wordsColorB[a];
                    }
                    spot += numWordsGame;
                    for (int a = 0; a < numFlares; a++) {
                        allData[a + spot] = "" + flareX[a];
                    }
                    spot += numFlares;
                    for (int a = 0; a < numFlares; a++) {
                        allData[a + spot] = "" + flareY[a];
                    }
                    spot += numFlares;
                    for (int a = 0; a < numFlares; a++) {
                        allData[a + spot] = "" + whichFlare[a];
                    }
                    spot += numFlares;
                    for (int a = 0; a < numWordsGame; a++) {
                        allData[a + spot] = "" + timeFound[a];
                    }
                    spot += numWordsGame;
                    // showHideWords is the last slot, which loadGame reads only if it exists.
                    allData[spot] = "" + showHideWords;

                    savedGame.saveSettings(allData);

                } catch (Exception e) {
                    try {
                        // On any failure the save is replaced by the "noSettings" marker, which
                        // loadGame treats as no save.
                        String allData[] = new String[]{"noSettings", "noSettings", "~"};
                        savedGame.saveSettings(allData);
                    } catch (Exception e2) {
                    }
                }
            }
        }
        saving = false;
    }
    /**
     * Errors from clearing are ignored.
     */
    private void clearSavedGame() {
        try {
            savedGame.clear();
        } catch (Exception e){

        }
    }
    /**
     * Back key: in game it requests a save followed by the main menu on the next update. Other
     * states go to the main menu, with a rater request after the results screen. Every change here
     * goes to state 2, which none of the later tests matches.
     */
    public void doBack(){
        if(state==0){
            if(soundOn){
                sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1);
            }
            if(!gameComplete)
                saving = true;
            doSaveGame = true;
        }
        if(state==1){
            if(soundOn){
                sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1);
            }
            state = 2;
        }
        if(state==3){
            if(soundOn){
                sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1);
            }
            state = 2;
            doAppRater = true;
        }
        if(state==8){
            if(soundOn){
                sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1);
            }
            state = 2;
        }
        if(state==9){
            if(soundOn){
                sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1);
            }
            state = 2;
        }
    }
			}
