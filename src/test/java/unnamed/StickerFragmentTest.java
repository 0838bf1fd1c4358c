/*
 * Runs StickerFragment inside a bare Host activity and checks which sticker pack it opens on, how
 * tabs and sticker taps are reported, and how a locked pack gets unlocked. It reads the results
 * from the views and from the StickerListener calls the host records. State that outlives a host
 * lives in several places: default preferences ("stickerLastIndex", "packBirthdayClicked"), the
 * "unlock" preferences file keyed by pack name, PremiumChecker's test switch, and ads queued with
 * UnlockAdManager.serveAd. Each open() builds a new host and fragment and replaces the controller
 * and fragment fields, so the helpers always act on the latest pair.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import nocrop.photoeditor.squarepic.R;

@RunWith(RobolectricTestRunner.class)
public class StickerFragmentTest {
    /**
     * Entry i of TABS and of MARKS belongs to pack i of StickerCatalog, as the tests index them;
     * the order follows the packs, not the ids.
     */
    private static final int[] TABS = {R.id.lp, R.id.lx, R.id.lz, R.id.m1, R.id.m3, R.id.m7, R.id.m5, R.id.m9, R.id.lq, R.id.ls, R.id.lu};
    /**
     * Mark i must be visible exactly while pack i is selected; assertShows checks every mark on
     * each call.
     */
    private static final int[] MARKS = {R.id.lw, R.id.ly, R.id.m0, R.id.m2, R.id.m4, R.id.m8, R.id.m6, R.id.m_, R.id.lr, R.id.lt, R.id.lv};

    /** Hosts the picker as PhotoActivity does, and records what it reports. */
    public static class Host extends AppCompatActivity implements StickerFragment.StickerListener {
        /**
         * Each call is kept as "resId/selectedIndex/position/clickCount", or as "back", in the
         * order the fragment makes them.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onStickerSelected(int resId, int selectedIndex, int position, int clickCount) {
            calls.add(resId + "/" + selectedIndex + "/" + position + "/" + clickCount);
        }

        @Override
        public void onBackRequested() {
            calls.add("back");
        }
    }

    private ActivityController<Host> controller;
    private StickerFragment fragment;

    /**
     * The premium switch is set through a static call and outlives the test, so it is turned off
     * after every test to keep premiumOrUnlockedPackShowsNoButton from leaking into the others.
     */
    @After
    public void notPremium() {
        PremiumChecker.setPremiumForTest(false);
    }

    private View open() {
        controller = Robolectric.buildActivity(Host.class).setup();
        fragment = new StickerFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null on return; the
        // idle then runs work posted to the main looper, so the grid has children for getChildAt.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static boolean unlocked(int pack) {
        // Mode 0 is Context.MODE_PRIVATE; the key is the pack's name, not its index, so a pack's
        // unlock follows its name in StickerCatalog.stickerNames.
        return RuntimeEnvironment.getApplication().getSharedPreferences("unlock", 0).getBoolean(StickerCatalog.stickerNames[pack], false);
    }

    private static RecyclerView grid(View view) {
        return view.findViewById(R.id.ma);
    }

    private static void assertShows(View view, int pack) {
        for (int i = 0; i < MARKS.length; i++) {
            assertEquals(i == pack ? View.VISIBLE : View.GONE, view.findViewById(MARKS[i]).getVisibility());
        }
        // The grid must hold exactly the selected pack's stickers, e.g. as many items as
        // stickerIdGroups[4] has when pack 4 is selected.
        assertEquals(StickerCatalog.stickerIdGroups[pack].length, grid(view).getAdapter().getItemCount());
    }

    private static AlertDialog tapUnlock(View view) {
        view.findViewById(R.id.ol).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void opensOnSavedPackOrDefault() {
        // A saved index of 4 must open on pack 4.
        prefs().edit().putInt("stickerLastIndex", 4).commit();
        assertShows(open(), 4);
        // An index equal to stickerNames.length, one past the last pack, must fall back to pack 1
        // instead of failing.
        prefs().edit().putInt("stickerLastIndex", StickerCatalog.stickerNames.length).commit();
        assertShows(open(), 1);
    }

    @Test
    public void tabSwitchesPackColumnsAndLogs() {
        View view = open();
        // Switching packs also changes the grid's column count: pack 0 uses 6 spans and pack 5
        // uses 4.
        view.findViewById(TABS[0]).performClick();
        assertShows(view, 0);
        assertEquals(6, ((StaggeredGridLayoutManager) grid(view).getLayoutManager()).getSpanCount());
        view.findViewById(TABS[5]).performClick();
        assertShows(view, 5);
        assertEquals(4, ((StaggeredGridLayoutManager) grid(view).getLayoutManager()).getSpanCount());
        // Only checks that some log under AnalyticsLogger.TAG reads "Sticker/Halloween" after
        // these clicks; which click logged it is not pinned down.
        assertTrue(ShadowLog.getLogsForTag(AnalyticsLogger.TAG).stream().anyMatch(log -> log.msg.equals("Sticker/Halloween")));
    }

    @Test
    public void tappingStickersReportsThemWithRisingCount() {
        View view = open();
        // With nothing saved the fragment opens on pack 1, so the third laid-out cell is position
        // 2 of pack 1.
        View cell = grid(view).getChildAt(2);
        cell.performClick();
        cell.performClick();
        // Two taps on the same cell must report the same resource id, pack 1 and position 2 with
        // the click count rising: resId/1/2/1, then resId/1/2/2.
        int resId = StickerCatalog.stickerIdGroups[1][2];
        assertEquals(List.of(resId + "/1/2/1", resId + "/1/2/2"), controller.get().calls);
    }

    @Test
    public void backControlReachesHost() {
        // The control must call onBackRequested once and nothing else on the host.
        open().findViewById(R.id.di).performClick();
        assertEquals(List.of("back"), controller.get().calls);
    }

    @Test
    public void lockedPackUnlocksOnlyAfterWatchedAd() {
        View view = open();
        // Pack 7 starts locked, so its unlock button must show.
        view.findViewById(TABS[7]).performClick();
        View unlock = view.findViewById(R.id.ol);
        assertEquals(View.VISIBLE, unlock.getVisibility());

        AlertDialog dialog = tapUnlock(view);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ec),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling the R.string.ec dialog must leave the pack locked.
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        // Accepting must not unlock while no ad is queued for the placement.
        answer(tapUnlock(view), DialogInterface.BUTTON_POSITIVE); // no ad served
        assertFalse(unlocked(7));
        assertEquals(View.VISIBLE, unlock.getVisibility());

        // Queues one ad for the "Sticker" placement; accepting then stores pack 7 as unlocked
        // under its name and hides the button.
        UnlockAdManager.serveAd("Sticker");
        answer(tapUnlock(view), DialogInterface.BUTTON_POSITIVE);
        assertTrue(unlocked(7));
        assertEquals(View.GONE, unlock.getVisibility());
    }

    @Test
    public void premiumOrUnlockedPackShowsNoButton() {
        // Only the "Winter" key is set; the test expects that to hide pack 9's button while pack
        // 10, still locked, keeps its own.
        RuntimeEnvironment.getApplication().getSharedPreferences("unlock", 0).edit().putBoolean("Winter", true).commit();
        View view = open();
        view.findViewById(TABS[9]).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.ol).getVisibility());
        view.findViewById(TABS[10]).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ol).getVisibility());

        // With the premium switch on, a freshly opened fragment must show no unlock button even
        // for pack 10, which is still locked.
        PremiumChecker.setPremiumForTest(true);
        view = open();
        view.findViewById(TABS[10]).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.ol).getVisibility());
    }

    @Test
    public void newMarkShowsUntilPack10IsTapped() {
        View view = open();
        // The mark shows until pack 10's tab is tapped; the tap stores "packBirthdayClicked", so
        // later openings keep the mark hidden.
        assertEquals(View.VISIBLE, view.findViewById(R.id.hw).getVisibility());
        view.findViewById(TABS[10]).performClick();
        assertEquals(View.GONE, view.findViewById(R.id.hw).getVisibility());
        assertTrue(prefs().getBoolean("packBirthdayClicked", false));
        assertEquals(View.GONE, open().findViewById(R.id.hw).getVisibility());
    }

    @Test
    public void leavingSavesPackAndPauseReachesAd() {
        View view = open();
        view.findViewById(TABS[8]).performClick();
        UnlockAdManager.serveAd("Sticker");
        // The ad is accepted while the host is paused; the test expects the unlock to be applied
        // only once the host resumes.
        controller.pause();
        answer(tapUnlock(view), DialogInterface.BUTTON_POSITIVE);
        assertFalse(unlocked(8));
        controller.resume();
        assertTrue(unlocked(8));

        // Removing the fragment must store the selected pack, 8, under "stickerLastIndex", which
        // opensOnSavedPackOrDefault reads on the next opening.
        controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(8, prefs().getInt("stickerLastIndex", -1));
    }
}
