/*
 * Binds image requests to one fragment. forFragment wraps the fragment, and each load returns a
 * new ImageRequest that carries it and a resource id; that request is applied later through into.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** Loads images into views on behalf of a fragment. */
public class ImageLoader {
    private final Fragment fragment;

    private ImageLoader(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImageLoader forFragment(Fragment fragment) {
        return new ImageLoader(fragment);
    }

    public ImageRequest load(int resId) {
        return new ImageRequest(fragment, resId);
    }
}
