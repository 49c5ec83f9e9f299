// Stand-in for Google's Mobile Ads SDK class of this name, which no reachable registry serves.
package com.google.android.gms.ads;

/** An error while loading an ad; the stand-ins never fail, so none is made. */
public class LoadAdError extends AdError {
}
