/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * this build uses serves; ads are not part of this build anyway. Only the classes and members the
 * app names are here, written from its callers: no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

/**
 * Why an ad could not be loaded or shown: a code, a message and the domain that reported it.
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
