/*
 * Stores the chosen language index in the default shared preferences and applies it. Applying sets
 * the default Locale and the locale of both the given context's resources and the application's
 * resources. The dialog writes the choice, applies it and recreates the activity so that its views
 * reload their text. MyApplication calls applyLanguage at start so that the choice also holds in a
 * new process.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

/** The app's language: the user's choice among AppConstants.languageNames, kept and applied. */
public class LanguageHelper {
    private static final String KEY = "languageIndex";
    /**
     * These tags must line up by index with AppConstants.languageNames. For example, index 2 gives
     * "pt" for Português. Both arrays hold ten entries.
     */
    private static final String[] LANGUAGE_TAGS = {"en", "es", "pt", "fr", "de", "it", "ru", "ja", "ko", "zh"};

    /** The chosen index into AppConstants.languageNames, or -1 while none was chosen. */
    public static int getLanguageIndex(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY, -1);
    }

    public static void showLanguageDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(AppConstants.languageNames, getLanguageIndex(activity), (dialog, which) -> {
                    dialog.dismiss();
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(KEY, which).apply();
                    // Applying before recreate means the rebuilt activity already reads the new
                    // locale.
                    applyLanguage(activity);
                    activity.recreate();
                })
                .show();
    }

    /** Puts the chosen language into the context's resources; nothing changes while none was chosen. */
    public static void applyLanguage(Context context) {
        int index = getLanguageIndex(context);
        // This rejects both -1 and any stored index beyond the tag array, leaving the device
        // language in place.
        if (index < 0 || index >= LANGUAGE_TAGS.length) {
            return;
        }
        Locale locale = Locale.forLanguageTag(LANGUAGE_TAGS[index]);
        Locale.setDefault(locale);
        // Both resource objects are updated, because the activity's resources and the
        // application's resources can be separate objects.
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }
}
