package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

/** Stand-in for the MoPub SDK, an ad service that is not rebuilt here: the base class of banner adapters, which MoPub's mediation creates by class name. */
public abstract class CustomEventBanner {
    protected abstract void loadBanner(Context context, CustomEventBannerListener bannerListener,
                                       Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();

    public interface CustomEventBannerListener {
        void onBannerLoaded(View bannerView);

        void onBannerFailed(MoPubErrorCode errorCode);

        void onBannerClicked();

        void onBannerImpression();
    }
}
