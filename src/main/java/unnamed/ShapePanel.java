/*
 * Declares only the listener, whose one callback takes a two-dimensional array of points.
 */
package unnamed;

import android.graphics.PointF;

/** Its listener is implemented by PhotoActivity. */
public class ShapePanel {
    public interface Listener {
        void O(PointF[][] points);
    }
}
