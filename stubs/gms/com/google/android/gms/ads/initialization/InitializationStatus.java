// Stand-in for Google's Mobile Ads SDK class of this name, which no reachable registry serves.
package com.google.android.gms.ads.initialization;

/** The outcome of initializing the ads service; it carries nothing. */
public class InitializationStatus {
}
