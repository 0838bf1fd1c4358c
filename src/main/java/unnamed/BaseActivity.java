/*
 * Base for the app's activities. Each one names itself through u0, and one static flag is shared
 * by all of them.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    /** Whether interstitial ads may be shown. */
    public static boolean adsEnabled = true;

    /** The screen's name. */
    protected abstract String u0();
}
