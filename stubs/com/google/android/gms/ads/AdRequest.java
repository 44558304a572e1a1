package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK, an ad service not rebuilt here (see InterstitialAd).
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
