/*
 * A single shared instance that holds the last extras map by reference. Each call to
 * setServerExtras replaces the previous map, and passing null clears it.
 */
package unnamed;

import java.util.Map;

/** Keeps the server extras that the mediation last handed to an ad adapter (null allowed). */
public class ServerExtrasStore {
    private static final ServerExtrasStore INSTANCE = new ServerExtrasStore();
    private Map<String, String> serverExtras;

    public static ServerExtrasStore getInstance() {
        return INSTANCE;
    }

    public void setServerExtras(Map<String, String> serverExtras) {
        this.serverExtras = serverExtras;
    }
}
