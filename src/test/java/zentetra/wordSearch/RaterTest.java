/*
 * Tests the rating prompt, once through the game after leaving the results and once by calling
 * AppRater.app_launched directly, with the apprater preferences edited to skip the waiting.
 */
package zentetra.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class RaterTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    @After
    public void stop() {
        Phone.killProcess();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("apprater", 0);
    }

    /**
     * Ten calls and ten days are past the thresholds of five calls and three days.
     */
    private static void pastThresholds(Context context) {
        prefs(context).edit().putLong("launch_count", 10).putLong("date_firstlaunch", System.currentTimeMillis() - 10 * DAY).commit();
    }

    @Test
    public void leavingTheResultsShowsAnAdAndLaterTheRatingPrompt() {
        Game game = Game.start();
        game.newGame(0, 4, false);
        game.finish();
        game.phone.tap(game.phone.width / 2f, game.phone.height - 10);
        // Leaving the first results while the counts are still low shows an interstitial and no
        // prompt.
        game.awaitEvent("log: Ads: interstitial shown (YOUR_INTERSTITIAL_AD_UNIT_ID)");
        assertEquals(2, GameThread.state);
        assertNull("no rating prompt yet", Phone.showingDialog());

        pastThresholds(game.phone.activity);
        game.newGame(0, 4, false);
        game.finish();
        // Events from here on must hold the prompt but no interstitial: the prompt takes the ad's
        // place.
        int before = game.events().size();
        game.phone.back();
        game.awaitEvent("dialog: \"Rate Word Search\" [Rate Word Search, If you enjoy Word Search, please take a moment"
                + " to rate it. Thanks for your support!] buttons [Rate, Later, No thanks]");
        assertEquals(2, GameThread.state);
        assertNotNull("rating prompt shown", Phone.showingDialog());
        assertFalse(game.events().subList(before, game.events().size()).toString().contains("interstitial shown"));
    }

    @Test
    public void rateLaterAndNoThanks() {
        Game game = Game.start();
        Context context = game.phone.activity;
        // The first call counts 1 of 5 and stores the current time as the first date.
        assertFalse("a first call asks nothing", AppRater.app_launched(context));
        prefs(context).edit().putLong("launch_count", 10).commit();
        // The count passes 5, but the first date was only just set, so three days have not passed.
        assertFalse("not before the days have passed", AppRater.app_launched(context));

        pastThresholds(context);
        assertTrue(AppRater.app_launched(context));
        game.phone.press("Rate");
        assertTrue(game.phone.events().contains("activity: action=android.intent.action.VIEW data=market://details?id=zentetra.wordSearch"));
        assertFalse("never asks again", AppRater.app_launched(context));

        // Clearing drops the never-again flag so the prompt can show again.
        prefs(context).edit().clear().commit();
        pastThresholds(context);
        assertTrue(AppRater.app_launched(context));
        // Later resets the count to 0: calls 1 to 4 stay under 5, and the fifth reaches it while
        // the first date is still ten days back.
        game.phone.press("Later");
        for (int call = 1; call < 5; call++) {
            assertFalse("call " + call + " after Later", AppRater.app_launched(context));
        }
        assertTrue("asks again after more calls", AppRater.app_launched(context));
        game.phone.press("No thanks");
        assertNull(Phone.showingDialog());
        assertFalse("never asks again", AppRater.app_launched(context));
    }
}
