// Stand-in for the ads SDK (not served from a registry): it serves no ad, so every screen takes its no-ad branch.
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never becomes loaded. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
