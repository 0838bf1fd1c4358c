/*
 * Dialog button that logs a cancel event, dismisses the dialog and resets the activity's
 * dialogTimestamp to zero, the same reset StoreClickListener performs.
 */
package com.renlara.instafit;

import android.content.DialogInterface;

import unnamed.AnalyticsLogger;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PhotoActivity activity;

    DismissClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        AnalyticsLogger.logEvent("InstallPE", "Cancel");
        dialog.dismiss();
        this.activity.dialogTimestamp = 0;
    }
}
