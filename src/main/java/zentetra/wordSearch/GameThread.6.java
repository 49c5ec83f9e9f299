package zentetra.wordSearch;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class GameThread extends Thread {
    private Handler mHandler;
    private static Message msg;
    private MediaPlayer mp1;
    private Bitmap[] gfx;
    private ColorFilter cfRed,cfWhite,cfBlack,cfBlue, cfGreen,cfCyan,cfPaper;
    private Bundle bund;
    private static Resources res;
    public static boolean startMusic;
    private static String[] settings;
    private static Matrix scaler, scaler1, scaler2, scaler3,scaler4,scaler5[];
    private int height, width, boardX, boardY, letWidth, letHeight, cutOff, letSize;
    private static float scaleFactor[],aspRatLess, aspRatHeight, aspRatWidth;
    private int mmBtnY, mmBtnSpac, tLI, textSize, numFlares, timeSize;
    private int board[], letsRow, letsCol, numLetters, flareX[], flareY[], whichFlare[];
    private char boardChar[];
    private boolean boardColor[];
    private String letters[], words[],timeFound[];
    private char wordsChar[][];
    private int numWordsGame, numThemes, wordLineSize, letLineH;
    private int[] lettersPerWord;
    private int numWPTL[], wordDirection[], wordPlace[],wordsColorR[],wordsColorG[],wordsColorB[];
    private boolean wordsFound[], gameComplete,allWordsFound,scoreSubmitted,showHideWords;
    private static saveGame savedGame;
    public static boolean adVisible;
    private boolean showLine[];
    private long timeGameStarted;
    private static final String[] themeNames = {"White, Black Letters", "Black, White Letters", "Red", "Green",
            "Flat White", "Flat Black"};


    /**
     * Matches on the first character only and returns the last matching index. An unknown letter
     * returns 0, the same as a match on the first letter.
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

    private void restartMusic() {
        if (mp1 != null) {
            if (mp1.isPlaying()) {
                mp1.stop();
            }
            // A released MediaPlayer cannot be reused, so the field is nulled.
            mp1.release();
            mp1 = null;
        }
        // Set even when no player existed.
        startMusic = true;
    }

    private void stopMusic() {
        if (mp1 != null) {
            if (mp1.isPlaying()) {
                mp1.stop();
            }
            mp1.release();
            mp1 = null;
        }
    }

    private void submitScore(int mode, long time){
        // Each send takes a fresh Message and Bundle, because a sent message belongs to the
        // handler queue and must not be edited afterwards.
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        // The "scoreloop" value tells the messages apart: 2 is a score, 3 is words found, 4 is
        // puzzle complete. Only 2 carries a real time.
        bund.putInt("scoreloop", 2);
        bund.putInt("scoreMode",mode);
        bund.putLong("scoreTime",time);
        bund.putBoolean("hiddenWords",showHideWords);
        bund.putInt("viz", 1000);
        msg.setData(bund);
        mHandler.sendMessage(msg);
        scoreSubmitted = true;
    }

    private void submitWordsFound(int mode){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("scoreloop", 3);
        bund.putInt("scoreMode",mode);
        bund.putLong("scoreTime",(long)0);
        bund.putInt("viz", 1000);
        msg.setData(bund);
        mHandler.sendMessage(msg);
    }

    private void submitPuzzleComplete(int mode){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("scoreloop", 4);
        bund.putInt("scoreMode",mode);
        bund.putLong("scoreTime",(long)0);
        bund.putInt("viz", 1000);
        msg.setData(bund);
        mHandler.sendMessage(msg);
    }

    private void showAd(){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("viz",0);
        msg.setData(bund);
        mHandler.sendMessage(msg);
        // adVisible changes as soon as the request is queued, not when the ad actually shows.
        adVisible =true;
    }

    private void hideAd(){
        msg = mHandler.obtainMessage();
        bund = new Bundle();
        bund.putInt("viz",4);
        msg.setData(bund);
        mHandler.sendMessage(msg);
        adVisible =false;
    }

    private void loadGFX() {
        // Load Graphics
        scaler = new Matrix();
        scaler1 = new Matrix();
        scaler2 = new Matrix();
        scaler3 = new Matrix();
        scaler4 = new Matrix();
        scaler5 = new Matrix[8];
        // Only slots 0 to 3 are filled. The rest stay 0.
        scaleFactor = new float[10];
        scaleFactor[0] = 1.0f * aspRatLess;
        scaleFactor[1] = 0.5f * aspRatLess;
        scaleFactor[2] = 2.0f * aspRatLess;
        scaleFactor[3] = 3.0f * aspRatLess;
        numThemes = themeNames.length;
        cfRed= new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.MULTIPLY);
        cfBlack= new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
        cfWhite= new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
        cfBlue= new PorterDuffColorFilter(0xFF0000FF, PorterDuff.Mode.MULTIPLY);
        cfCyan= new PorterDuffColorFilter(0xFF00ffff, PorterDuff.Mode.MULTIPLY);
        cfGreen= new PorterDuffColorFilter(0xFF00ff00 , PorterDuff.Mode.MULTIPLY);
        cfPaper = new PorterDuffColorFilter(Color.argb(255, 100, 0, 50), PorterDuff.Mode.MULTIPLY);
        // Slots not assigned here stay null.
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
        // Built from the already scaled gfx[1], keeping its width at 90% of its height.
        gfx[5] = Bitmap.createScaledBitmap(
                gfx[1],
                (int) (gfx[1].getWidth()),
                (int) (gfx[1].getHeight() * 0.9f),
                true
        );
        gfx[3] = BitmapFactory.decodeResource(res, R.drawable.background);
        scaler.reset();
        // The background is stretched through a matrix, not resized. For example, a 480x800 image
        // on a 1080x1920 screen scales by 2.25 x 2.4.
        scaler.postScale((float) width / (float) gfx[3].getWidth(), (float) height / (float) gfx[3].getHeight());
        // postTranslate comes after postScale, so offsets are in screen pixels.
        scaler.postTranslate(0, 0);
        gfx[4] = BitmapFactory.decodeResource(res, R.drawable.flare);
        scaler1.reset();
        scaler1.postScale(aspRatLess, aspRatLess);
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
        // Stretched to the full screen width, with its height scaled by aspRatWidth only.
        gfx[8] = Bitmap.createScaledBitmap(
                gfx[8],
                width,
                (int) (gfx[8].getHeight() * aspRatWidth),
                true
        );
        gfx[9] = BitmapFactory.decodeResource(res, R.drawable.clock);
        gfx[9] = Bitmap.createScaledBitmap(
                gfx[9],
                (int) (width),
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
        mmBtnSpac = (int) (gfx[5].getHeight() * 1.4f);
        // For a logo 200 high and a button 100 high: spacing 140, first button at 200 - 70 = 130.
        mmBtnY = (int) (gfx[13].getHeight() - (mmBtnSpac * 0.5f));
        gfx[20] = BitmapFactory.decodeResource(res, R.drawable.magnifier);
        gfx[20] = Bitmap.createScaledBitmap(
                gfx[20],
                (int) (gfx[20].getWidth() * aspRatLess),
                (int) (gfx[20].getHeight() * aspRatLess),
                true
        );
    }

    private boolean loadGame() {
        scoreSubmitted = false;
        // This local shadows the static settings field, which this method leaves untouched.
        String[] settings = savedGame.getSettings();
        // "noSettings" in slot 0 means nothing was saved.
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
            if (allWordsFound) {
                // Returns before any array is allocated, but header fields 0 to 12 have already
                // been overwritten.
                return false;
            }
            // Parsed as int, so an elapsed time above about 24.8 days in ms fails to parse and
            // drops the save.
            int timeDifference = Integer.parseInt(settings[13]);
            gameComplete = Boolean.parseBoolean(settings[14]);
            // Backdates the start so the clock resumes from the saved elapsed time instead of from
            // zero.
            timeGameStarted = System.currentTimeMillis() - timeDifference;
            // Letters sit 1.5 widths apart and the grid is centred. For width 1080, letWidth 60
            // and 10 columns: (1080 - 900) / 2 + 30 = 120. letWidth / 2 is integer division.
            boardX = (int) ((width - letWidth * 1.5 * letsCol) / 2.0 + letWidth / 2);
            // Centred within cutOff and shifted down one extra letter height. For cutOff 1200,
            // letHeight 60 and 12 rows: 60 + 30 + 60 = 150.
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
            for (count = 0; count < (letsCol * letsRow); count++) {
                // Sections after the fixed header (indices 0 to 14) start at index 15 and are read
                // back to back, with count as the running offset: board, boardChar, words,
                // numWPTL, wordDirection, wordPlace, boardColor, wordsFound, R, G, B, flareX,
                // flareY, whichFlare, timeFound, then an optional showHideWords. The order must
                // match how the save was written. Example: a 10x12 board, 8 words, tLI 5 and 3
                // flares puts showHideWords at index 15 + 438 = 453.
                board[count] = Integer.parseInt(settings[count + 15]);
            }
            // count was left at letsCol*letsRow by the loop above, so this loop picks up right
            // after the board ints.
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
            // Saves written without the trailing showHideWords field load with it false.
            if ((count+15)<settings.length){
                if(settings[count + 15]!=null) {
                    showHideWords = Boolean.parseBoolean(settings[count + 15]);
                }
                else showHideWords = false;
            }
            else showHideWords = false;
            // Words longer than 100 characters throw here, which clears the whole save.
            wordsChar = new char[numWordsGame][100];
            for (int count1 = 0; count1 < numWordsGame; count1++) {
                showLine[count1] = false;
                for (int count2 = 0; count2 < words[count1].length(); count2++) {
                    wordsChar[count1][count2] = words[count1].charAt(count2);
                }
                lettersPerWord[count1] = words[count1].length();
            }
            // Replaces the 8-slot array from loadGFX with one sized to the saved flare count.
            scaler5 = new Matrix[numFlares];
            for (int i = 0; i < numFlares; i++) {
                scaler5[i] = new Matrix();
                scaler5[i].reset();
                // whichFlare must be 0 to 3. Those are the only scaleFactor slots loadGFX fills,
                // so 4 to 9 scale to zero and 10 or more throw, which discards the save. loadGFX
                // must therefore run before this.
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

}
