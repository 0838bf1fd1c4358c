/*
 * On a callback reporting closed, calls the activity's l1(true), but only while bottomPanel exists
 * and is visible; open events do nothing.
 */
package com.renlara.instafit;

import android.view.View;

import unnamed.VisibilityListener;

class PanelVisibilityListener implements VisibilityListener {
    final PhotoActivity activity;

    PanelVisibilityListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean isOpen) {
        if (!isOpen && this.activity.bottomPanel != null && this.activity.bottomPanel.getVisibility() == View.VISIBLE) {
            this.activity.l1(true);
        }

    }
}
