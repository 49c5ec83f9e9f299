/*
 * Checks that a puzzle keeps working after the app is paused and resumed, and that paused time is
 * left out of timeE: after 1.5 s away, play time must trail the wall clock by at least 1400 ms.
 */
package zentetra.wordSearch;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {
    @After
    public void stop() {
        Phone.killProcess();
    }

    @Test
    public void playGoesOnAfterLeavingTheAppWithoutCountingTheTimeAway() {
        Game game = Game.start();
        game.newGame(0, 0, false);
        long started = System.currentTimeMillis();
        game.find(0, false);

        game.phone.pause();
        game.phone.waitMs(1500);
        // Frames are counted before resuming so the wait needs a fresh draw.
        int frames = game.phone.screen.frames();
        game.phone.resume();
        game.await("the board drawn again", () -> game.phone.screen.frames() > frames);
        game.find(1, false);
        assertTrue("touches find words again", game.found(1));
        long played = game.get("timeE");
        assertTrue("played " + played + " ms", played <= System.currentTimeMillis() - started - 1400);
    }
}
