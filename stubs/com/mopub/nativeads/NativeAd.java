package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for the MoPub SDK, an ad service that is not rebuilt here: a served ad. Once prepared, its view reports an impression when it is attached to a window,
 * and a click when it is tapped.
 */
public class NativeAd {
    private final MoPubStaticNativeAdRenderer renderer;
    private final String title;
    private final String text;
    private final String callToAction;
    private MoPubNativeEventListener listener;
    private View preparedView;

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    NativeAd(MoPubStaticNativeAdRenderer renderer, String title, String text, String callToAction) {
        this.renderer = renderer;
        this.title = title;
        this.text = text;
        this.callToAction = callToAction;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, title, text, callToAction);
    }

    public void prepare(final View view) {
        preparedView = view;
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
        // Reports an impression on the first attach, whereas MoPub waits until the view has been
        // visible enough for long enough.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) {
                    listener.onImpression(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void destroy() {
        listener = null;
        if (preparedView != null) {
            preparedView.setOnClickListener(null);
        }
    }
}
