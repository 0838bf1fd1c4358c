/*
 * Drives SettingActivity under Robolectric and checks what its screen shows and what each row
 * starts. Every test builds a fresh activity, so state passes between steps only through two
 * places. One is the "languageIndex" int in default shared preferences. The other is
 * SavePathStore. The tests write these before an action and read them after. Dialogs, toasts and
 * started intents are read back through Robolectric shadows rather than by running the screens
 * they open. The save-path test is the exception: it builds PathChooser from the captured intent,
 * so the result it feeds back is the one the chooser itself produces.
 */
package com.renlara.instafit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import nocrop.photoeditor.squarepic.R;

import unnamed.AppConstants;
import unnamed.SavePathStore;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Reads a view's text as a String; a ClassCastException here means the id no longer names a
     * TextView or subclass.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Stores the choice as an int index into AppConstants.languageNames under "languageIndex" in
     * the default preferences; commit rather than apply so the value is written before the
     * activity starts and reads it.
     */
    private static void chooseLanguage(int index) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("languageIndex", index).commit();
    }

    @Test
    public void opensWithTitleVersionLanguageAndPath() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // The toolbar title and the version text are compared as literals, so changing either
        // wording breaks this test.
        assertEquals("Settings", ((Toolbar) activity.findViewById(R.id.o6)).getTitle().toString());
        assertEquals("Version 1.0", text(activity, R.id.op));
        // With nothing saved, the language label must show R.string.a_;
        // languageOutOfRangeShowsDefault expects the same string.
        assertEquals(activity.getString(R.string.a_), text(activity, R.id.gm));
        assertEquals(SavePathStore.getSavePath(activity), text(activity, R.id.ii));

        // A RoboMenuItem carrying android.R.id.home acts as the toolbar's up button; the activity
        // must finish in response.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageOutOfRangeShowsDefault() {
        // languageNames.length is one past the last valid index (10 for a ten-name array), so the
        // activity must fall back to the label shown with nothing saved instead of indexing out of
        // bounds.
        chooseLanguage(AppConstants.languageNames.length);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(activity.getString(R.string.a_), text(activity, R.id.gm));
    }

    @Test
    public void chosenLanguageIsKeptAndShown() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        // The click must open an AlertDialog whose list is picked through its ListView; item 3 is
        // chosen.
        controller.get().findViewById(R.id.hj).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(3);
        // Runs work the pick posted to the main looper; without this the label and locale could
        // still show the old state when checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(AppConstants.languageNames[3], text(controller.get(), R.id.gm));
        // Index 3 must also switch the application's first locale to French ("fr"), not just the
        // label.
        assertEquals("fr", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A new activity reads the choice back, proving it was saved and not only displayed.
        assertEquals(AppConstants.languageNames[3], text(Robolectric.setupActivity(SettingActivity.class), R.id.gm));
    }

    /**
     * Pinned to API 28, below the level at which pathRowHiddenFromApi30 expects the path row to be
     * gone.
     */
    @Test
    @Config(sdk = 28)
    public void savePathComesBackFromChooser() throws Exception {
        // Storage is reported mounted here; unavailableStorageOnlyToasts covers the removed case,
        // in which no chooser starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = temp.newFolder("photos");
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.hk).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PathChooser.class.getName(), started.intent.getComponent().getClassName());
        // The request code is checked as the literal 829, so the activity and this test must
        // change it together.
        assertEquals(829, started.requestCode);

        // The chooser, opened on the folder, returns it.
        SavePathStore.setSavePath(activity, folder.getPath());
        PathChooser chooser = Robolectric.buildActivity(PathChooser.class, started.intent).setup().get();
        chooser.findViewById(R.id.path_choose).performClick();
        Intent result = shadowOf(chooser).getResultIntent();
        // Moves the stored path to the temp root so that the folder asserted below can only have
        // come from the chooser's result intent, not from the value set just to open the chooser
        // on it.
        SavePathStore.setSavePath(activity, temp.getRoot().getPath());

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(folder.getPath(), text(activity, R.id.ii));
        assertEquals(folder.getPath(), SavePathStore.getSavePath(activity));

        // A result whose "file" extra names a folder that was never created; the activity must
        // ignore it and keep the previous path both on screen and in SavePathStore.
        Intent refused = new Intent().putExtra("file", new File(folder, "missing").getPath());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, refused);
        assertEquals(folder.getPath(), text(activity, R.id.ii));
        assertEquals(folder.getPath(), SavePathStore.getSavePath(activity));
    }

    @Test
    @Config(sdk = 28)
    public void unavailableStorageOnlyToasts() {
        // With storage removed, the click must only show the R.string.dl toast and start no
        // activity, not even the chooser.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.hk).performClick();
        assertEquals(activity.getString(R.string.dl), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pathRowHiddenFromApi30() {
        // No @Config here, so this runs on the runner's default SDK, which the test name takes to
        // be API 30 or above.
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, activity.findViewById(R.id.hk).getVisibility());
    }

    @Test
    public void feedbackStartsMailToDevelopers() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.hi).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // Only the ACTION_SENDTO action and the mailto scheme are checked; the address and subject
        // are not.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.hm).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must carry the app's own package name in its id query parameter rather
        // than a fixed string.
        assertEquals(activity.getPackageName(), store.getData().getQueryParameter("id"));
    }
}
