package zentetra.wordSearch;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import java.util.HashMap;

class GameThread extends Thread {
    public static boolean doFace, doNewGame;
    public static int state;
    private static SoundPool sp;
    private mainAct mAct;
    private Handler mHandler;
    private static float musicVol, aspRatLess;
    private int boardX, boardY;
    private long showLineTime;
    private Bitmap[] gfx;
    private int numWordsGame;
    private boolean doMoreGames;
    private int[] wordPlace, wordDirection, lettersPerWord;

    private boolean[] showLine;
    private boolean flash, allWordsFound, gameComplete, showingLines;

    private int flashA;
    private long flashTime;

    private boolean doAppRater;

    private boolean soundOn;
    private int[] starX, starY, starS;
    private int starFlareStarted;
    private int starFlareWordFound;
    private boolean starFlare, doStarFlare;
    private Bundle bund;
    private static Message msg;
    HashMap<Integer, Integer> hmap;
    private boolean doScoreLoop, doAchiev, doSaveGame, doLoadGame;
    private boolean dispNoSaved, dispLoading, scoreAlready;
    private long noSavedTime, dispLoadingTime, scoreAlreadyTime;
    private long timeE, timeGameStarted;
    private String timeElapsed;

    private int letsCol;
    private int letHeight;
    private int letWidth;

    /**
     * Builds a star burst over the word at starFlareWordFound. Direction codes follow the comments
     * below: 0 up, 1 down, 2 left, 3 right, 4 up-left, 5 up-right, 6 down-left, 7 down-right. Any
     * other code leaves the box at 0,0.
     */
    private void newStarFlare() {
        //determine limits of the area the found word covers
        float start_x = 0, end_x = 0, start_y = 0, end_y = 0;
        //word extends to the right
        if (wordDirection[starFlareWordFound] == 3) {
            // Grid index to pixels: column is wordPlace % letsCol and row is wordPlace / letsCol,
            // each cell spaced 1.5 letter sizes. With letsCol 10, wordPlace 23 and letWidth 20,
            // column 3 gives boardX + 90.
            start_x = (float) (boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5));
            end_x = (float) ((boardX + (wordPlace[starFlareWordFound] % letsCol) * (letWidth * 1.5)) + (lettersPerWord[starFlareWordFound] - 1) * letWidth * 1.5);
            // The row's y is treated as a text baseline, so the box for a horizontal word spans
            // from 1.73 to 0.20 letter heights above it.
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
        // Two stars per letter; updateGame loops over the same count, so these arrays must keep
        // this length.
        starX = new int[lettersPerWord[starFlareWordFound] * 2];
        starY = new int[lettersPerWord[starFlareWordFound] * 2];
        starS = new int[lettersPerWord[starFlareWordFound] * 2];
        for (int i = 0; i < lettersPerWord[starFlareWordFound] * 2; i++) {
            // Reversed directions give end values smaller than start values, so the bounds are
            // ordered first. The star bitmap width is subtracted so stars can start left of the
            // word and still overlap it.
            if (start_x < end_x) starX[i] = getRandomInt((int) start_x - gfx[11].getWidth(), (int) end_x);
            else starX[i] = getRandomInt((int) end_x - gfx[11].getWidth(), (int) start_x);
            if (start_y < end_y) starY[i] = getRandomInt((int) start_y, (int) end_y);
            else starY[i] = getRandomInt((int) end_y, (int) start_y);
            starS[i] = getRandomInt(0, 2);
        }
        starFlareStarted = 0;
        starFlare = true;
    }

    private void updateGame() {
        if (state == 1 && GameThread.doNewGame) {
            // Cleared first so one request generates at most one round of attempts.
            GameThread.doNewGame = false;
            int tryCount = 0;
            // newGame may fail; it is called at most 11 times. If every call fails, no new game is
            // set up and nothing reports it.
            while (!newGame() && tryCount < 10) {
                tryCount = tryCount + 1;
            }
        }

        if (state == 0) {
            if (starFlare) {
                // Stars drift up one pixel per update while the flare lasts.
                for (int i = 0; i < lettersPerWord[starFlareWordFound] * 2; i++) starY[i]--;
                starFlareStarted++;
                // Flare length is scaled by aspRatLess. Only when the flare ends after the last
                // word does the completion sound and flash begin.
                if (starFlareStarted > 30 * aspRatLess) {
                    starFlare = false;
                    if (allWordsFound) {
                        if (soundOn) GameThread.sp.play(hmap.get(5), musicVol, musicVol, 1, 0, 1f);
                        flash = true;
                        flashA = 0;
                        flashTime = System.currentTimeMillis();
                    }
                }
            }
            if (flash) {
                // Flash alpha rises 10 per update, held at 255.
                flashA = flashA + 10;
                if (flashA > 255) flashA = 255;
                // After 500 ms the saved game is cleared and the game marked complete.
                if (System.currentTimeMillis() - flashTime > 500) {
                    flash = false;
                    clearSavedGame();
                    gameComplete = true;
                }
            }
            if (doStarFlare) {
                // Run after the flare update above, so the new flare begins moving on the next
                // update.
                newStarFlare();
                doStarFlare = false;
            }
            if (!allWordsFound) {
                // Example: 125000 ms gives timeM 2 and timeS 5, shown as "2:05".
                timeE = (int) (System.currentTimeMillis() - timeGameStarted);
                int timeM = (int) timeE / 1000 / 60;
                int timeS = (int) ((timeE - ((timeM * 1000) * 60)) / 1000);
                // Seconds below 10 are zero-padded.
                if (timeS >= 10) {
                    timeElapsed = timeM + ":" + timeS;
                } else {
                    timeElapsed = timeM + ":" + "0" + timeS;
                }
            }
        }

        if (state == 3 && (showingLines)) {
            for (int i = 0; i < numWordsGame; i++) {
                // Lines are revealed one at a time, word i at i × 500 ms after showLineTime, each
                // with a sound.
                if (!showLine[i] && (System.currentTimeMillis() - showLineTime > (i * 500))) {
                    showLine[i] = true;
                    if (soundOn) GameThread.sp.play(hmap.get(4), musicVol, musicVol, 1, 0, 1f);
                }
            }
            boolean bNone = true;
            for (int i = 0; i < numWordsGame; i++) {
                if (!showLine[i]) bNone = false;
            }
            // With numWordsGame 0 this stops showing lines at once.
            if (bNone) showingLines = false;
        }
        if (GameThread.doFace) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://www.facebook.com/pages/Example-Games/000000000000000"));
            mAct.startActivity(intent);
            GameThread.doFace = false;
        }

        if (doMoreGames) {
            // If nothing handles the market scheme, startActivity throws, and the web store page
            // is opened instead.
            try {
                mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=ExampleDev")));
            } catch (Exception exception) {
                mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")));
            }
            doMoreGames = false;
        }
        if (doScoreLoop) {
            // The handler reads the "scoreloop", "appRater" and "viz" keys; each request is sent
            // once and its flag cleared.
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
        if (doAppRater) {
            msg = mHandler.obtainMessage();
            bund = new Bundle();
            bund.putInt("appRater", 1);
            bund.putInt("viz", 1000);
            msg.setData(bund);
            mHandler.sendMessage(msg);
            doAppRater = false;
        }
        if (dispNoSaved) {
            // Each status message expires 3 seconds after it was set.
            if (System.currentTimeMillis() - noSavedTime > 3000) dispNoSaved = false;
        }
        if (dispLoading) {
            if (System.currentTimeMillis() - dispLoadingTime > 3000) dispLoading = false;
        }
        if (scoreAlready) {
            if (System.currentTimeMillis() - scoreAlreadyTime > 3000) scoreAlready = false;
        }
        if (doSaveGame) {
            saveGame();
            doSaveGame = false;
            showAd();
            // Saving always switches to state 2 with the ad shown.
            state = 2;
        }

        if (doLoadGame) {
            dispLoadingTime = System.currentTimeMillis();
            dispLoading = true;
            // On success play resumes in state 0. Otherwise the no-saved message shows for 3
            // seconds. dispLoading is cleared again below on both paths.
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

}
