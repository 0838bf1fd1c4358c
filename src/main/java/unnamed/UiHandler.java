/*
 * A handler bound to the main looper wherever it is constructed, so its messages always run on the
 * UI thread. The activity is reachable only through the weak reference, which may already be
 * cleared when it is read.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** A main-thread handler that holds its activity weakly, so it does not keep it reachable. */
public class UiHandler extends Handler {
    private final WeakReference<Activity> activity;

    public UiHandler(WeakReference<Activity> activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
