/*
 * Plays puzzles to the results screen and checks what reaches Play Games, read from the static
 * SCORES, STEPS and UNLOCKED collections of LeaderboardsClient and AchievementsClient. One test
 * plays by taps, including a saved-game reload, one sends score messages straight to the
 * activity's handler, and one taps the Play Games button. The collections are emptied before each
 * test and the process is killed after it, so neither counts nor GameThread.state carry over
 * between tests.
 */
package zentetra.wordSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class FinishTest {
    /**
     * awaitEvent compares whole event strings, so this bare prefix matches only a leaderboard
     * screen opened without an id, while appending leaderboard_id matches one particular board.
     */
    private static final String LEADERBOARD = "activity: action=" + LeaderboardsClient.ACTION_LEADERBOARD;

    @Before
    public void clearPlayGames() {
        LeaderboardsClient.SCORES.clear();
        AchievementsClient.STEPS.clear();
        AchievementsClient.UNLOCKED.clear();
    }

    @After
    public void stop() {
        Phone.killProcess();
    }

    @Test
    public void finishingPuzzlesShowsResultsAndReportsToPlayGames() {
        Game game = Game.start();
        game.newGame(0, 0, false);
        game.finish();
        // Expected small-size score: elapsed ms divided by the number of words, in integer
        // division; e.g. 45000 ms over 15 words gives 3000.
        long perWord = (long) game.get("timeE") / (int) game.get("numWordsGame");
        boolean[] shown = game.get("showLine");
        // Words are revealed one at a time: the first is shown while the last is still hidden.
        game.await("the first word revealed", () -> shown[0]);
        assertFalse("the last word is revealed later", shown[shown.length - 1]);
        game.await("every word revealed", () -> !(boolean) game.get("showingLines"));
        game.phone.waitMs(100);
        assertEquals(Collections.singletonList(perWord), LeaderboardsClient.SCORES.get("leaderboard_puzzle_size_small"));
        assertEquals(15, (int) AchievementsClient.STEPS.get("achievement_find_100_words"));
        // find_1000 reads 15 here and 20 below, so each puzzle's words add to it.
        assertEquals(15, (int) AchievementsClient.STEPS.get("achievement_find_1000_words"));
        assertTrue(AchievementsClient.UNLOCKED.contains("achievement_complete_a_small_puzzle_"));
        game.awaitEvent(LEADERBOARD + " leaderboard_id=leaderboard_puzzle_size_small");

        // A saved child puzzle with the words hidden, loaded and finished: the save is cleared.
        game.phone.tap(game.phone.width / 2f, game.phone.height - 10);
        // The bottom-centre tap leaves the results for the main menu.
        game.await("the main menu", () -> GameThread.state == 2);
        game.newGame(0, 4, true);
        // Back from the new child puzzle (size 4, hidden words) leaves it saved, and menu slot 2
        // loads it into play again.
        game.phone.back();
        game.await("the main menu", () -> GameThread.state == 2);
        game.tapMenu(2);
        game.await("play", () -> GameThread.state == 0);
        game.finish();
        game.phone.waitMs(100);
        assertEquals(1, LeaderboardsClient.SCORES.get("leaderboard_child_puzzle_words_hidden").size());
        assertEquals(20, (int) AchievementsClient.STEPS.get("achievement_find_500_words"));
        assertEquals(20, (int) AchievementsClient.STEPS.get("achievement_find_1000_words"));
        assertTrue(AchievementsClient.UNLOCKED.contains("achievement_completed_a_child_puzzle"));
        // A store without a length key reads back as the noSettings marker, so the save was
        // cleared once the loaded puzzle was finished.
        assertEquals("noSettings", new saveGame(game.phone.activity, "saveData", 3001).getSettings()[0]);
    }

    @Test
    public void leaderboardAndAchievementFollowSizeAndHiddenWords() {
        Game game = Game.start();
        String[] shown = {"leaderboard_puzzle_size_small", "leaderboard_puzzle_size_medium",
                "leaderboard_puzzle_size_tablets", "leaderboard_puzzle_size_large_letters",
                "leaderboard_child_puzzle_words_shown"};
        String[] hidden = {"leaderboard_puzzle_size_small_and_words_hidden",
                "leaderboard_puzzle_size_medium_and_words_hidden", "leaderboard_puzzle_size_tablets_and_words_hidden",
                "leaderboard_puzzle_size_large_letters_and_words_hidden", "leaderboard_child_puzzle_words_hidden"};
        String[] complete = {"achievement_complete_a_small_puzzle_", "achievement_complete_a_medium_puzzle_",
                "achievement_complete_a_tablet_puzzle_", "achievement_complete_a_large_letters_puzzle_",
                "achievement_completed_a_child_puzzle"};
        for (int size = 0; size < 5; size++) {
            // scoreloop 2 submits scoreTime to the board for the size and hidden setting, and
            // scoreloop 4 unlocks the size's completion achievement; the times 1000+size and
            // 2000+size differ, so a score on the wrong board would show.
            send(game, 2, size, 1000 + size, false);
            send(game, 2, size, 2000 + size, true);
            send(game, 4, size, 0, false);
            assertEquals(Collections.singletonList(1000L + size), LeaderboardsClient.SCORES.get(shown[size]));
            assertEquals(Collections.singletonList(2000L + size), LeaderboardsClient.SCORES.get(hidden[size]));
            // Unlocks pile up over the loop, so after size n the set holds the first n+1 names;
            // comparing as lists also needs UNLOCKED to iterate in insertion order.
            assertEquals(Arrays.asList(complete).subList(0, size + 1), Arrays.asList(AchievementsClient.UNLOCKED.toArray()));
        }
    }

    @Test
    public void playGamesButtonOpensAllLeaderboards() {
        Game game = Game.start();
        game.tapMenu(5);
        game.awaitEvent(LEADERBOARD);
    }

    /**
     * Calls handleMessage on the test thread, so the report is made before send returns and the
     * assertions need no wait.
     */
    private static void send(Game game, int scoreloop, int size, long time, boolean hidden) {
        Bundle bundle = new Bundle();
        bundle.putInt("scoreloop", scoreloop);
        bundle.putInt("scoreMode", size);
        bundle.putLong("scoreTime", time);
        bundle.putBoolean("hiddenWords", hidden);
        bundle.putInt("viz", 1000);
        Message message = Message.obtain();
        message.setData(bundle);
        game.phone.activity.gameThreadHandler.handleMessage(message);
    }
}
