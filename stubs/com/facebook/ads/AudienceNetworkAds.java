package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Audience Network SDK, an ad service that is not rebuilt here. */
public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialize");
        initialized = true;
    }
}
