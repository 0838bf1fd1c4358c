package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Audience Network SDK, an ad service that is not rebuilt here: a native banner ad. It serves only an ad that a caller put into it with serveAd for the
 * placement, once, and answers no fill otherwise; its registered views report clicks.
 */
public class NativeBannerAd implements Ad {
    private static final Map<String, String[]> servedAds = new HashMap<>();
    private final String placementId;
    private NativeAdListener listener;
    private String[] ad;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Puts one ad for the placement into the stand-in, as the ad network would serve it. */
    public static void serveAd(String placementId, String advertiserName, String body, String callToAction) {
        servedAds.put(placementId, new String[]{advertiserName, body, callToAction});
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning, whereas the SDK loads over the network and reports
     * later.
     */
    public void loadAd() {
        if (!AudienceNetworkAds.initialized) {
            listener.onError(this, AdError.NOT_INITIALIZED);
        } else if (servedAds.containsKey(placementId)) {
            ad = servedAds.remove(placementId);
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public String getAdvertiserName() {
        return ad[0];
    }

    public String getAdBodyText() {
        return ad[1];
    }

    public String getAdCallToAction() {
        return ad[2];
    }

    /**
     * View and icon are ignored and onLoggingImpression is never called, unlike the SDK, which
     * reports impressions for a registered ad.
     */
    public void registerViewForInteraction(View view, ImageView icon, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            registeredViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        listener = null;
    }
}
