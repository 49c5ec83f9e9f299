/*
 * Tests puzzle options, finding words by dragging, the rules of a drag, and that every word list
 * builds a correct board at every size on three screen sizes. It reads and writes GameThread
 * fields through Game and kills each process when done.
 */
package zentetra.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @After
    public void stop() {
        Phone.killProcess();
    }

    @Test
    public void puzzleOptionsThenStartThenFindWordsByDragging() {
        Game game = Game.start();
        game.tapMenu(1);
        game.await("puzzle options", () -> GameThread.state == 1);
        float left = game.phone.width / 4f;
        float right = game.phone.width * 3 / 4f;

        // Row 275 right toggles hidden words; row 380 steps the list and row 488 the letter size,
        // both wrapping at either end: 54 lists as 0 to 53, five sizes as 0 to 4.
        game.tapRow(right, 275);
        assertTrue("words hidden", game.get("showHideWords"));
        game.tapRow(right, 275);
        assertFalse("words shown", game.get("showHideWords"));
        game.tapRow(left, 380);
        assertEquals("list 1 back to list 54", 53, (int) game.get("whichList"));
        game.tapRow(right, 380);
        assertEquals("list 54 on to list 1", 0, (int) game.get("whichList"));
        game.tapRow(right, 380);
        assertEquals(1, (int) game.get("whichList"));
        game.tapRow(left, 488);
        assertEquals("small back to child", 4, (int) game.get("letSize"));
        game.tapRow(right, 488);
        assertEquals("child on to small", 0, (int) game.get("letSize"));
        game.tapRow(right, 488);
        assertEquals(1, (int) game.get("letSize"));

        game.tapRow(game.phone.width / 2f, 587);
        game.await("play", () -> GameThread.state == 0);
        // timeElapsed stays null until the timer first runs, so it is awaited before being
        // compared.
        game.await("the timer", () -> game.get("timeElapsed") != null);
        assertEquals("0:00", game.get("timeElapsed"));
        String[] words = game.get("words");
        // With list index 1 chosen, the first word comes from the words2 array.
        String[] birds = game.phone.activity.getResources().getStringArray(R.array.words2);
        assertTrue(Arrays.asList(birds).contains(words[0]));

        game.find(0, false);
        // Word 1 is dragged from last letter to first, so both directions count.
        game.find(1, true);
        assertTrue("found first to last", game.found(0));
        assertTrue("found last to first", game.found(1));
        assertFalse(game.found(2));
    }

    @Test
    public void dragRules() {
        Game game = Game.start();
        game.newGame(0, 0, false);
        SoundPool sounds = game.get("sp");

        int first = ((int[]) game.get("wordPlace"))[0];
        int letsCol = game.get("letsCol");
        // A knight's move from the first letter is no straight line: nothing is selected.
        int row = first / letsCol;
        int col = first % letsCol;
        // One row up (down from the top row) and two columns right (left near the right edge);
        // e.g. first 12 with letsCol 10 is row 1, column 2, giving 0*10+4 = 4.
        int knight = (row > 0 ? row - 1 : row + 1) * letsCol + (col + 2 < letsCol ? col + 2 : col - 2);
        game.phone.down(game.cell(first)[0], game.cell(first)[1]);
        game.phone.move(game.cell(knight)[0], game.cell(knight)[1]);
        // The pointer left every straight line, so the selection stays on the first letter alone.
        assertEquals("one letter selected", 1, (int) game.get("lettersPerSelect"));
        assertEquals(first, (int) game.get("stopLetter"));
        game.phone.up(game.cell(knight)[0], game.cell(knight)[1]);
        assertTrue("a selection that finds nothing plays the miss sound", shadowOf(sounds).wasResourcePlayed(R.raw.miss));

        game.find(0, true);
        assertTrue(game.found(0));
        // The time stamp of the first find must survive a second drag over the same word; the 1.1
        // s wait makes the clock string differ from it.
        String timeFound = ((String[]) game.get("timeFound"))[0];
        game.phone.waitMs(1100);
        game.find(0, false);
        assertFalse("a found word is not found again", (boolean) game.get("foundOne"));
        assertEquals(timeFound, ((String[]) game.get("timeFound"))[0]);
        assertNotEquals(timeFound, game.get("timeElapsed"));
    }

    @Test
    public void everyListBuildsAtEverySizeOnEachScreen() {
        for (int[] screen : new int[][] {{240, 400}, {480, 800}, {720, 1280}}) {
            Game game = Game.start(screen[0], screen[1]);
            // Pauses the game and lets it settle before the builds below rewrite its fields from
            // another thread.
            GameThread.paused = true;
            game.phone.waitMs(300);
            String[] letters = game.get("letters");
            String[][] lists = game.get("wordsList");
            for (int list = 0; list < 54; list++) {
                // Entry 0 of each list is left out of the distinct-word count.
                List<String> entries = Arrays.asList(lists[list]);
                // newGame draws until it has enough distinct words: a short list would never end.
                assertTrue("list " + (list + 1) + " has more distinct words than the largest puzzle uses",
                        new HashSet<>(entries.subList(1, entries.size())).size() > 27);
                for (int size = 0; size < 5; size++) {
                    game.set("whichList", list);
                    game.set("letSize", size);
                    boolean built = false;
                    // newGame returns false when a build fails, so it gets up to 11 tries before
                    // the size counts as failed.
                    for (int tries = 0; tries < 11 && !built; tries++) {
                        built = (boolean) game.call("newGame");
                    }
                    String where = "list " + (list + 1) + " size " + size + " on " + screen[0] + "x" + screen[1];
                    assertTrue(where, built);
                    char[] boardChar = game.get("boardChar");
                    int[] board = game.get("board");
                    String[] words = game.get("words");
                    int[] place = game.get("wordPlace");
                    int[] direction = game.get("wordDirection");
                    int letsCol = game.get("letsCol");
                    int letsRow = game.get("letsRow");
                    assertEquals(letsCol * letsRow, boardChar.length);
                    // No word may appear twice on one board.
                    assertEquals(words.length, new HashSet<>(Arrays.asList(words)).size());
                    for (int w = 0; w < words.length; w++) {
                        StringBuilder read = new StringBuilder();
                        for (int i = 0; i < words[w].length(); i++) {
                            // Each letter lies at place + i*step, and its row must be the start
                            // row plus i*rowStep, which catches a word wrapping past an edge: with
                            // letsCol 10, place 9 and step +1, letter 1 at 10 is on row 1, not row
                            // 0.
                            int at = place[w] + i * game.step(direction[w]);
                            assertEquals(where, place[w] / letsCol + i * rowStep(direction[w]), at / letsCol);
                            read.append(boardChar[at]);
                        }
                        assertEquals(where, words[w], read.toString());
                    }
                    // Each board cell holds an index into letters, whose first character must be
                    // the letter in boardChar.
                    for (int i = 0; i < board.length; i++) {
                        assertEquals(where, letters[board[i]].charAt(0), boardChar[i]);
                    }
                }
            }
            // Kills the process so the next screen size starts afresh.
            Phone.killProcess();
        }
    }

    /**
     * Rows moved per letter for each direction code, in the same order as Game.step.
     */
    private static int rowStep(int direction) {
        return new int[] {-1, 1, 0, 0, -1, -1, 1, 1}[direction];
    }
}
