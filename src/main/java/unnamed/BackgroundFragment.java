/*
 * A fragment that exposes a public bitmap, plus a listener interface with one int callback and one
 * String callback.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

/** The background panel; PhotoActivity redraws the photo on its bitmap. */
public class BackgroundFragment extends Fragment {
    public Bitmap bitmap;

    public interface Listener {
        void S(int value);

        void V(String value);
    }
}
