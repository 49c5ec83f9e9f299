package zentetra.wordSearch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Random;

/**
 * Runs one-time setup and then the fixed-rate update and draw loop. Most state is static, so it is
 * shared by every instance.
 */
class GameThread extends Thread {
							private static SurfaceHolder mSurfaceHolder; //for the view we draw to
							private Context mContext; //gets info about app, graphics loads, etc.
							private Handler mHandler;
							public static int state;
							private int mCanvasWidth; //canvas width
							private int mCanvasHeight;
							private long mLastTime; //time from last frame, used to keep frames the same length
							public static boolean initialized; //if you have run through initialization code yet
							public static final boolean isAmazon = false;
							public static int Sleeper; //pause left over in the middle of a frame, for debugging
							public static int SPEED; //target frame length; sleep is whatever is left over so all frames are same speed
							private static Resources res; //used to get drawables from resource folder.
							private static Canvas c; //the canvas to draw to
							private mainAct mAct; //main activity, so we can show ads and such
							private static float aspRatWidth, aspRatHeight, aspRatLess, aspRatAd; //aspect ratios of canvas
							private static Message msg;
							private int width, height;
							private static int B, G, RR;
							private static Bitmap debugLogo;
							private static Matrix debugScaler; //used to scale and center the debug logo
							public static boolean mRun, cnull; //mRun while game is running, cnull when a frame was drawn and must be posted
							private static int type1EventTimer, type1EventIncr; //random event timers and increment
							public int type1;
							private static Rect tempBounder; //used to find bounding box of text
							public static boolean paused; //pausing
							private static final int frameRate = 45;
							private static Random randomizer; //generate pseudo random values
							private static String text; //temporary string
							public static boolean menuPause;
							public static boolean startMusic;
							private static SoundPool sp;
							private MediaPlayer mp1;
							HashMap<Integer, Integer> hmap;
							private static float musicVol;
							private Bitmap[] gfx;
							private static Matrix scaler, scaler1, scaler2, scaler3, scaler4, scaler5[];
							private static float[] scaleFactor;
							private Path pathPP;
							public static boolean doNewGame;
							public static boolean doFace;
							public static boolean doRestartMusic;
							private static Typeface font;
							private static String[] settings;
							private static final String[] themeNames = {"White, Black Letters", "Black, White Letters", "Red", "Green",
									"Flat White", "Flat Black"};
							private static Paint paint; //general painter - reused as needed using setSize etc
							private int tempStopLetter;
							private boolean starFlare;
							private int[] flareX, flareY, starS, starX, starY, whichFlare;
							private int numFlares, starFlareStarted,starFlareWordFound;
							private int mAIW;
							private boolean doStarFlare;
							public int numInters;
							public static int adH;
							private static int howMuch4, whichCol, whichCol4, whichDir, whichDir4;
							private static final int remAd = 3;
							public String text1;
							private boolean dispLoading;
							private long dispLoadingTime;
							private boolean dispNoSaved;
							private long noSavedTime;
							private static saveGame savedGame;
							private boolean doMoreGames, doAchiev, doAppRater, doLoadGame, doSaveGame, doScoreLoop;
							public boolean loaded1, doneLoadingMoreApps, firstTimeMoreApps, imageLoaded;
							public Bitmap moreAppsImage;
							private int moreAppsX, moreAppsY;
							public static boolean adVisible;
							public String appPackage1;
							private static Typeface typef;
							public int row;
							private boolean allWordsFound;
							private int[] board;
							private char[] boardChar;
							private boolean[] boardColor;
							private int boardX, boardY;
							private Bundle bund;
							private ColorFilter cfBlack, cfBlue, cfCyan, cfGreen, cfPaper, cfRed, cfWhite;
							private int cutOff;
							private boolean downed;
							private boolean flash;
							private int flashA;
							private long flashTime;
							private int fontSizeMenu;
							private boolean foundOne;
							private boolean gameComplete;
							private String[] gameWords;
							private int gg;
							private int letHeight, letLineH, letSize, letWidth, letsCol, letsRow;
							private String[] letters;
							private int lettersPerSelect;
							private int[] lettersPerWord;
							private boolean magOn;
							private int magX, magY;
							private int menuFontHeight, menuFontWidth;
							private int mmBtnSpac, mmBtnY;
							private int numLetters, numLists, numThemes;
							private int[] numWPTL;
							private int numWordsGame;
							private int[] numWordsList;
							private long pauseTime;
							private boolean saving;
							private boolean scoreAlready;
							private long scoreAlreadyTime;
							private boolean scoreSubmitted;
							private int selectDirection, selectStartX, selectStartY, selectStopX, selectStopY;
							private boolean showHideWords;
							private boolean[] showLine;
							private long showLineTime;
							private boolean showingLines;
							private boolean soundOn;
							private int startLetter, stopLetter;
							private String[] strPuzzleSize;
							private int tLI;
							private int textHeight;
							private String[] textLines;
							private int textSize, textWidth;
							private long timeE;
							private String timeElapsed;
							private String[] timeFound;
							private long timeGameStarted;
							private int timeSize;
							private int tt;
							private int whichFont, whichList, whichTheme;
							private int[] wordDirection;
							private int wordLineSize;
							private int[] wordPlace;
							private boolean wordSelect;
							private String wordSelectedB, wordSelectedF;
							private String[] words;
							private String[] wordsCat;
							private char[][] wordsChar;
							private int[] wordsColorB, wordsColorG, wordsColorR;
							private boolean[] wordsFound;
							private String[][] wordsList;
							
							
							/**
							 * Returns a value from min to max, both included; getRandomInt(3, 5)
							 * is nextInt(3) + 3, so 3, 4 or 5. The randomizer is only created
							 * inside run, and max must be at least min or nextInt throws.
							 */
							private static int getRandomInt(int min, int max) { //use this to get random number from min to max
								
									return randomizer.nextInt(max - min + 1) + min;
								
							}	
							
							public GameThread() { //initialization code is mostly in run
								initialized = false; //havent actually initialized anything yet
								
								paused=false; //make sure we are not paused
							}
							
				
							/**
							 * A null activity keeps the one already held, but the handler is
							 * always replaced, even by null.
							 */
							public void setAct (mainAct mainActivity, Handler mainHandler) {
								if (mainActivity!=null) //keep the previous activity if none is passed in
									mAct = mainActivity;
								mHandler = mainHandler;
							}
										
							public void setView (SurfaceHolder surfaceHolder, Context context, 
									int width, int height) {
								mSurfaceHolder = surfaceHolder;
								// Keeps the application context, so this long-lived thread does
								// not hold on to an activity.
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
								// Moves the start time forward by the paused span so paused time
								// never counts. For example, paused at 10000 and resumed at 13000
								// moves timeGameStarted 3000 ms later. This relies on pause()
								// having set pauseTime first.
								timeGameStarted += System.currentTimeMillis() - pauseTime; //take difference between when we paused and now and add it to our starting time so time doesn't count while paused
								paused = false; //unpause the drawer
								
							}
							
										
			/* The actual game loop */
							@Override
							public void run() {
								 long now =  System.currentTimeMillis();
								 // Spins without sleeping until setView supplies a nonzero width.
								 // The whole setup then runs once, and setting initialized at the
								 // end leaves this loop.
								 while (!initialized) { //wait until setView has given us a canvas size
									 state=10000;
										if (mCanvasWidth==0) { continue; }
										 
										//initialize painter
										paint = new Paint(); //create our reused painter
										
										 res = mContext.getResources();
										
										//get aspect ratio
										aspRatWidth = mCanvasWidth / 480.0f;
										aspRatHeight = mCanvasHeight / 800.0f;
										if (aspRatWidth <aspRatHeight)  {
											aspRatLess = aspRatWidth;
										} else {
											aspRatLess = aspRatHeight;
										}
										// Unlike the others, this ratio divides the height by 480.
										aspRatAd =  mCanvasHeight/480.0f;
										width = mCanvasWidth;
										height = mCanvasHeight;
										
										//the rect (bounding box, width & height) of a piece of text, used a lot
										tempBounder = new Rect();
										
										//load splash
										debugLogo = BitmapFactory.decodeResource(res, R.drawable.zentetra);
										debugScaler = new Matrix();
										debugScaler.reset();
										// The logo is scaled by the width ratio on both axes to
										// keep its shape, then centred. A 200 px logo at ratio 1.5
										// on a 720 px canvas is 300 px wide and sits at x = 210.
										debugScaler.postScale(aspRatWidth, aspRatWidth);
										debugScaler.postTranslate((mCanvasWidth-debugLogo.getWidth()*aspRatWidth)/2.0f, (mCanvasHeight-debugLogo.getHeight()*aspRatWidth)/2.0f);
										
										// 22 ms per frame gives about 45 frames a second, matching
										// frameRate.
										SPEED = 22; //target frame length in ms
										randomizer = new Random(System.currentTimeMillis()); //different seed every time
										try { //try to draw logo as well, so we dont see black screen for a bit
											// Set only once a canvas was locked and drawn on. The
											// finally block posts the canvas only in that case.
											cnull = false;
											if (mSurfaceHolder != null) {
												c = mSurfaceHolder.lockCanvas();
												synchronized (mSurfaceHolder) {
													if (null != c) {
									
												doDraw (c); //draw our logo
												cnull = true;
									
													}
												}
											}
										} catch (Exception e) {
								
										} finally {
											// do this in a finally so that if an exception is thrown
											// during the above, we don't leave the Surface in an
											// inconsistent state
											if (c != null && cnull) {
												mSurfaceHolder.unlockCanvasAndPost(c);
												
											}
										}
										
									 	width = mCanvasWidth;
						    			height = mCanvasHeight;
										
										 loadGFX();
										 
									musicVol=1.0f;
																		
									hmap = new HashMap<Integer, Integer>();
									// With at most one stream, starting a new sound while one
									// plays stops the older one. Keys 1 to 5 in hmap map to the
									// loaded sound ids.
									sp = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);
									hmap.put(1, Integer.valueOf(sp.load(mContext, R.raw.correct, 1)));
									hmap.put(2, Integer.valueOf(sp.load(mContext, R.raw.miss, 1)));
									hmap.put(3, Integer.valueOf(sp.load(mContext, R.raw.click, 1)));
									hmap.put(4, Integer.valueOf(sp.load(mContext, R.raw.bling, 1)));
									hmap.put(5, Integer.valueOf(sp.load(mContext, R.raw.complete, 1)));
									
									font = Typeface.createFromAsset(mContext.getAssets(), "code.otf"); 
									paint.setTypeface(font);
									
									doRestartMusic = true;
									mRun = true;
									
									 // The splash frame was already posted above, so the logo
									 // bitmap is freed here.
									 debugLogo.recycle();
				    				 debugLogo = null;
				    				 
				    				 //null the graphic matrices
				    				 debugScaler=null;
				    				
									numLists = 54;
									
									 // Each row is replaced below by the array from resources. Its
									 // real length comes from that resource, not from 125.
									 wordsList = new String[numLists][125];
									 numWordsList = new int[numLists];
									 wordsCat = new String[numLists];
									//load strings from xml file
									 letters = mContext.getResources().getStringArray(R.array.letters);
									 // Same as letters.length.
									 numLetters = Array.getLength(letters); //total number of letters
									 
									 tempBounder =new Rect();
									 gameWords = mContext.getResources().getStringArray(R.array.gamewords);
									
									 // Puzzle size labels are taken from fixed indexes of
									 // gamewords, so that resource needs at least 27 entries.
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
									 
									// Entry 0 of every list is its category name. So numWordsList
									// counts that heading too, and a list of 20 words has a count
									// of 21.
									for (int gg=0;gg<numLists;gg++) { //set number of words in each list, first entry is the category
										numWordsList[gg]=Array.getLength(wordsList[gg]);
										wordsCat[gg]=wordsList[gg][0];
									}
									
									//find suitable font size for menus
									paint.setTextSize(1);
									paint.getTextBounds("A", 0, 1, tempBounder);
									int i=1;
						    		// Grows the size one step at a time until the height of "A"
						    		// reaches 23 units scaled by aspRatLess. With aspRatLess 1.5
						    		// the target is 34.5 px; the first size at or above that stops
						    		// the loop, and one size less is kept so the text stays just
						    		// under it.
						    		while (tempBounder.height()<23.0f*aspRatLess) {
						    			i+=1;
						    			paint.setTextSize(i);
						    			paint.getTextBounds("A", 0, 1, tempBounder);
						    		}
						    		fontSizeMenu = i-1;
						    		paint.setTextSize(fontSizeMenu);
						    		paint.getTextBounds("A", 0, 1, tempBounder);
						    		menuFontWidth = menuFontHeight = tempBounder.height();
						    		//end find suitable font size for menu
						    		
									soundOn = options.getSoundOn(mContext); //get sound pref
									magOn = options.getMagOn(mContext); //get magnifier pref
									whichTheme = options.getTheme(mContext);
									
									savedGame = new saveGame(mContext, "saveData", 3001); //initialize our save game
									initialized=true;
									// From here the loop below runs; state held 10000 only while
									// setup was in progress.
									state = 2;

										showAd();
								
							}
										
							//and here is the main refresh loop:
									mLastTime = System.currentTimeMillis();
									
									while (mRun) {
										
										if(!paused) { //just pause drawing if supposed to be paused, else do everything
														updateGame();
													try {
														// lock screen to prevent 2 threads from trying to draw at same time
														if (mSurfaceHolder != null)
															c = mSurfaceHolder.lockCanvas();
														// Holding the holder's monitor while drawing orders
														// doDraw with any other code that locks the same
														// holder.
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
															// Posts only a canvas that was actually locked. An
															// IllegalStateException from unlocking is swallowed
															// so the loop keeps running.
															if (c != null)
																mSurfaceHolder.unlockCanvasAndPost(c);
														} catch (IllegalStateException e) {
															
														}
													}
													
											
													now = System.currentTimeMillis();
													// Remaining budget of the 22 ms frame after update
													// and draw. If a frame took 15 ms the thread sleeps
													// 7 ms. At 18 ms it would sleep 4 ms, which is
													// skipped because only leftovers above 5 ms are
													// slept. A frame that overran gives a negative value
													// and is never slept.
													int sleeper = (int) ((int)SPEED - (int)(now - mLastTime));
													
													Sleeper = sleeper;
						    						
						    						
						    						if (sleeper > 5) {
						    							try {
								  							 Thread.sleep(sleeper);
								  						} catch (InterruptedException e) {
								  							
								  						}
						    						}
													
													// Taken after the sleep, so the next frame's elapsed
													// time covers its own update and draw only.
													mLastTime = System.currentTimeMillis();
										} else {
											 try  {
												// While paused, nothing is updated or drawn; the
												// thread just wakes every 250 ms to check the flags.
												Thread.sleep(250); //no need to drain cpu when paused
											 } catch (InterruptedException e) {
										
											 }
											// Reset so the first frame after resuming does not
											// count the paused time as frame time.
											mLastTime = System.currentTimeMillis();
										}
									}
						}
							
								
			}
