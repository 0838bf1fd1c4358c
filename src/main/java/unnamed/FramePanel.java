/*
 * Declares only the listener, which has one void callback and one boolean callback, neither taking
 * arguments.
 */
package unnamed;

/** Its listener is implemented by PhotoActivity. */
public class FramePanel {
    public interface Listener {
        void B();

        boolean L();
    }
}
