// Stand-in for Google's Play Games Services achievements client, which no reachable registry
// serves. Steps and unlocks are kept in memory for this process.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    public static final String ACTION_ACHIEVEMENTS = "playgames.standin.ACHIEVEMENTS";

    /** Steps added so far, by achievement id. */
    public static final Map<String, Integer> STEPS = new LinkedHashMap<>();
    /** Achievement ids unlocked so far. */
    public static final Set<String> UNLOCKED = new LinkedHashSet<>();

    AchievementsClient() {}

    public void increment(String achievementId, int numSteps) {
        int total;
        synchronized (STEPS) {
            total = STEPS.merge(achievementId, numSteps, Integer::sum);
        }
        Log.i(PlayGames.TAG, "achievement " + achievementId + " +" + numSteps + " = " + total);
    }

    public void unlock(String achievementId) {
        synchronized (UNLOCKED) {
            UNLOCKED.add(achievementId);
        }
        Log.i(PlayGames.TAG, "achievement " + achievementId + " unlocked");
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(ACTION_ACHIEVEMENTS));
    }
}
