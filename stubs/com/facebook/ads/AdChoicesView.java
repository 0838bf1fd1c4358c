package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: the ad's AdChoices mark, a word here. */
public class AdChoicesView extends TextView {
    /**
     * Ignores ad and expandable; unlike the SDK's view, tapping opens no AdChoices page.
     */
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(9);
    }
}
