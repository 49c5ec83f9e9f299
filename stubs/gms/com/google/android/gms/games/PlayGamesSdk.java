// Stand-in for Google's Play Games Services SDK class of this name, which no reachable registry
// serves.
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

public class PlayGamesSdk {
    private PlayGamesSdk() {}

    public static void initialize(Context context) {
        Log.i(PlayGames.TAG, "initialized");
    }
}
