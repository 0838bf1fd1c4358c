/*
 * Holds a fragment, a drawable resource id and an optional scale type. into applies the scale type
 * when one was set, then the resource. While the fragment is not added, into does nothing at all.
 */
package unnamed;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** One image for one view; nothing is loaded once the fragment has left its activity. */
public class ImageRequest {
    private final Fragment fragment;
    private final int resId;
    private ImageView.ScaleType scaleType;

    ImageRequest(Fragment fragment, int resId) {
        this.fragment = fragment;
        this.resId = resId;
    }

    /** The whole image, centred inside the view. */
    public ImageRequest applyDefaultOptions() {
        scaleType = ImageView.ScaleType.FIT_CENTER;
        return this;
    }

    public void into(ImageView view) {
        if (!fragment.isAdded()) {
            return;
        }
        // Without applyDefaultOptions, the view keeps whatever scale type it already had.
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        view.setImageResource(resId);
    }
}
