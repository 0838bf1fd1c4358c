/*
 * Runnable that creates an interstitial ad for the activity and starts loading it. The nested
 * listener stores the time an ad was shown in default shared preferences under lastInterAdTime.
 * When the ad closes, the listener destroys it and nulls the activity's field, so AdShowTask then
 * finds no ad to show.
 */
package com.renlara.instafit;

import android.preference.PreferenceManager;

import com.renlara.base.DelayedTaskRunner;

import unnamed.AdUnits;
import unnamed.InterstitialHelper;

class InterstitialAdTask implements Runnable {
    final PhotoActivity activity;

    class AdListener extends InterstitialHelper.Listener {
        AdListener() {
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onShown() {
            PreferenceManager.getDefaultSharedPreferences(DelayedTaskRunner.getAppContext()).edit().putLong("lastInterAdTime", System.currentTimeMillis()).apply();
        }

        @Override
        public void onClosed() {
            if (activity.interstitialAd != null) {
                activity.interstitialAd.destroy();
                activity.interstitialAd = null;
            }

        }

        @Override
        public void onLoaded() {
        }
    }

    InterstitialAdTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared before the checks, so the activity's stored runnable stops pointing here even
        // when no ad is created.
        this.activity.adRunnable = null;
        if (!this.activity.isFinishing() && this.activity.E1()) {
            this.activity.interstitialAd = new InterstitialHelper(AdUnits.interstitial);
            this.activity.interstitialAd.setListener(new AdListener());
            this.activity.interstitialAd.load(this.activity.getApplication());
        }

    }
}
