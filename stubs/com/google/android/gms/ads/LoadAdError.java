/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * this build uses serves; ads are not part of this build anyway. Only the classes and members the
 * app names are here, written from its callers: no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

/**
 * The error an ad load reports.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
