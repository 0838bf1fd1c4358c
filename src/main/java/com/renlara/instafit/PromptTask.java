/*
 * Runnable that, unless the activity is finishing, tells the PromptManager singleton to prepare
 * with the application context and a true flag.
 */
package com.renlara.instafit;

import com.renlara.base.DelayedTaskRunner;

import unnamed.PromptManager;

class PromptTask implements Runnable {
    final PhotoActivity activity;

    PromptTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            PromptManager.getInstance().prepare(DelayedTaskRunner.getAppContext(), true);
        }

    }
}
