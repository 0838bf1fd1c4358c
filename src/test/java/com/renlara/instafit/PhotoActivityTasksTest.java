/*
 * Tests the editor's small task and listener classes against a PhotoActivity that was never
 * created. Each test builds a task or listener with the activity, runs it or calls its callback,
 * then checks the activity's fields, started intents, shown dialogs and Analytics log lines. The
 * static ad and premium switches are shared across tests, so reset puts them back after each one.
 * The helpers set up a loaded interstitial wired to the activity, and an open install prompt with
 * a nonzero dialog timestamp that the listeners are expected to reset.
 */
package com.renlara.instafit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import nocrop.photoeditor.squarepic.R;

import unnamed.AdUnits;
import unnamed.BaseActivity;
import unnamed.InterstitialHelper;
import unnamed.PremiumChecker;
import unnamed.PromptManager;

/** The editor's Java tasks, on a PhotoActivity that the host built; onCreate is native, so it is not created. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTasksTest {
    private PhotoActivity activity;

    @Before
    public void build() {
        // get returns the instance without running any lifecycle step, so its fields hold only
        // what each test sets.
        activity = Robolectric.buildActivity(PhotoActivity.class).get();
    }

    @After
    public void reset() {
        // This restores the static defaults, so one test's ads-off or premium state cannot leak
        // into the next test.
        BaseActivity.adsEnabled = true;
        PremiumChecker.setPremiumForTest(false);
    }

    private InterstitialHelper loadedAd() {
        // The ad is served for the unit before the helper is built and loaded, and the tests then
        // treat it as already loaded.
        InterstitialHelper.serveAd(AdUnits.interstitial);
        InterstitialHelper ad = new InterstitialHelper(AdUnits.interstitial);
        // AdListener is an inner class of InterstitialAdTask, so it needs an enclosing task built
        // with this activity.
        ad.setListener(new InterstitialAdTask(activity).new AdListener());
        ad.load(activity);
        // The field is set by hand, because none of PhotoActivity's own setup runs here.
        activity.interstitialAd = ad;
        return ad;
    }

    private Dialog installPrompt() {
        Dialog dialog = new AlertDialog.Builder(activity).setMessage("Install").show();
        // A nonzero timestamp lets the listener tests see it set back to 0.
        activity.dialogTimestamp = 42;
        return dialog;
    }

    private static boolean logged(String event) {
        // Events are matched against the exact category/action text that AnalyticsLogger writes.
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals(event));
    }

    @Test
    public void adShowsOnlyWhenEnabledAndNotPremium() {
        InterstitialHelper ad = loadedAd();
        // There are two runs that must not show the ad: first with ads off, then with premium on.
        // Afterwards the ad is still loaded and no dialog has appeared.
        BaseActivity.adsEnabled = false;
        new AdShowTask(activity).run();
        PremiumChecker.setPremiumForTest(true);
        BaseActivity.adsEnabled = true;
        new AdShowTask(activity).run();
        assertTrue(ad.isLoaded());
        assertNull(ShadowDialog.getLatestDialog());

        PremiumChecker.setPremiumForTest(false);
        // With both switches allowing it, the run shows the ad. The ad is no longer loaded and its
        // dialog is showing.
        new AdShowTask(activity).run();
        assertFalse(ad.isLoaded());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void adListenerStoresShowTimeAndClearsClosedAd() {
        // Showing the ad must store the show time under lastInterAdTime, and any positive value
        // passes.
        loadedAd().show(activity);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("lastInterAdTime", 0) > 0);
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the ad's dialog and then draining the main looper delivers the close
        // callback, which must clear the activity's ad field.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.interstitialAd);
    }

    @Test
    public void installOpensStorePinnedWhenInstalled() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Registering the store package lets the intent that follows be pinned to it.
        shadowOf(activity.getPackageManager()).installPackage(store);
        Dialog dialog = installPrompt();
        // The positive click must log the event, dismiss the prompt and zero the timestamp. It
        // must also start a view intent pinned to the store package and set openedStore.
        new StoreClickListener(activity).onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(logged("InstallPE/Install"));
        assertFalse(dialog.isShowing());
        assertEquals(0, activity.dialogTimestamp);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertTrue(activity.openedStore);
    }

    @Test
    public void installWithNoStoreAppLeavesFlag() {
        // checkActivities makes starting an intent with no handler throw, as on a device without
        // one. The listener must then start nothing and leave openedStore false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        new StoreClickListener(activity).onClick(installPrompt(), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.openedStore);
    }

    @Test
    public void cancelInstallDismissesAndResets() {
        Dialog dialog = installPrompt();
        // Cancel must log, close the prompt and zero the timestamp, like Install but without
        // starting anything.
        new DismissClickListener(activity).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logged("InstallPE/Cancel"));
        assertFalse(dialog.isShowing());
        assertEquals(0, activity.dialogTimestamp);
    }

    @Test
    public void rateDialogOpensStoreAndPromptIsPrepared() throws Exception {
        // Both tasks run on a live activity, so the rate dialog shows and the prompt manager is
        // prepared.
        new RateDialogTask(activity).run();
        new PromptTask(activity).run();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent must carry request code 2748, which is the code the task handed to
        // RateDialog.
        assertEquals(2748, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // The context field is private, so reflection reads it. It must hold the application, not
        // the activity.
        Field context = PromptManager.class.getDeclaredField("context");
        context.setAccessible(true);
        assertSame(RuntimeEnvironment.getApplication(), context.get(PromptManager.getInstance()));
    }

    @Test
    public void finishingActivitySkipsRateAndPrompt() throws Exception {
        Field context = PromptManager.class.getDeclaredField("context");
        context.setAccessible(true);
        // Clearing the field first means that a null value afterwards proves prepare never ran.
        context.set(PromptManager.getInstance(), null);
        // Once the activity is finishing, both tasks must do nothing: no dialog appears and
        // prepare is not called.
        activity.finish();
        new RateDialogTask(activity).run();
        new PromptTask(activity).run();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(context.get(PromptManager.getInstance()));
    }

    @Test
    public void cancelledDialogRechecksDrawerItem() {
        Dialog dialog = new Dialog(activity);
        dialog.setOnCancelListener(new CancelListener(activity, true));
        new CancelClickListener(activity).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Idling the main looper delivers the cancel callback that the click set off, before
        // checkedNavItem is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener built with true must leave R.id.hh checked, and the one built with false
        // must leave R.id.ho.
        assertEquals(R.id.hh, activity.checkedNavItem);

        dialog = new Dialog(activity);
        dialog.setOnCancelListener(new CancelListener(activity, false));
        new CancelClickListener(activity).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.ho, activity.checkedNavItem);
    }

    @Test
    public void animationEndReleasesPreviewBitmap() {
        activity.previewImage = new ImageView(activity);
        activity.previewImage.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The end callback receives a null animation. Afterwards the preview must still hold a
        // BitmapDrawable, but now with no bitmap.
        new AnimationEndListener(activity).onAnimationEnd(null);
        assertNull(((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
    }
}
