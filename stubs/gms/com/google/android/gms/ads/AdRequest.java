// Stand-in for Google's Mobile Ads SDK class of this name, which no reachable registry serves.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing. */
public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
