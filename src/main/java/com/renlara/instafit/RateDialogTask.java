/*
 * Runnable that shows the rate dialog for the activity, passing the fixed value 2748; it is
 * skipped if the activity is finishing.
 */
package com.renlara.instafit;

import unnamed.RateDialog;

class RateDialogTask implements Runnable {
    final PhotoActivity activity;

    RateDialogTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            RateDialog.show(this.activity, 2748);
        }

    }
}
