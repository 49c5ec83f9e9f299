package zentetra.wordSearch;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

class GameThread extends Thread {

	private static float[] scaleFactor;
	private static float aspRatLess;

	private static Typeface font;

	private int[] board;
	private char[] boardChar;
	private int letsCol;
	private int letsRow;
	private int letWidth;
	private int letHeight;
	private int cutOff;
	private int letLineH;
	private Bitmap[] gfx;
	private int boardX;
	private int boardY;
	private String[] words;
	private int[] lettersPerWord;
	private char[][] wordsChar;
	private int numWordsGame;
	private String[] letters;
	private int numLetters;
	private boolean[] boardColor; // shows which letters tb highlighted
	private int tLI; // total line index, or number of lines
	private int[] numWPTL; // number of words per total lines
	private int[] wordDirection;
	private int[] wordPlace;
	private int width;
	private int height;
	public static int state;
	private String wordSelectedF;
	private String wordSelectedB;
	private int[] numWordsList;
	private String[][] wordsList;
	private int letSize;
	private int[] flareX;
	private int[] flareY;
	private int[] whichFlare;
	private int numFlares;
	private int textSize;
	private boolean[] wordsFound;
	private String[] timeFound;
	private int[] wordsColorR;
	private int[] wordsColorG;
	private int[] wordsColorB;
	private boolean scoreSubmitted;
	private boolean starFlare;
	private int whichList;
	public static int adH;
	private boolean[] showLine;
	private int timeSize;
	private int wordLineSize;
	private static Matrix[] scaler5;
	private long timeGameStarted;
	private boolean gameComplete;
	private boolean allWordsFound;

	/**
	 * Sizes the grid and word list for the screen, picks distinct words, places them on the board
	 * and resets the found state. Returns false only when word placement runs past 1000 candidates
	 * on one board.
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
			// letSize 4 is set only here, so its 8 by 13 grid with 5 words is the same at every
			// height.
			letsCol = 8;
			letsRow = 13;
			numWordsGame = 5;
		}
		// The checks run in order, so later matches overwrite earlier ones. For a given height the
		// largest threshold it passes wins, and the two exact resolutions below override every
		// threshold.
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
		} else {
			wordTextBase = 16;
		}
		if (height > 450) {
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
		boolean tooLarge = true;
		// Control how many failed attempts on board size
		int xBy = 0;
		String line = "";

		do {

			// These arrays are rebuilt on every pass because letsRow may have shrunk.
			board = new int[letsCol * letsRow];
			boardChar = new char[letsCol * letsRow];
			lettersPerWord = new int[numWordsGame];

			aPaint.setTypeface(font);
			aPaint.setTextSize(1);
			boolean finished = true;

			int numSteps2 = 1; // number of steps to get word size
			while (finished) {
				numSteps2++;
				aPaint.setTextSize(numSteps2);
				aPaint.getTextBounds("A", 0, 1, bounds);
				// With wordTextBase 16 and aspRatLess 1.5 the limit is 24 px. wordLineSize becomes
				// the size just below the first one whose "A" reaches 24 px.
				if (bounds.height() >= wordTextBase * aspRatLess) {
					finished = false;
					// one size below the first that reaches the limit
					aPaint.setTextSize(numSteps2 - 1);

					wordLineSize = numSteps2 - 1;
				}
			}

			int wordLength;
			words = new String[numWordsGame];
			int i, j;
			// create wordlist
			for (i = 0; i < numWordsGame; i++) {
				// Subtracting 1 from a draw of at least 2 means index 0 of the list is never
				// picked.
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
					// On a duplicate, i-- redraws the same slot. The list therefore needs at least
					// numWordsGame distinct words past index 0, or this loop never ends.
					i--;
				}
			}// end of for

			// Words longer than 100 characters do not fit in a row of wordsChar.
			wordsChar = new char[numWordsGame][100]; // max word length

			for (i = 0; i < numWordsGame; i++) {
				for (j = 0; j < words[i].length(); j++) {
					wordsChar[i][j] = words[i].charAt(j);
				}
				// get length for board generation
				wordLength = words[i].length();
				lettersPerWord[i] = wordLength;
			}

			// need to know how many words per line
			numWPTL = new int[40];
			int p = 0; // number of words on the current line
			tLI = 0; // total line index
			line = "";
			// Greedy wrapping: each word is appended with " ." until the measured line is wider
			// than the screen. That word then starts a new line, and the previous line's word
			// count is stored.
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
			// The last line never overflows, so its words are added here.
			if (p < numWordsGame) {
				// the words of the last line are not counted yet
				int temp = numWordsGame - p;
				numWPTL[tLI] = temp;
				tLI++;
			}

			aPaint.getTextBounds("A", 0, 1, bounds);
			// Each word-list line is 1.35 times the height of "A", so a 20 px "A" gives a 27 px
			// line.
			letLineH = (int) ((double) bounds.height() * 1.35);

			// The board gets the height left after the ad, the word-list lines plus two spare
			// lines, and twice the height of gfx[8]. With height 800, ad 50, tLI 3, letLineH 27
			// and gfx[8] 40, cutOff is 800 - 50 - 135 - 80 = 535.
			cutOff = height - greaterOf(adH) - (tLI + 2) * letLineH - gfx[8].getHeight() * 2;
			finished = true;
			numSteps2 = 1; // number of steps to get height
			double tempWidth;
			double tempHeight;
			while (finished) {
				numSteps2++;
				aPaint.setTextSize(numSteps2);
				aPaint.getTextBounds("A", 0, 1, bounds);

				// Each cell takes 1.5 times the letter height. The size grows until the grid would
				// pass the screen width or cutOff, and the size before that is kept.
				tempWidth = 1.5 * (double) bounds.height() * (double) letsCol;
				tempHeight = 1.5 * (double) bounds.height() * (double) letsRow;
				if (tempWidth > (double) width) {
					finished = false;
					textSize = numSteps2 - 1;
					aPaint.setTextSize(textSize);
					aPaint.getTextBounds("A", 0, 1, bounds);

					// Cells are square, so both letWidth and letHeight come from the height of
					// "A".
					letWidth = bounds.height();
					letHeight = bounds.height();
				} else if (tempHeight > (double) cutOff) {
					finished = false;
					textSize = numSteps2 - 1;
					aPaint.setTextSize(textSize);
					aPaint.getTextBounds("A", 0, 1, bounds);

					letWidth = bounds.height();
					letHeight = bounds.height();
				}
			}
			// while more than one letter of width is left over, drop a row so the letters can grow
			if ((double) width - (double) letWidth * 1.5 * (double) letsCol > (double) letWidth) {
				// Each row dropped lets the next pass try a larger letter, because the height
				// limit eases.
				letsRow--;
			} else {
				tooLarge = false;
			}

			xBy++;

			// After 10 attempts, reset the sizes and lay out once more
			if (xBy > 10) {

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
				if (height > 450) {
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
				finished = true;

				numSteps2 = 1; // number of steps to get word size
				while (finished) {
					numSteps2++;

					aPaint.setTextSize(numSteps2);
					aPaint.getTextBounds("A", 0, 1, bounds);
					if (bounds.height() >= wordTextBase * aspRatLess) {
						finished = false;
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
					wordLength = words[i].length();
					lettersPerWord[i] = wordLength;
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
					int temp = numWordsGame - p;
					numWPTL[tLI] = temp;
					tLI++;
				}

				aPaint.getTextBounds("A", 0, 1, bounds);
				letLineH = (int) ((double) bounds.height() * 1.35);

				cutOff = height - greaterOf(adH) - (tLI + 2) * letLineH - gfx[8].getHeight() * 2;
				finished = true;
				numSteps2 = 1; // number of steps to get height
				while (finished) {
					numSteps2++;

					aPaint.setTextSize(numSteps2);
					aPaint.getTextBounds("A", 0, 1, bounds);
					tempWidth = 1.5 * (double) bounds.height() * (double) letsCol;
					tempHeight = 1.5 * (double) bounds.height() * (double) letsRow;
					if (tempWidth > (double) width) {
						finished = false;
						textSize = numSteps2 - 1;
						aPaint.setTextSize(textSize);
						aPaint.getTextBounds("A", 0, 1, bounds);

						letWidth = bounds.height();
						letHeight = bounds.height();
					} else if (tempHeight > (double) cutOff) {
						finished = false;
						textSize = numSteps2 - 1;
						aPaint.setTextSize(textSize);
						aPaint.getTextBounds("A", 0, 1, bounds);

						letWidth = bounds.height();
						letHeight = bounds.height();
					}
				}
				// After this layout the loop ends whatever width is left over.
				tooLarge = false;

			}

		} while (tooLarge);

		// letWidth is proportional to letHeight
		boardX = (int) (((double) width - (double) letWidth * 1.5 * (double) letsCol) / 2.0 + (double) (letWidth / 2));
		// Centres the grid vertically within cutOff, then moves it down by a letter and a half.
		boardY = (int) (((double) cutOff - (double) letHeight * 1.5 * (double) letsRow) / 2.0
				+ (double) (letHeight / 2) + (double) letHeight);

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

			// Each channel is drawn at 100 or more, so no word colour comes out near black.
			wordsColorR[i5] = getRandomInt(100, 235);
			wordsColorB[i5] = getRandomInt(100, 235);
			wordsColorG[i5] = getRandomInt(100, 235);
		}

		boolean restart = false;
		do {
			// Every cell first gets a random letter. Word letters then overwrite their cells
			// below, so filler never touches a placed word.
			for (int i8 = 0; i8 < letsCol * letsRow; i8++) {
				int tC = getRandomInt(0, numLetters - 1);

				board[i8] = tC;
				boardChar[i8] = letters[board[i8]].charAt(0);
			}
			for (int i7 = 0; i7 < (letsCol * letsRow); i7++) {
				// boardColor marks the cells owned by placed words. It is cleared on every refill
				// so words from a failed board cannot block the new one.
				boardColor[i7] = false;
			}

			restart = false;
			int tempc = 0;
			int perm = 0;

			for (int i6 = 0; i6 < numWordsGame; i6++) {
				boolean intersect = false;
				int startFrom = 0;
				int tries = 0;
				while (!intersect) {
					// Directions 0 to 7 are N, S, W, E, NW, NE, SW, SE. Each step moves the cell
					// index by -letsCol, letsCol, -1, 1, -(letsCol + 1), -(letsCol - 1), letsCol -
					// 1 or letsCol + 1.
					wordDirection[i6] = getRandomInt(0, 7);

					while (true) {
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

									// When a letter of this word also occurs in an earlier word,
									// the start is moved relative to that earlier word's matching
									// letter, so the two words can share a cell.
									wordPlace[i6] = wordPlace[i3] + i4 * tempc + wordDirection[i6] * randomLet;
									// Setting i4 and i3 to their end values leaves both loops
									// after the first matching letter.
									i4 = lettersPerWord[i3];
									i3 = i6;
								}
							}
						}
						// perm is reset only when the board is refilled, so more than 1000
						// candidates on one board makes newGame return false.
						perm++;

						// After 1000 failures, give up
						if (perm > 1000) {
							return false;
						} // end of if

						// The start must lie on the board, and the row (index / letsCol) or column
						// (index % letsCol) must leave room for the word's length in its
						// direction. With letsCol 12, index 50 is row 4, column 2, so a 5-letter
						// word pointing north is rejected because 4 - 5 < 0.
						if (wordPlace[i6] >= 0 && wordPlace[i6] < letsCol * letsRow) {
							// does the word fit on the board in its direction
							if (wordDirection[i6] == 0 && (wordPlace[i6] / letsCol - lettersPerWord[i6]) >= 0) {
								intersect = true;
							}
							if (wordDirection[i6] == 1 && (wordPlace[i6] / letsCol + lettersPerWord[i6]) <= (letsRow - 1)) {
								intersect = true;
							}
							if (wordDirection[i6] == 2 && (wordPlace[i6] % letsCol - lettersPerWord[i6]) >= 0) {
								intersect = true;
							}
							if (wordDirection[i6] == 3 && (wordPlace[i6] % letsCol + lettersPerWord[i6]) <= (letsCol - 1)) {
								intersect = true;
							}
							if (wordDirection[i6] == 4
									&& (wordPlace[i6] / letsCol - lettersPerWord[i6]) >= 0
									&& (wordPlace[i6] % letsCol - lettersPerWord[i6]) >= 0) {
								intersect = true;
							}
							if (wordDirection[i6] == 5
									&& (wordPlace[i6] / letsCol - lettersPerWord[i6]) >= 0
									&& (wordPlace[i6] % letsCol + lettersPerWord[i6]) <= (letsCol - 1)) {
								intersect = true;
							}
							if (wordDirection[i6] == 6
									&& (wordPlace[i6] / letsCol + lettersPerWord[i6]) <= (letsRow - 1)
									&& (wordPlace[i6] % letsCol - lettersPerWord[i6]) >= 0) {

								intersect = true;
							}
							if (wordDirection[i6] == 7
									&& (wordPlace[i6] / letsCol + lettersPerWord[i6]) <= (letsRow - 1)
									&& (wordPlace[i6] % letsCol + lettersPerWord[i6]) <= (letsCol - 1)) {
								intersect = true;
							}

							// A cell already owned by a placed word may only be reused when it
							// holds the same letter.
							if (intersect == true) {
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
											intersect = false;
										}
									}
								}
							}

							// startFrom rotates which earlier word is tried first for a crossing,
							// wrapping to 0 once it reaches i6.
							startFrom++;
							if (startFrom >= i6) {
								startFrom = 0;
							}

							// tries counts only in-bounds candidates for this word, while perm
							// counts every candidate on the current board.
							tries++;

							// After 1000 failures on this word, restart board creation
							if (tries > 1000) {
								// Pushing i6 to numWordsGame ends the word loop, and intersect =
								// true leaves the while loop, so the do-while refills the whole
								// board.
								i6 = numWordsGame;
								restart = true;
								intersect = true;
							} // end of if
							// Any in-bounds candidate leaves the inner loop, so each try draws a
							// new direction as well as a new start.
							break;
						}
					}
				}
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
						// board stores letToNum of the letter, so board and boardChar stay in step
						// with each other.
						boardChar[wordPlace[i6] + i5 * tempc] = wordsChar[i6][i5];
						boardColor[wordPlace[i6] + i5 * tempc] = true;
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
			// whichFlare indexes scaleFactor, so scaleFactor needs an entry for every value
			// getRandomInt(0, 3) can return.
			flareX[i4] = getRandomInt(0, width);
			flareY[i4] = getRandomInt(0, height);
			whichFlare[i4] = getRandomInt(0, 3);
			scaler5[i4] = new Matrix();
			scaler5[i4].reset();
			// Scaling comes before the translation, so the flare grows about the origin and its
			// corner lands on (flareX, flareY).
			scaler5[i4].postScale(scaleFactor[whichFlare[i4]], scaleFactor[whichFlare[i4]]);
			scaler5[i4].postTranslate(flareX[i4], flareY[i4]);
		}

		// time text grows until it reaches half the height of gfx[9]
		aPaint.setTextSize(1);
		// line still holds the last word-list line from the layout, and that text is what the time
		// size is measured against.
		aPaint.getTextBounds(line, 0, line.length(), bounds);
		int timeBoundSize = 1;

		// timeSize is one step below the first size whose text reaches half the height of gfx[9].
		while (bounds.height() < gfx[9].getHeight() / 2) {
			timeBoundSize++;
			aPaint.setTextSize(timeBoundSize);
			aPaint.getTextBounds(line, 0, line.length(), bounds);
		}
		timeSize = timeBoundSize - 1;

		allWordsFound = false;

		// Time is measured in milliseconds from this point.
		timeGameStarted = System.currentTimeMillis();

		hideAd();
		// state is static, so every GameThread sees this reset.
		state = 0;

		return true;
	}// end of creating a new game
}
