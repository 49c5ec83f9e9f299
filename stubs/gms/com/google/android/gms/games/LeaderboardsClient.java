// Stand-in for Google's Play Games Services leaderboards client, which no reachable registry
// serves. Scores are kept in memory for this process; the views are intents naming what was asked.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    public static final String ACTION_LEADERBOARD = "playgames.standin.LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /** Every score submitted, by leaderboard id, in the order sent. */
    public static final Map<String, List<Long>> SCORES = new LinkedHashMap<>();

    LeaderboardsClient() {}

    public void submitScore(String leaderboardId, long score) {
        synchronized (SCORES) {
            SCORES.computeIfAbsent(leaderboardId, id -> new ArrayList<>()).add(score);
        }
        Log.i(PlayGames.TAG, "score " + score + " submitted to " + leaderboardId);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_LEADERBOARD));
    }
}
