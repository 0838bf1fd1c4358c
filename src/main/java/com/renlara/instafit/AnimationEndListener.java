/*
 * Clears the activity's preview image once an animation ends; start and repeat events are ignored.
 */
package com.renlara.instafit;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final PhotoActivity activity;

    AnimationEndListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The preview field can be null, so the bitmap is cleared only when a view is assigned.
        if (this.activity.previewImage != null) {
            this.activity.previewImage.setImageBitmap(null);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
