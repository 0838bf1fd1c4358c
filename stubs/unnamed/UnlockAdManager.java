package unnamed;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the rewarded-ad service. It serves only an ad that a caller put into it with
 * serveAd for the placement, and has no fill otherwise. A shown ad is watched to its end at once,
 * or on resume while paused, and then reports onUnlocked.
 */
public class UnlockAdManager {
    private static final Set<String> servedAds = new HashSet<>();
    private final String placement;
    private UnlockListener listener;
    private boolean paused;
    private boolean watching;

    public interface UnlockListener {
        void onUnlocked();
    }

    public UnlockAdManager(Activity activity, UnlockListener listener, String placement) {
        this.listener = listener;
        this.placement = placement;
    }

    /** Puts one ad for the placement into the stand-in, as the ad network would serve it. */
    public static void serveAd(String placement) {
        servedAds.add(placement);
    }

    public void setUnlockListener(UnlockListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (servedAds.remove(placement)) {
            watching = true;
            if (!paused) {
                watched();
            }
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (watching) {
            watched();
        }
    }

    public void destroy() {
        listener = null;
        watching = false;
    }

    private void watched() {
        watching = false;
        if (listener != null) {
            listener.onUnlocked();
        }
    }
}
