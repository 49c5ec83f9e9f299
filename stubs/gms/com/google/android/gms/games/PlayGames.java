// Stand-in for Google's Play Games Services SDK entry point, which no reachable registry serves.
// Its clients keep in this process what they are sent and log it under the tag "PlayGames".
package com.google.android.gms.games;

import android.app.Activity;

public class PlayGames {
    static final String TAG = "PlayGames";

    private PlayGames() {}

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }
}
