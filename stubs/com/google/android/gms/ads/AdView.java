/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * this build uses serves; ads are not part of this build anyway. Only the classes and members the
 * app names are here, written from its callers: no ad is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner placeholder: an empty view that keeps its place in the layout and draws nothing.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing: no ad is requested or shown.
     */
    public void loadAd(AdRequest request) {
    }
}
