package com.renlara.base;

import android.app.Application;

import unnamed.LanguageHelper;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DelayedTaskRunner.init(this);
        LanguageHelper.applyLanguage(this);
    }
}
