/*
 * Handles two buttons: for both nv and np it calls r1 and then l1, passing true for nv and false
 * for np; any other view is ignored.
 */
package com.renlara.instafit;

import android.view.View;

import nocrop.photoeditor.squarepic.R;

class ClickListener implements View.OnClickListener {
    final PhotoActivity activity;

    ClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nv) {
            this.activity.r1();
            this.activity.l1(true);
        } else if (view.getId() == R.id.np) {
            this.activity.r1();
            this.activity.l1(false);
        }

    }
}
