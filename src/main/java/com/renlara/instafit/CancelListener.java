/*
 * When a dialog is cancelled, re-checks a navigation item in the activity, choosing R.id.hh or
 * R.id.ho by the fromResume flag given at construction.
 */
package com.renlara.instafit;

import android.content.DialogInterface;

import nocrop.photoeditor.squarepic.R;

class CancelListener implements DialogInterface.OnCancelListener {
    final PhotoActivity activity;
    final boolean fromResume;

    CancelListener(PhotoActivity activity, boolean fromResume) {
        this.activity = activity;
        this.fromResume = fromResume;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.setCheckedNavItem(this.fromResume ? R.id.hh : R.id.ho);
    }
}
