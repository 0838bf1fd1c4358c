package com.mopub.nativeads;

import android.view.View;
import android.widget.TextView;

/** Stand-in for the MoPub SDK, an ad service that is not rebuilt here: binds a served ad's texts into the views that its ViewBinder names. */
public class MoPubStaticNativeAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    /**
     * Binds only the three texts; MoPub's renderer also fills the images and the privacy icon.
     */
    void renderAdView(View view, String title, String text, String callToAction) {
        setText(view, viewBinder.titleId, title);
        setText(view, viewBinder.textId, text);
        setText(view, viewBinder.callToActionId, callToAction);
    }

    private static void setText(View view, int id, String value) {
        View target = view.findViewById(id);
        if (target instanceof TextView) {
            ((TextView) target).setText(value);
        }
    }
}
