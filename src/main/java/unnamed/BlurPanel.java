/*
 * Declares only the listener, whose one callback takes a float.
 */
package unnamed;

/** Its listener is implemented by PhotoActivity. */
public class BlurPanel {
    public interface Listener {
        void I(float value);
    }
}
