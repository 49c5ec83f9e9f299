/*
 * Tests the main-menu buttons: options and themes surviving a restart, More Games with its web
 * fallback, Share, Back from each screen, and how often an interstitial follows Back during play.
 * Screens are told apart by the static GameThread.state: 2 main menu, 1 puzzle options, 8 options,
 * 9 themes, 0 play. Each test kills its process afterwards.
 */
package zentetra.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    @After
    public void stop() {
        Phone.killProcess();
    }

    @Test
    public void optionsAndThemesAreKeptAcrossARestart() {
        Game game = Game.start();
        float left = game.phone.width / 4f;
        float right = game.phone.width * 3 / 4f;
        game.tapMenu(4);
        game.await("options", () -> GameThread.state == 8);
        // Row 275 right toggles sound, here from on to off; row 350 left switches the magnifier
        // on.
        game.tapRow(right, 275);
        assertFalse("sound off", game.get("soundOn"));
        game.tapRow(left, 350);
        assertTrue("magnifier on", game.get("magOn"));
        game.tapRow(right, 425);
        game.await("themes", () -> GameThread.state == 9);
        // The theme row wraps: left from theme 0 gives 5, and the three taps right then go 5, 0,
        // 1, 2.
        game.tapRow(left, 380);
        assertEquals("first theme back to the last", 5, (int) game.get("whichTheme"));
        game.tapRow(right, 380);
        game.tapRow(right, 380);
        game.tapRow(right, 380);
        assertEquals(2, (int) game.get("whichTheme"));
        // Row 488 right leaves the themes screen for the main menu.
        game.tapRow(right, 488);
        game.await("the main menu", () -> GameThread.state == 2);

        // A second start must show the choices made before, so they are stored rather than held
        // only by the earlier process.
        game = Game.start();
        assertFalse(game.get("soundOn"));
        assertTrue(game.get("magOn"));
        assertEquals(2, (int) game.get("whichTheme"));
        game.tapMenu(4);
        game.await("options", () -> GameThread.state == 8);
        game.tapRow(right, 275);
        game.tapRow(left, 350);
        // Both settings are toggled back and row 500 left returns to the menu; the third start
        // checks that the reverse change is stored too.
        game.tapRow(left, 500);
        game.await("the main menu", () -> GameThread.state == 2);

        game = Game.start();
        assertTrue(game.get("soundOn"));
        assertFalse(game.get("magOn"));
    }

    @Test
    public void moreGamesOpensTheStorePageOrElseTheWebPage() {
        Game game = Game.start();
        game.tapMenu(3);
        // Without an activity check every intent is accepted, so the store link is the event seen.
        game.awaitEvent("activity: action=android.intent.action.VIEW data=market://developer?id=ExampleDev");

        // Now an intent with no matching activity fails; only the https page has a browser
        // registered, so the market link fails and the game falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")), browser);
        game.tapMenu(3);
        game.awaitEvent("activity: action=android.intent.action.VIEW data=https://play.google.com/store/apps/developer?id=ExampleDev");
    }

    @Test
    public void shareOpensAChooserForTheGamesText() {
        Game game = Game.start();
        // Drains earlier events so the count below covers only the Share press.
        game.phone.events();
        game.phone.press("Share");
        List<String> events = game.phone.events();
        assertEquals(1, events.size());
        String chooser = events.get(0);
        assertTrue(chooser, chooser.startsWith("activity: action=android.intent.action.CHOOSER"));
        assertTrue(chooser, chooser.contains("[action=android.intent.action.SEND type=text/plain android.intent.extra.SUBJECT=Word Perfect"));
        assertTrue(chooser, chooser.contains("https://market.android.com/details?id=zentetra.wordSearch"));
    }

    @Test
    public void backReturnsToTheMainMenuAndLeavesFromIt() {
        Game game = Game.start();
        game.tapMenu(1);
        game.await("puzzle options", () -> GameThread.state == 1);
        // Back takes effect at once: the state is checked without waiting.
        game.phone.back();
        assertEquals(2, GameThread.state);
        game.tapMenu(4);
        game.await("options", () -> GameThread.state == 8);
        game.phone.back();
        assertEquals(2, GameThread.state);
        game.tapMenu(4);
        game.tapRow(game.phone.width * 3 / 4f, 425);
        game.await("themes", () -> GameThread.state == 9);
        game.phone.back();
        assertEquals(2, GameThread.state);
        assertFalse(game.phone.activity.isFinishing());
        game.phone.back();
        assertTrue("Back on the main menu leaves", game.phone.activity.isFinishing());
    }

    @Test
    public void backDuringPlayShowsAnInterstitialAtMostEveryTwoMinutes() {
        Game game = Game.start();
        game.newGame(0, 4, false);
        game.phone.events();
        game.phone.back();
        game.await("the main menu", () -> GameThread.state == 2);
        assertTrue(game.phone.events().contains("log: Ads: interstitial shown (YOUR_INTERSTITIAL_AD_UNIT_ID)"));

        game.tapMenu(1);
        // New Game now brings up a dialog first, and Yes goes on to the puzzle options.
        game.phone.press("Yes");
        game.await("puzzle options", () -> GameThread.state == 1);
        game.tapRow(game.phone.width / 2f, 587);
        game.await("play", () -> GameThread.state == 0);
        game.phone.back();
        game.await("the main menu", () -> GameThread.state == 2);
        // The second Back comes well within two minutes of the first interstitial, so no event may
        // mention one.
        assertFalse(game.phone.events().toString().contains("interstitial shown"));
    }
}
