/*
 * Builds and starts two outside intents. One is a mail whose subject names the app and its
 * version. The other views this package's store page, aimed at the store app when that app is
 * installed. If no app can handle an intent, the code only prints the stack trace, so the user
 * sees nothing happen.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import nocrop.photoeditor.squarepic.R;

public class SupportHelper {
    /** Placeholder: the developers' real address is not in the sources. */
    private static final String FEEDBACK_ADDRESS = "feedback@example.com";
    private static final String STORE_PACKAGE = "com.android.vending";

    /** Starts a mail to the developers; with device info, the body names the device and Android version. */
    public static void sendFeedback(Activity activity, boolean withDeviceInfo) {
        // ACTION_SENDTO with a mailto address limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + AppUtils.getVersionName(activity));
        if (withDeviceInfo) {
            // The two line breaks leave room for the user's own text above the line with maker,
            // model and Android release.
            intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens this app's store page, in the store app when it is installed. */
    public static void rateApp(Activity activity) {
        // A negative request code makes startActivityForResult behave like startActivity, so no
        // result comes back.
        rateApp(activity, -1);
    }

    /** As rateApp(Activity), started for the given result code. */
    public static void rateApp(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        // Without the store app installed, the intent stays open to any handler, such as a
        // browser.
        if (AppUtils.isAppInstalled(activity, STORE_PACKAGE)) {
            intent.setPackage(STORE_PACKAGE);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
