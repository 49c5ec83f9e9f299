/*
 * Checks that Back during play stores the puzzle and that menu entry 2 restores it after a new
 * start, that loading without a usable save shows a timed message and stays on the main menu, and
 * that a new game over a save asks first in a dialog. Each test drives the game through Game and
 * its phone and waits on GameThread.state: 2 at the main menu, 1 at puzzle options and 0 in play,
 * as the awaits name them.
 */
package zentetra.wordSearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
    /**
     * Stops the game thread and resets the app's static fields, so GameThread.state and the saved
     * screens do not carry into the next test.
     */
    @After
    public void stop() {
        Phone.killProcess();
    }

    @Test
    public void backSavesThePuzzleAndLoadGameRestoresItAfterARestart() {
        Game game = Game.start();
        game.newGame(5, 0, true);
        game.find(0, false);
        char[] board = game.get("boardChar");
        String[] words = game.get("words");
        int[] red = game.get("wordsColorR");
        // Lets 1.2 s of play pass, so the saved elapsed time is big enough for the clock check
        // after reload to mean something.
        game.phone.waitMs(1200);
        long played = game.get("timeE");

        game.phone.back();
        game.await("the main menu", () -> GameThread.state == 2);
        // Entry 1 of the stored settings holds letsCol as text, which shows that Back wrote the
        // settings as well as leaving play.
        assertEquals("" + game.get("letsCol"), new saveGame(game.phone.activity, "saveData", 3001).getSettings()[1]);

        game = Game.start();
        game.tapMenu(2);
        game.await("play", () -> GameThread.state == 0);
        assertArrayEquals(board, game.get("boardChar"));
        assertArrayEquals(words, game.get("words"));
        assertArrayEquals(red, game.get("wordsColorR"));
        assertTrue("words hidden as before", game.get("showHideWords"));
        assertTrue("found word still found", game.found(0));
        assertFalse(game.found(1));
        // The restored start must lie at least the saved elapsed time before now: with about 1200
        // ms played, timeGameStarted is about 1.2 s in the past.
        assertTrue("the clock goes on from the saved time",
                (long) game.get("timeGameStarted") <= System.currentTimeMillis() - played);
        game.find(1, false);
        assertTrue("play goes on", game.found(1));
    }

    @Test
    public void noSaveShowsAMessageAndNewGameOverASaveAsksFirst() {
        Game game = Game.start();
        game.tapMenu(2);
        game.await("the no-save message", () -> game.get("dispNoSaved"));
        assertEquals(2, GameThread.state);
        // 3.2 s gives the 3 s message a 200 ms margin.
        game.phone.waitMs(3200);
        assertFalse("the message goes after 3 s", game.get("dispNoSaved"));

        game.tapMenu(1);
        game.await("puzzle options", () -> GameThread.state == 1);
        game.tapRow(game.phone.width / 2f, 587);
        game.await("play", () -> GameThread.state == 0);
        game.phone.back();
        game.await("the main menu", () -> GameThread.state == 2);

        game.tapMenu(1);
        assertEquals("Overwrite Saved Game", org.robolectric.Shadows.shadowOf(Phone.showingDialog()).getTitle());
        game.phone.press("No");
        assertNull(Phone.showingDialog());
        game.phone.waitMs(100);
        assertEquals(2, GameThread.state);
        game.tapMenu(1);
        game.phone.press("Yes");
        game.await("puzzle options", () -> GameThread.state == 1);
    }

    @Test
    public void aSaveThatDoesNotParseIsDiscarded() {
        Game game = Game.start();
        saveGame store = new saveGame(game.phone.activity, "saveData", 3001);
        // Three entries that loading cannot parse; the load must report no save and reset entry 0
        // to noSettings.
        store.saveSettings(new String[] {"small", "12", "19"});

        game.tapMenu(2);
        game.await("the no-save message", () -> game.get("dispNoSaved"));
        assertEquals(2, GameThread.state);
        assertEquals("noSettings", store.getSettings()[0]);
    }
}
