package unnamed;

import java.util.Map;

/** Keeps the server extras that the mediation last handed to an ad adapter (null allowed). */
public class adm {
    private static final adm INSTANCE = new adm();
    private Map<String, String> serverExtras;

    public static adm a() {
        return INSTANCE;
    }

    public void a(Map<String, String> serverExtras) {
        this.serverExtras = serverExtras;
    }
}
