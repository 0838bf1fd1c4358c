/*
 * Shows a dialog with two buttons, and each button logs a Rate event. The positive button also
 * opens the store page through SupportHelper with the caller's request code, so the caller can
 * match the return in onActivityResult.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import nocrop.photoeditor.squarepic.R;

/** Asks for a rating; Rate opens this app's store page, started for the given result code. */
public class RateDialog {
    public static void show(final Activity activity, final int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.setting_rate, (dialog, which) -> {
                    AnalyticsLogger.logEvent("Rate", "Rate");
                    SupportHelper.rateApp(activity, requestCode);
                })
                .setNegativeButton(R.string.rate_later, (dialog, which) -> AnalyticsLogger.logEvent("Rate", "Later"))
                .show();
    }
}
