/*
 * Declares two interfaces: a callback with two methods that take no arguments, and a listener
 * taking either a Checkable or a flag.
 */
package unnamed;

import android.widget.Checkable;

/** Its callback and listener are implemented by PhotoActivity. */
public class ToolsPanel {
    public interface Callback {
        void J0();

        void a();
    }

    public interface Listener {
        void l(Checkable checkable);

        void j(boolean enabled);
    }
}
