/*
 * Loads a MoPub native ad and shows it as a banner. loadBanner saves the server extras in a shared
 * store, requires an ad unit id, then checkLocalExtras picks either a cover card layout with a
 * main image or a compact banner layout, with their sizes. loadAd builds a request whose asset set
 * and ViewBinder match that choice. When onNativeLoad fires, the layout is inflated, sized,
 * rendered, prepared and passed to the banner listener. Failures, impressions and clicks are
 * forwarded to the same listener.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.util.Views;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.renlara.base.MyApplication;

import java.util.EnumSet;
import java.util.Map;

import nocrop.photoeditor.squarepic.R;

import unnamed.DisplayUtils;
import unnamed.ServerExtrasStore;

public class MopubCustomNativeBanner extends CustomEventBanner implements MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener {

    private static final String AD_UNIT_ID_KEY = "adUnitID";
    private CustomEventBannerListener mBannerListener;
    private Context context;
    private int adLayoutId;
    private boolean loadCover;
    private View mNativeAdViewWrapper;
    private NativeAd mNativeAd;
    private MoPubNative moPubNative;

    private int AD_CHOICE_POSITION = -1;
    /**
     * -1 means no explicit width; loadMopubNativeView applies a width only when it is positive.
     */
    private int width = -1;
    private int height = -1;

    @Override
    protected void loadBanner(final Context context,
                              final CustomEventBannerListener bannerListener,
                              final Map<String, Object> localExtras,
                              final Map<String, String> serverExtras) {

        // Stored before validation, so the extras are saved even when the ad unit id is missing.
        ServerExtrasStore.getInstance().setServerExtras(serverExtras);
        this.mBannerListener = bannerListener;

        // Must be set before checkLocalExtras, which uses it for dp-to-pixel conversion.
        this.context = context;
        String adUnitId = serverExtras == null ? null : serverExtras.get(AD_UNIT_ID_KEY);

        if (TextUtils.isEmpty(adUnitId)) {
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // Runs before loadAd because it sets loadCover and adLayoutId, which decide the requested
        // assets and the ViewBinder layout.
        checkLocalExtras(localExtras);

        // Any Throwable while building or sending the request is reported as no fill.
        try {
            loadAd(context, adUnitId);
        } catch (Throwable e) {
            e.printStackTrace();
            mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    /**
     * Once everything is initialized, loadAds.
     */
    private void loadAd(Context context, String adUnitId) {
        // Create Mopub native ad
        moPubNative = new MoPubNative(context, adUnitId, this);

        EnumSet<RequestParameters.NativeAdAsset> adAssets;
        ViewBinder viewBinder;

        // Only the cover variant requests MAIN_IMAGE and binds the cover view; both bind title,
        // text, icon, call-to-action and privacy icon ids.
        if (loadCover) {
            adAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.MAIN_IMAGE, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
            // Bind the layout views
            viewBinder = new ViewBinder.Builder(adLayoutId)
                    .titleId(R.id.admob_native_title)
                    .textId(R.id.admob_native_desc)
                    .mainImageId(R.id.admob_native_cover)
                    .callToActionId(R.id.admob_native_btn)
                    .iconImageId(R.id.admob_native_icon)
                    .privacyInformationIconImageId(R.id.admob_native_mopub_privacy_icon)
                    .build();
        } else {
            adAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE, RequestParameters.NativeAdAsset.TEXT, RequestParameters.NativeAdAsset.ICON_IMAGE, RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT);
            // Bind the layout views
            viewBinder = new ViewBinder.Builder(adLayoutId)
                    .titleId(R.id.admob_native_title)
                    .textId(R.id.admob_native_desc)
                    .callToActionId(R.id.admob_native_btn)
                    .iconImageId(R.id.admob_native_icon)
                    .privacyInformationIconImageId(R.id.admob_native_mopub_privacy_icon)
                    .build();
        }

        MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(viewBinder);

        // Register the renderer
        moPubNative.registerAdRenderer(renderer);

        // load Ad
        RequestParameters requestParameters = new RequestParameters.Builder()
                .desiredAssets(adAssets)
                .build();
        // Asynchronous; the result arrives through onNativeLoad or onNativeFail.
        moPubNative.makeRequest(requestParameters);
    }

    @Override
    protected void onInvalidate() {
        Views.removeFromParent(mNativeAdViewWrapper);
        if (mNativeAd != null) mNativeAd.destroy();
        if (moPubNative != null) moPubNative.destroy();
    }

    private void checkLocalExtras(Map<String, Object> localExtras) {

        // True only when the value is Boolean.TRUE; a null map, a missing key or any other value
        // gives the compact layout.
        loadCover = (localExtras != null) && (Boolean.TRUE.equals(localExtras.get("rmqMX6")));
        if (loadCover) {
            adLayoutId = R.layout.ad_native_card;
            // Screen width minus a 16 dp margin on each side (<<1 doubles it); for example, if 16
            // dp is 48 px on a 1080 px screen, width is 1080 - 96 = 984.
            width = MyApplication.getScreenWidth() - (DisplayUtils.dpToPx(context, 16) << 1);
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            adLayoutId = R.layout.ad_native_banner;
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = DisplayUtils.dpToPx(context, 50);
        }

        // These overrides run after the defaults above, so any key present wins; values must be
        // Integer or Boolean, or the casts throw. Changing loadCover here does not change the
        // layout id already chosen.
        if (localExtras != null) {
            if (localExtras.containsKey("7maPDF")) {
                width = (int) localExtras.get("7maPDF");
            }
            if (localExtras.containsKey("qn8zyf")) {
                height = (int) localExtras.get("qn8zyf");
            }
            if (localExtras.containsKey("epQqRl")) {
                adLayoutId = (int) localExtras.get("epQqRl");
            }
            if (localExtras.containsKey("S92mwU")) {
                loadCover = (boolean) localExtras.get("S92mwU");
            }
        }
    }

    /**
     * MoPubNativeNetworkListener implementation
     */

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        // Set before rendering so impression and click events reach this object.
        nativeAd.setMoPubNativeEventListener(this);
        this.mNativeAd = nativeAd;
        View nativeAdView = loadMopubNativeView();
        if (mBannerListener != null) {
            if (nativeAdView != null) {
                // mNativeAdViewWrapper is the same view loadMopubNativeView just returned.
                mBannerListener.onBannerLoaded(mNativeAdViewWrapper);
            } else {
                mBannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
            }
        }
    }

    private View loadMopubNativeView() {
        View v = null;
        try {
            // Inflated with no parent; an inflation failure leaves v null and the method returns
            // null.
            v = LayoutInflater.from(context).inflate(adLayoutId, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (v == null) return null;

            mNativeAdViewWrapper = v;
            // MATCH_PARENT (-1) and the default skip this, so only real pixel widths, such as the
            // cover card width, are applied.
            if (width > 0) {
                if (loadCover) {
                    View mainImageView = v.findViewById(R.id.admob_native_cover);
                    if (mainImageView != null)
                        mainImageView.getLayoutParams().width = width;
                }
                mNativeAdViewWrapper.setMinimumWidth(width);
            }
            // renderAdView fills the bound views from the ad assets; prepare then registers the
            // view for impression and click tracking.
            mNativeAd.renderAdView(mNativeAdViewWrapper);
            mNativeAd.prepare(v);
            return mNativeAdViewWrapper;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        if (mBannerListener != null) {
            // Every native error code maps to UNSPECIFIED.
            mBannerListener.onBannerFailed(MoPubErrorCode.UNSPECIFIED);
        }
    }


    /**
     * MoPubNativeEventListener implementation
     */

    @Override
    public void onImpression(View view) {
        if (mBannerListener != null) {
            mBannerListener.onBannerImpression();
        }
    }

    @Override
    public void onClick(View view) {
        if (mBannerListener != null) {
            mBannerListener.onBannerClicked();
        }
    }
}
