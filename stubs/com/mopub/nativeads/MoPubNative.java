package com.mopub.nativeads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub SDK, an ad service that is not rebuilt here. It serves only an ad that a caller put into it with serveAd for the ad unit, once, and
 * answers no fill otherwise.
 */
public class MoPubNative {
    private static final Map<String, String[]> servedAds = new HashMap<>();
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;
    private MoPubStaticNativeAdRenderer renderer;

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /** Puts one ad for the ad unit into the stand-in, as the ad network would serve it. */
    public static void serveAd(String adUnitId, String title, String text, String callToAction) {
        servedAds.put(adUnitId, new String[]{title, text, callToAction});
    }

    public void registerAdRenderer(MoPubStaticNativeAdRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Answers at once and ignores requestParameters, unlike MoPub's networked request with a later
     * callback; a served ad is consumed even with no listener.
     */
    public void makeRequest(RequestParameters requestParameters) {
        String[] ad = servedAds.remove(adUnitId);
        if (listener == null) {
            return;
        }
        if (ad == null) {
            listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        } else {
            listener.onNativeLoad(new NativeAd(renderer, ad[0], ad[1], ad[2]));
        }
    }

    public void destroy() {
        listener = null;
    }
}
