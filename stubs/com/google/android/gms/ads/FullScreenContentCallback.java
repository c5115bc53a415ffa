/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * this build uses serves; ads are not part of this build anyway. Only the classes and members the
 * app names are here, written from its callers: no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad; every method does nothing unless overridden.
 */
public class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
