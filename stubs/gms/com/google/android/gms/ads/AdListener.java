// Stand-in for Google's Mobile Ads SDK class of this name, which no reachable registry serves.
package com.google.android.gms.ads;

/** Hears a banner's events; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError adError) {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdImpression() {}
}
