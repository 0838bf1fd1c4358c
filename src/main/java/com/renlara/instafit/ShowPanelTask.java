/*
 * Runnable that only calls the activity's s1, so the call can be deferred.
 */
package com.renlara.instafit;

class ShowPanelTask implements Runnable {
    final PhotoActivity activity;

    ShowPanelTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.s1();
    }
}
