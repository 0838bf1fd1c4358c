/*
 * Writes each event to the log under the Analytics tag as category/action, for example
 * "Rate/Later".
 */
package unnamed;

import android.util.Log;

/** Analytics events; no analytics service is linked here, so an event goes to the log. */
public class AnalyticsLogger {
    public static final String TAG = "Analytics";

    public static void logEvent(String category, String action) {
        Log.i(TAG, category + "/" + action);
    }
}
