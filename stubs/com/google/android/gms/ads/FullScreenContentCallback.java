package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served and is not rebuilt: no network, no ads.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
