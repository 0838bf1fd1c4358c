/*
 * Stores the save folder path in the default shared preferences. When none is stored, the default
 * is a SquarePic folder under the public Pictures directory. getSavePath never checks that the
 * folder exists, whereas setSavePath accepts only an existing folder that can be written to.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

/** The folder that edited photos are saved to. */
public class SavePathStore {
    private static final String KEY = "savePath";

    public static String getSavePath(Context context) {
        // The default is computed on each call and never stored, so it always follows the current
        // storage location.
        File defaultDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SquarePic");
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, defaultDir.getAbsolutePath());
    }

    /** Keeps the path only when it names a folder that can be written to, and says whether it did. */
    public static boolean setSavePath(Context context, String path) {
        File folder = path == null ? null : new File(path);
        // A null path, a plain file or a read-only folder is refused, and the earlier value stays
        // stored.
        if (folder == null || !folder.isDirectory() || !folder.canWrite()) {
            return false;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, path).apply();
        return true;
    }
}
