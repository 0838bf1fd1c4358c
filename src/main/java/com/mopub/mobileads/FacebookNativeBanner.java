/*
 * Adapts a Facebook Audience Network native banner ad into a MoPub custom banner event. loadBanner
 * initializes the SDK once per process, checks the placement id and starts an asynchronous load
 * with this object as listener. When onAdLoaded fires, inflateAd fills a layout with the
 * advertiser name, body and call-to-action text, adds an AdChoices view, registers the clickable
 * views and hands the wrapping NativeAdLayout to the banner listener. Configuration errors, load
 * errors and inflation failures are reported as banner failures, and clicks are forwarded.
 * onInvalidate detaches the layout and releases the ad.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.util.Views;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import nocrop.photoeditor.squarepic.R;

import unnamed.DisplayUtils;

public class FacebookNativeBanner extends CustomEventBanner implements NativeAdListener {

    private static final String PLACEMENT_ID_KEY = "placement_id";
    private Context mContext;
    private CustomEventBannerListener mBannerListener;
    private NativeBannerAd mNativeBannerAd;
    private NativeAdLayout mNativeAdLayout;
    /**
     * Static, so it is shared by every instance; getAndSet(true) lets only the first loadBanner
     * call in the process run the SDK initialization, even if two instances load at once.
     */
    private static AtomicBoolean sIsInitialized = new AtomicBoolean(false);
    /**
     * The ad view fills the container width when passed to the LayoutParams below.
     */
    private int mWidth = FrameLayout.LayoutParams.MATCH_PARENT;
    /**
     * Replaced in loadBanner by 50 dp converted to pixels, so the ad view gets a fixed banner
     * height.
     */
    private int mHeight = FrameLayout.LayoutParams.MATCH_PARENT;
    private int mLayoutId = R.layout.ad_native_banner_fan;

    @Override
    protected void loadBanner(final Context context,
                              final CustomEventBannerListener bannerListener,
                              final Map<String, Object> localExtras,
                              final Map<String, String> serverExtras) {

        if (!sIsInitialized.getAndSet(true)) {
            AudienceNetworkAds.initialize(context.getApplicationContext());
        }

        mContext = context;
        mBannerListener = bannerListener;
        mHeight = DisplayUtils.dpToPx(context, 50);

        checkLocalExtras(localExtras);

        String placementId = serverExtras.get(PLACEMENT_ID_KEY);

        // isEmpty is true for both null and "", so either one fails with a configuration error
        // before any ad object is created.
        if (TextUtils.isEmpty(placementId)) {
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // Only exceptions thrown while constructing or starting the load are reported here as no
        // fill; asynchronous load errors arrive later through onError.
        try {
            mNativeBannerAd = new NativeBannerAd(mContext.getApplicationContext(), placementId);
            mNativeBannerAd.setAdListener(this);
            mNativeBannerAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    @Override
    protected void onInvalidate() {
        // The layout is nulled after removal, so a second invalidate skips it; the ad is
        // unregistered before destroy so its click tracking is released first.
        if (mNativeAdLayout != null) {
            Views.removeFromParent(mNativeAdLayout);
            mNativeAdLayout = null;
        }
        if (mNativeBannerAd != null) {
            mNativeBannerAd.unregisterView();
            mNativeBannerAd.destroy();
        }
    }

    private boolean serverExtrasAreValid(final Map<String, String> serverExtras) {
        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);
        return placementId != null && placementId.length() > 0;
    }

    /**
     * Passing the layout as parent with attachToRoot false gives the inflated view matching layout
     * params without attaching it; inflateAd adds it itself, and any Throwable yields null.
     */
    private View inflateAdLayout() {
        try {
            return LayoutInflater.from(mContext).inflate(mLayoutId, mNativeAdLayout, false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private View inflateAd() {

        // Clears any earlier view registration before new views are registered for this ad.
        mNativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        mNativeAdLayout = new NativeAdLayout(mContext);

        View adView = inflateAdLayout();

        // A null here makes onAdLoaded report INTERNAL_ERROR instead of a loaded banner.
        if (adView == null) return null;

        try {
            // Create native UI using the ad metadata.
            View nativeCtaLayout = adView.findViewById(R.id.admob_native_btn);
            TextView nativeAdBody = adView.findViewById(R.id.admob_native_desc);
            TextView nativeAdTitle = adView.findViewById(R.id.admob_native_title);
            FrameLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            ImageView nativeAdIcon = adView.findViewById(R.id.admob_native_icon);

            if (nativeAdTitle != null) nativeAdTitle.setText(mNativeBannerAd.getAdvertiserName());
            if (nativeAdBody != null) nativeAdBody.setText(mNativeBannerAd.getAdBodyText());
            // The call-to-action view may be any View; only a TextView gets the text, but it is
            // still added as clickable below.
            if (nativeCtaLayout instanceof TextView)
                ((TextView) nativeCtaLayout).setText(mNativeBannerAd.getAdCallToAction());

            if (adChoicesContainer != null) {
                AdChoicesView adChoicesView = new AdChoicesView(mContext, mNativeBannerAd, true);
                adChoicesContainer.addView(adChoicesView);
            }

            // With the defaults this is full container width and a 50 dp height.
            mNativeAdLayout.addView(adView, new FrameLayout.LayoutParams(mWidth, mHeight));

            // Only views the layout actually contains are registered, so a layout without an icon
            // or title still works.
            List<View> clickableViews = new ArrayList<>();
            if (nativeAdTitle != null) clickableViews.add(nativeAdTitle);
            if (nativeAdIcon != null) clickableViews.add(nativeAdIcon);
            if (nativeCtaLayout != null) clickableViews.add(nativeCtaLayout);

            // Register the title, icon and CTA views to listen for clicks.
            mNativeBannerAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);

            // The NativeAdLayout wrapper, not the inflated view, is what the banner listener
            // receives.
            return mNativeAdLayout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Every load error maps to the same code, whatever adError says.
        mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        View view = inflateAd();
        if (view != null) {
            mBannerListener.onBannerLoaded(view);
        } else {
            mBannerListener.onBannerFailed(MoPubErrorCode.INTERNAL_ERROR);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        mBannerListener.onBannerClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    private void checkLocalExtras(Map<String, Object> localExtras) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
