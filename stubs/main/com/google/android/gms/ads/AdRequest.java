/*
 * Stand-in for the ad service's request (not rebuilt here): built by AdRequest.Builder and handed
 * to AdView.loadAd, which shows nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
