/*
 * Install button handler for a dialog that logs an install event, dismisses the dialog, resets
 * dialogTimestamp, then opens a store page link and marks openedStore.
 */
package com.renlara.instafit;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renlara.base.DelayedTaskRunner;

import unnamed.AnalyticsLogger;
import unnamed.AppUtils;

class StoreClickListener implements DialogInterface.OnClickListener {
    final PhotoActivity activity;

    StoreClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        AnalyticsLogger.logEvent("InstallPE", "Install");
        dialog.dismiss();
        this.activity.dialogTimestamp = 0;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=photoeditorfree.photoeditorpro.photoeditor&referrer=utm_source%3DSqPic"));
            // The intent is pinned to the com.android.vending package only if it is installed;
            // otherwise the system picks any app that handles the link.
            if (AppUtils.isAppInstalled(DelayedTaskRunner.getAppContext(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
            }

            this.activity.startActivity(intent);
            // Reached only if startActivity returns; if no activity handles the intent, the
            // exception is swallowed and openedStore keeps its old value.
            this.activity.openedStore = true;
        } catch (ActivityNotFoundException e) {
        }
    }
}
