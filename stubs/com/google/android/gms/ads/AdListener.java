package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK, an ad service not rebuilt here (see InterstitialAd).
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
