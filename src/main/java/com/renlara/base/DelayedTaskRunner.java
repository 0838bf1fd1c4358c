/*
 * Keeps one process-wide application context, set once by init at start. getAppContext returns
 * null until init has run.
 */
package com.renlara.base;

import android.content.Context;

/**
 * Holds the application context that MyApplication hands over at start, for code that has no
 * context of its own.
 */
public class DelayedTaskRunner {
    private static Context appContext;

    static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
