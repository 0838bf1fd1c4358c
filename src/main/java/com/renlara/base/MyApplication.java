/*
 * Runs when the process starts. It stores the application context before it applies the saved
 * language.
 */
package com.renlara.base;

import android.app.Application;

import unnamed.LanguageHelper;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before any call to getScreenWidth, which reads the stored context.
        DelayedTaskRunner.init(this);
        LanguageHelper.applyLanguage(this);
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        // This would throw a NullPointerException if it were called before onCreate had run init.
        return DelayedTaskRunner.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
