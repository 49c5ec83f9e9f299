// Stand-in for Google's Mobile Ads SDK class of this name, which no reachable registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    /** Initialization always completes at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("Ads", "initialized");
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
