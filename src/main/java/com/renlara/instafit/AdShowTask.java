/*
 * Shows the activity's interstitial ad only when ads are globally enabled, an ad object exists and
 * has finished loading, and the user is not premium.
 */
package com.renlara.instafit;

import unnamed.BaseActivity;
import unnamed.PremiumChecker;

class AdShowTask implements Runnable {
    final PhotoActivity activity;

    AdShowTask(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BaseActivity.adsEnabled && this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded() && !PremiumChecker.isPremium()) {
            this.activity.interstitialAd.show(this.activity);
        }
    }
}
