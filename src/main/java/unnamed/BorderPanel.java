/*
 * Declares only the listener. One callback takes four ints and the other takes an id.
 */
package unnamed;

/** Its listener is implemented by PhotoActivity. */
public class BorderPanel {
    public interface Listener {
        void K(int left, int top, int right, int bottom);

        void J(int id);
    }
}
