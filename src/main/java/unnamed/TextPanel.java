/*
 * Declares only the listener. One callback takes a string and a flag, and the other takes a
 * string.
 */
package unnamed;

/** Its listener is implemented by PhotoActivity. */
public class TextPanel {
    public interface Listener {
        void H(String value, boolean flag);

        void m(String value);
    }
}
