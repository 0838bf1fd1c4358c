/*
 * Confirmation button handler that dismisses the dialog and then calls the activity's i1 followed
 * by i2, passing the openStore flag captured at construction.
 */
package com.renlara.instafit;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PhotoActivity activity;
    final boolean openStore;

    ConfirmClickListener(PhotoActivity activity, boolean openStore) {
        this.activity = activity;
        this.openStore = openStore;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.i1();
        activity.i2(this.openStore);
    }
}
