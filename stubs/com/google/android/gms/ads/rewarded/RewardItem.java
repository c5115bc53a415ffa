/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * this build uses serves; ads are not part of this build anyway. Only the classes and members the
 * app names are here, written from its callers: no ad is ever loaded or shown.
 */
package com.google.android.gms.ads.rewarded;

/**
 * The reward of a rewarded ad.
 */
public interface RewardItem {

    int getAmount();

    String getType();
}
