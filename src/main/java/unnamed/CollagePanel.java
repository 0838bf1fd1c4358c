/*
 * Declares only the listener. One callback takes paths and the other takes a position and an id.
 */
package unnamed;

/** Its listener is implemented by PhotoActivity. */
public class CollagePanel {
    public interface Listener {
        void s(String[] paths);

        void W(int position, int id);
    }
}
