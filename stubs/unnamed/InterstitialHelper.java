package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the interstitial ad service. It serves only an ad that a caller put into it with
 * serveAd for the ad unit, once, and answers no fill otherwise. A shown ad is a full-screen dialog;
 * closing it reports onClosed.
 */
public class InterstitialHelper {
    public static final int NO_FILL = 3;
    private static final Set<String> servedAds = new HashSet<>();
    private final String adUnitId;
    private Listener listener;
    private boolean loaded;
    private Dialog dialog;

    public abstract static class Listener {
        public abstract void onFailed(int code);

        public abstract void onShown();

        public abstract void onClosed();

        public abstract void onLoaded();
    }

    public InterstitialHelper(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Puts one ad for the ad unit into the stand-in, as the ad network would serve it. */
    public static void serveAd(String adUnitId) {
        servedAds.add(adUnitId);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        loaded = servedAds.remove(adUnitId);
        if (listener != null) {
            if (loaded) {
                listener.onLoaded();
            } else {
                listener.onFailed(NO_FILL);
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onClosed();
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onShown();
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
