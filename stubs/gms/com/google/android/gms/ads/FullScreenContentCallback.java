// Stand-in for Google's Mobile Ads SDK class of this name, which no reachable registry serves.
package com.google.android.gms.ads;

/** Hears a full-screen ad's events; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    public void onAdImpression() {}

    public void onAdShowedFullScreenContent() {}
}
