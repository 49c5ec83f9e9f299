// Stand-in for Google's Mobile Ads SDK interface of this name, which no reachable registry serves.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
