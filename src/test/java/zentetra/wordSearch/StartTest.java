/*
 * Checks that a fresh start reaches the main menu (GameThread.state 2) with an AdView banner and a
 * Button labelled Share among mainLayout's children, and that the game thread then posts more
 * frames to the screen.
 */
package zentetra.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void stop() {
        Phone.killProcess();
    }

    @Test
    public void startReachesTheMainMenuWithBannerAndShareButton() {
        Game game = Game.start();

        assertEquals(2, GameThread.state);
        ViewGroup layout = game.phone.activity.findViewById(R.id.mainLayout);
        boolean banner = false;
        boolean share = false;
        // Scans every direct child and ORs each flag, so the order of the views and any other
        // views do not matter.
        for (int i = 0; i < layout.getChildCount(); i++) {
            banner |= layout.getChildAt(i) instanceof AdView;
            share |= layout.getChildAt(i) instanceof Button && "Share".contentEquals(((Button) layout.getChildAt(i)).getText());
        }
        assertTrue("banner shown", banner);
        assertTrue("Share button shown", share);
        int frames = game.phone.screen.frames();
        game.await("the menu drawn", () -> game.phone.screen.frames() > frames);
    }
}
