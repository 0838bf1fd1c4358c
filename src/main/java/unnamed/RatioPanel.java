/*
 * Declares only the listener. One callback takes an AppConstants.Option and the other takes
 * nothing.
 */
package unnamed;

/** Its listener is implemented by PhotoActivity. */
public class RatioPanel {
    public interface Listener {
        void U(AppConstants.Option option);

        void G();
    }
}
