/*
 * Declares only the listener. Both callbacks take a byte type, and one also takes a value.
 */
package unnamed;

/** Its listener is implemented by PhotoActivity. */
public class FilterPanel {
    public interface Listener {
        void M(byte type, int value);

        void v(byte type);
    }
}
