package zentetra.wordSearch;
import android.media.SoundPool;
import java.util.HashMap;

class GameThread extends Thread {
    public static int state;
    private boolean showHideWords;
    private int board[];
    private int letsCol;
    private int letsRow;
    private int letSize;
    private char boardChar[];
    private int numWordsGame;
    private int wordLineSize;
    private int cutOff;

    private int numFlares;
    private int flareX[];
    private int flareY[];
    private int whichFlare[];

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
    private static int howMuch4;
    /**
     * Integer.MIN_VALUE has no positive counterpart, so it is returned unchanged.
     */
    private static int abs(int value){
        int a = 1;
        if(value<0){
            a=-1;
        }
        return value*a;
    }
    private static int greaterOf(int value){
        return 0;
    }
    private static int B;
    private static int RR;
    private static int G;
    private static int whichDir;
    private static int whichCol;
    private static int type1EventTimer;
    private static int type1EventIncr;

    private static float musicVol;

    private String words[];
    private int wordDirection[];
    private int wordPlace[];

    private int wordsColorR[];
    private int wordsColorG[];
    private int wordsColorB[];
    private boolean wordsFound[];
    private boolean allWordsFound;
    private int numWPTL[];
    private int tLI;
    private String timeFound[];

    private int letHeight;
    private int textSize;
    private int timeSize;
    private int letLineH;
    private long timeGameStarted;
    private boolean gameComplete;

    private boolean boardColor[];

    private boolean soundOn;

    private boolean doAppRater;
    private boolean doSaveGame;
    private static saveGame savedGame;
    private boolean saving;

    private static SoundPool sp;
    HashMap<Integer, Integer> hmap;

    public void saveGame(){
        if(!gameComplete) {
            saving = true;
            if (state == 0) {
                try {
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
                    // The elapsed time is stored, not the start time, so a restored game can
                    // resume its clock from a new start.
                    allData[13] = "" + (System.currentTimeMillis() - timeGameStarted);
                    allData[14] = "" + gameComplete;
                    // Layout is fixed: 15 header slots, then board, boardChar, words, numWPTL,
                    // wordDirection, wordPlace, boardColor, wordsFound, R, G, B, flareX, flareY,
                    // whichFlare, timeFound, showHideWords. Any reader must use this same order.
                    int spot = 15;
                    // Slots used are 15 + 3*cells + 8*numWordsGame + tLI + 3*numFlares + 1. For
                    // example a 10x12 grid with 8 words, tLI 4 and 5 flares uses 459 of 3000;
                    // unused slots stay null.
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
                    allData[spot] = "" + showHideWords;

                    savedGame.saveSettings(allData);

                } catch (Exception e) {
                    try {
                        String allData[] = new String[]{"noSettings", "noSettings", "~"};
                        savedGame.saveSettings(allData);
                    } catch (Exception e2) {
                    }
                }
            }
        }
        // Cleared on every path, even when nothing was saved because the game was complete or
        // state was not 0.
        saving = false;
    }
    private void clearSavedGame() {
        // Failures are ignored, so the caller gets no sign that clearing did not happen.
        try {
            savedGame.clear();
        } catch (Exception e){

        }
    }
    /**
     * These are sequential ifs, not else-ifs. States 1, 3, 8 and 9 all become 2, which no later
     * check matches, so at most one branch runs per call.
     */
    public void doBack(){
        // State 0 keeps its state and only requests a save through doSaveGame.
        if(state==0){
            if(soundOn){
                sp.play(hmap.get(3), musicVol, musicVol, 1, 0, 1);
            }
            // Completed games are not marked as saving, matching saveGame, which skips them.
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
            // Only leaving state 3 requests the app rater.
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
