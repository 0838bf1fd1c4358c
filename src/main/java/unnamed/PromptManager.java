/*
 * A single shared instance. prepare records a context and an enabled flag, overwriting both values
 * on every call. PhotoActivityTasksTest expects the application context to be the one stored here.
 */
package unnamed;

import android.content.Context;

/** Holds what the editor's prompts need beyond one activity: a context and whether they may show. */
public class PromptManager {
    private static final PromptManager INSTANCE = new PromptManager();
    private Context context;
    private boolean enabled;

    public static PromptManager getInstance() {
        return INSTANCE;
    }

    public void prepare(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
    }
}
