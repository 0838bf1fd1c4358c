/*
 * Drives FacebookNativeBanner and MopubCustomNativeBanner the way the mediation would. Each test
 * serves a fake ad for an id, calls loadBanner with local and server extras, then inspects the
 * loaded view and the recorded events. onBannerLoaded keeps only the last view, while failures,
 * clicks and impressions are appended to events in order. Each test can therefore assert the exact
 * sequence. The tests also check that onInvalidate detaches the view and stops later clicks from
 * being reported.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.mopub.nativeads.MoPubNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nocrop.photoeditor.squarepic.R;

/** Plays the part of MoPub's mediation, which creates an adapter and calls loadBanner. */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with a fresh
     * activity, an empty event list and no loaded view.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final List<String> events = new ArrayList<>();
    private View loaded;
    private final CustomEventBanner.CustomEventBannerListener listener = new CustomEventBanner.CustomEventBannerListener() {
        @Override
        public void onBannerLoaded(View bannerView) {
            loaded = bannerView;
        }

        @Override
        public void onBannerFailed(MoPubErrorCode errorCode) {
            events.add(errorCode.name());
        }

        @Override
        public void onBannerClicked() {
            events.add("clicked");
        }

        @Override
        public void onBannerImpression() {
            events.add("impression");
        }
    };

    /**
     * This mirrors DisplayUtils.dpToPx, so expected sizes follow the test device's density. For
     * example, 50 dp at density 1.5 is 75 pixels.
     */
    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * The view must be a TextView, or the cast throws and the test fails.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Map<String, String> extras(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void facebookBannerShowsServedAd() {
        // The served ad's id matches the placement_id server extra of the load below.
        NativeBannerAd.serveAd("fan1", "Advertiser", "Body", "Install");
        FacebookNativeBanner banner = new FacebookNativeBanner();
        banner.loadBanner(activity, listener, new HashMap<>(), extras("placement_id", "fan1"));

        // The loaded view must be a NativeAdLayout whose first child is the ad view itself.
        NativeAdLayout layout = (NativeAdLayout) loaded;
        View ad = layout.getChildAt(0);
        assertNotNull(ad.findViewById(R.id.ad_choices_container));
        assertEquals("Advertiser", text(ad, R.id.admob_native_title));
        assertEquals("Body", text(ad, R.id.admob_native_desc));
        assertEquals("Install", text(ad, R.id.admob_native_btn));
        assertTrue(((ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // The ad view's height must equal 50 dp converted to pixels at this density.
        assertEquals(dp(50), ad.getLayoutParams().height);

        // A click on the call-to-action button must reach the listener as exactly one clicked
        // event.
        ad.findViewById(R.id.admob_native_btn).performClick();
        assertEquals(List.of("clicked"), events);

        // Giving the layout a parent first lets the next assertion prove that onInvalidate removes
        // it.
        new FrameLayout(activity).addView(layout);
        banner.onInvalidate();
        assertNull(layout.getParent());
        // After invalidation the same click must add nothing, so events still holds only the one
        // click.
        ad.findViewById(R.id.admob_native_btn).performClick();
        assertEquals(List.of("clicked"), events);

        // A second load with no new serveAd call, and with null local extras, must fail with
        // INTERNAL_ERROR. That error is appended after the earlier click.
        new FacebookNativeBanner().loadBanner(activity, listener, null, extras("placement_id", "fan1"));
        assertEquals(List.of("clicked", "INTERNAL_ERROR"), events);
        // This allows at most one log line under the AudienceNetworkAds tag across both loads.
        assertTrue(ShadowLog.getLogsForTag("AudienceNetworkAds").size() <= 1);
    }

    @Test
    public void facebookBannerNeedsPlacementId() {
        // An ad is served here, so only the missing or empty placement_id can explain the failures
        // below.
        NativeBannerAd.serveAd("", "Advertiser", "Body", "Install");
        new FacebookNativeBanner().loadBanner(activity, listener, null, new HashMap<>());
        new FacebookNativeBanner().loadBanner(activity, listener, null, extras("placement_id", ""));
        // Both loads fail at configuration, in call order, and no view is ever loaded.
        assertEquals(List.of("ADAPTER_CONFIGURATION_ERROR", "ADAPTER_CONFIGURATION_ERROR"), events);
        assertNull(loaded);
    }

    @Test
    public void mopubBannerBindsServedAdAndReportsEvents() {
        // unit1 matches the adUnitID server extra of the load below.
        MoPubNative.serveAd("unit1", "Title", "Text", "Open");
        MopubCustomNativeBanner banner = new MopubCustomNativeBanner();
        banner.loadBanner(activity, listener, null, extras("adUnitID", "unit1"));

        // With null local extras, the bound view must contain no cover view.
        assertNull(loaded.findViewById(R.id.admob_native_cover));
        assertEquals("Title", text(loaded, R.id.admob_native_title));
        assertEquals("Text", text(loaded, R.id.admob_native_desc));
        assertEquals("Open", text(loaded, R.id.admob_native_btn));

        // Once the view is shown in the activity and clicked, an impression and then a click are
        // expected, in that order.
        activity.setContentView(loaded);
        loaded.performClick();
        assertEquals(List.of("impression", "clicked"), events);

        // Invalidation must detach the view, and a later click must add nothing.
        banner.onInvalidate();
        assertNull(loaded.getParent());
        loaded.performClick();
        assertEquals(List.of("impression", "clicked"), events);
    }

    @Test
    public void mopubCoverModeAndOverrides() {
        Map<String, Object> local = new HashMap<>();
        // Setting only this key to true makes the cover as wide as the screen less 16 dp on each
        // side.
        local.put("rmqMX6", Boolean.TRUE);
        MoPubNative.serveAd("unit2", "Title", "Text", "Open");
        new MopubCustomNativeBanner().loadBanner(activity, listener, local, extras("adUnitID", "unit2"));
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // For example, a 480-pixel screen at density 1.5 gives 480 - 2 * 24 = 432 pixels.
        assertEquals(screen - 2 * dp(16), loaded.findViewById(R.id.admob_native_cover).getLayoutParams().width);
        assertEquals("Title", text(loaded, R.id.admob_native_title));

        // Clearing the map first keeps the earlier key from affecting the second load.
        local.clear();
        // This load names a layout, a flag and two numbers. The checks expect both the cover's
        // width and the banner's minimum width to equal the first number, 300.
        local.put("epQqRl", R.layout.ad_native_card);
        local.put("S92mwU", true);
        local.put("7maPDF", 300);
        local.put("qn8zyf", 200);
        MoPubNative.serveAd("unit2", "Title", "Text", "Open");
        new MopubCustomNativeBanner().loadBanner(activity, listener, local, extras("adUnitID", "unit2"));
        assertEquals(300, loaded.findViewById(R.id.admob_native_cover).getLayoutParams().width);
        assertEquals(300, loaded.getMinimumWidth());
    }

    @Test
    public void mopubBannerFailures() {
        // An empty map and a null map both lack adUnitID, so both fail at configuration. A unit
        // with no served ad fails as UNSPECIFIED. That gives three events in call order.
        new MopubCustomNativeBanner().loadBanner(activity, listener, null, new HashMap<>());
        new MopubCustomNativeBanner().loadBanner(activity, listener, null, null);
        new MopubCustomNativeBanner().loadBanner(activity, listener, null, extras("adUnitID", "none"));
        assertEquals(List.of("ADAPTER_CONFIGURATION_ERROR", "ADAPTER_CONFIGURATION_ERROR", "UNSPECIFIED"), events);
    }
}
