package com.mopub.common.util;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the MoPub SDK, an ad service that is not rebuilt here. */
public class Views {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
