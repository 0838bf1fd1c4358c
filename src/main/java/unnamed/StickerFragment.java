/*
 * Shows a row of sticker-pack options, one content panel per pack, and a grid of the selected
 * pack's stickers. onCreateView tags each option with its pack index, grid size and lock state,
 * picks the pack to restore, and creates the ad manager only when a pack is locked. onViewCreated
 * then replays a tap on that option. Option taps go through onClick into selectSticker, which
 * swaps the visible panel and the adapter's data. Grid-cell taps go to the host's StickerListener,
 * and the chosen pack index is saved when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renlara.base.DelayedTaskRunner;

import java.util.Date;

import nocrop.photoeditor.squarepic.R;

public class StickerFragment extends Fragment implements View.OnClickListener {
  /**
   * One content panel per pack name, indexed by pack index. Set to null in onDestroyView.
   */
  private View[] optionViews;

  private View selectedView;
  private View unlockButton;
  private RecyclerView recyclerView;

  /**
   * The six-column and four-column grids are kept as fields so applyLayoutManager can compare the
   * current manager by identity and reuse either instance.
   */
  private StaggeredGridLayoutManager gridLayoutManager6;
  private StaggeredGridLayoutManager gridLayoutManager4;

  private StickerListener listener;

  private StickerAdapter adapter;

  private UnlockAdManager unlockAdManager;

  /**
   * Counts grid-cell taps for the fragment's lifetime and is incremented before each report, so
   * the first tap reports 1.
   */
  private int clickCount;

  /**
   * The selected pack's row of StickerCatalog.stickerIdGroups. It is null until the first
   * selection, and getItemCount then gives 0.
   */
  private int[] stickerIds;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.bg, container, false);
    // A missing or out-of-range saved index falls back to pack 3 before a fixed year and to pack 1
    // after it. Date.getYear counts from 1900, hence the added 1900.
    int lastIndex =
        PreferenceManager.getDefaultSharedPreferences(DelayedTaskRunner.getAppContext())
            .getInt("stickerLastIndex", -1);
    if (lastIndex < 0 ||
        lastIndex >= StickerCatalog.stickerNames.length) {
      if (new Date().getYear() + 1900 < 2019) {
        lastIndex = 3;
      } else {
        lastIndex = 1;
      }
    }

    View optionCatian = view.findViewById(R.id.lp);
    View optionSpring = view.findViewById(R.id.lx);
    View optionCatTowel = view.findViewById(R.id.lz);
    View optionNewYear2018 = view.findViewById(R.id.m1);
    View optionBlackCat = view.findViewById(R.id.m3);

    View optionHalloween = view.findViewById(R.id.m7);
    View optionSix = view.findViewById(R.id.m5);
    View optionCatWeek = view.findViewById(R.id.m9);

    View optionChristmasHat = view.findViewById(R.id.lq);
    View optionWinter = view.findViewById(R.id.ls);
    View optionChristmasSnow = view.findViewById(R.id.lu);

    String[] names = StickerCatalog.stickerNames;

    // Each option carries its pack index under the mv tag, and onClick reads it back to choose the
    // panel and the stickers.
    optionViews = new View[names.length];
    optionViews[0] = view.findViewById(R.id.lw);
    optionCatian.setTag(R.id.mv, 0);
    optionViews[1] = view.findViewById(R.id.ly);
    optionSpring.setTag(R.id.mv, 1);
    optionCatian.setOnClickListener(this);
    optionSpring.setOnClickListener(this);
    if (lastIndex == 0) {
      selectedView = optionCatian;
    } else if (lastIndex == 1) {
      selectedView = optionSpring;
    }

    boolean hasPremium = PremiumChecker.isPremium();


    optionViews[2] = view.findViewById(R.id.m0);
    optionCatTowel.setTag(R.id.mv, 2);
    // A true mw tag gives this pack the four-column grid with larger cells; packs 0 and 1 have no
    // mw tag and use six columns. A false mq tag means the pack is never locked.
    optionCatTowel.setTag(R.id.mw, true);

    optionCatTowel.setTag(R.id.mq, false);
    optionCatTowel.setOnClickListener(this);
    if (lastIndex == 2) {
      selectedView = optionCatTowel;
    }

    optionViews[3] = view.findViewById(R.id.m2);

    optionNewYear2018.setTag(R.id.mv, 3);
    optionNewYear2018.setTag(R.id.mw, true);
    optionNewYear2018.setTag(R.id.mq, false);
    optionNewYear2018.setOnClickListener(this);
    if (lastIndex == 3) {
      selectedView = optionNewYear2018;
    }

    optionViews[4] = view.findViewById(R.id.m4);
    optionBlackCat.setTag(R.id.mv, 4);
    optionBlackCat.setTag(R.id.mw, true);
    optionBlackCat.setTag(R.id.mq, false);
    optionBlackCat.setOnClickListener(this);
    if (lastIndex == 4) {
      selectedView = optionBlackCat;
    }

    optionViews[5] = view.findViewById(R.id.m8);
    optionHalloween.setTag(R.id.mv, 5);
    optionHalloween.setTag(R.id.mw, true);
    optionHalloween.setTag(R.id.mq, false);
    optionHalloween.setOnClickListener(this);
    if (lastIndex == 5) {
      selectedView = optionHalloween;
    }
    optionViews[6] = view.findViewById(R.id.m6);
    optionSix.setTag(R.id.mv, 6);
    optionSix.setTag(R.id.mw, true);
    optionSix.setTag(R.id.mq, false);
    optionSix.setOnClickListener(this);
    if (lastIndex == 6) {
      selectedView = optionSix;
    }
    // A lockable pack counts as unlocked when the user has premium or the "unlock" preferences
    // hold true under the pack's name, which onUnlocked writes.
    boolean isCatWeekUnlocked =
        hasPremium || DelayedTaskRunner.getAppContext().getSharedPreferences("unlock", 0)
            .getBoolean(names[7], false);

    optionViews[7] = view.findViewById(R.id.m_);
    optionCatWeek.setTag(R.id.mv, 7);
    optionCatWeek.setTag(R.id.mw, true);
    optionCatWeek.setTag(R.id.mq, !isCatWeekUnlocked);
    optionCatWeek.setOnClickListener(this);
    if (lastIndex == 7) {
      selectedView = optionCatWeek;
    }

    // Any pack among 7..9 still locked means the unlock ad is needed.
    boolean hasLockedPack = false;
    hasLockedPack |= !isCatWeekUnlocked;


    boolean isChristmasHatUnlocked =
        hasPremium || DelayedTaskRunner.getAppContext().getSharedPreferences("unlock", 0)
            .getBoolean(names[8], false);

    optionViews[8] = view.findViewById(R.id.lr);
    optionChristmasHat.setTag(R.id.mv, 8);
    optionChristmasHat.setTag(R.id.mw, true);
    optionChristmasHat.setTag(R.id.mq, !isChristmasHatUnlocked);
    optionChristmasHat.setOnClickListener(this);
    if (lastIndex == 8) {
      selectedView = optionChristmasHat;
    }

    hasLockedPack |= !isChristmasHatUnlocked;

    boolean isWiner2018Unlocked =
        hasPremium || DelayedTaskRunner.getAppContext().getSharedPreferences("unlock", 0)
            .getBoolean(names[9], false);

    optionViews[9] = view.findViewById(R.id.lt);
    optionWinter.setTag(R.id.mv, 9);
    optionWinter.setTag(R.id.mw, true);
    optionWinter.setTag(R.id.mq, !isWiner2018Unlocked);
    optionWinter.setOnClickListener(this);
    if (lastIndex == 9) {
      selectedView = optionWinter;
    }

    hasLockedPack |= !isWiner2018Unlocked;

    boolean isChristmasSnowUnlocked =
        hasPremium || DelayedTaskRunner.getAppContext().getSharedPreferences("unlock", 0)
            .getBoolean(names[10], false);

    optionViews[10] = view.findViewById(R.id.lv);
    optionChristmasSnow.setTag(R.id.mv, 10);
    optionChristmasSnow.setTag(R.id.mw, true);
    optionChristmasSnow.setTag(R.id.mq, !isChristmasSnowUnlocked);

    // Until "packBirthdayClicked" is set, this option shows its badge and is tagged under mo. The
    // badge carries that key under mx, and onClick writes the key when the option is tapped, so
    // the badge stays hidden afterwards.
    boolean hasBirthdayPrefClicked =
        PreferenceManager.getDefaultSharedPreferences(DelayedTaskRunner.getAppContext()).getBoolean(
            "packBirthdayClicked", false);
    if (!hasBirthdayPrefClicked) {
      View newIcon = optionChristmasSnow.findViewById(R.id.hw);
      if (null != newIcon) {
        newIcon.setVisibility(View.VISIBLE);
        optionChristmasSnow.setTag(R.id.mo, true);
        newIcon.setTag(R.id.mx, "packBirthdayClicked");
      }
    }

    optionChristmasSnow.setOnClickListener(this);
    if (lastIndex == 10) {
      selectedView = optionChristmasSnow;
    }

    unlockButton = view.findViewById(R.id.ol);
    // This view has no mv tag, so a tap on it takes the back branch of onClick.
    view.findViewById(R.id.di).setOnClickListener(this);

    adapter = new StickerAdapter();

    recyclerView = view.findViewById(R.id.ma);
    gridLayoutManager6 = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
    gridLayoutManager4 = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
    // Falls back to pack 1 when lastIndex matched no option, which happens for an index above 10
    // that is still within the name list.
    if (selectedView == null) {
      selectedView = optionSpring;
    }
    // When no manager is created, the OK button of the unlock dialog only closes the dialog.
    if (hasLockedPack) {
      unlockAdManager = new UnlockAdManager(getActivity(), null, "Sticker");
    }

    return view;
  }

  @Override
  public void onClick(View v) {
    // The unlock button carries the index of the locked pack on show, set in the option branch
    // below. A null tag is ignored.
    if (v.getId() == R.id.ol) {
      final Integer stickerIndex = (Integer) v.getTag(R.id.mv);
      if (stickerIndex != null) {
        AnalyticsLogger.logEvent("Sticker", "Unlock/" + StickerCatalog.stickerNames[stickerIndex]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.ec);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            AnalyticsLogger.logEvent("Sticker", "Unlock/" + StickerCatalog.stickerNames[stickerIndex]);
            dialog.dismiss();
            if (unlockAdManager != null) {
              unlockAdManager.setUnlockListener(new UnlockAdManager.UnlockListener() {
                @Override
                public void onUnlocked() {
                  // Uses the same key that onCreateView and the option branch read, so the pack
                  // stays unlocked on later visits. Hiding v removes the unlock button.
                  DelayedTaskRunner.getAppContext().getSharedPreferences("unlock", 0)
                      .edit().putBoolean(StickerCatalog.stickerNames[stickerIndex], true).apply();
                  v.setVisibility(View.GONE);
                }
              });
              unlockAdManager.show();
            }
          }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            AnalyticsLogger.logEvent("Sticker", "Unlock/" + StickerCatalog.stickerNames[stickerIndex] + "/Cancel");
            dialog.dismiss();
          }
        });
        builder.show();
      }
    } else {
      Integer stickerIndex = (Integer) v.getTag(R.id.mv);
      if (stickerIndex != null) {
        String[] stickerNames = StickerCatalog.stickerNames;
        AnalyticsLogger.logEvent("Sticker", stickerNames[stickerIndex]);
        if (Boolean.TRUE.equals(v.getTag(R.id.mo))) {
          View newIcon = v.findViewById(R.id.hw);
          if (newIcon != null) {
            newIcon.setVisibility(View.GONE);
          }
          String prefKey = (String) newIcon.getTag(R.id.mx);
          if (prefKey != null) {
            PreferenceManager.getDefaultSharedPreferences(DelayedTaskRunner.getAppContext()).edit().putBoolean(
                prefKey, true).apply();
          }
        }
        // Runs before the lock check, so a locked pack's stickers are still shown alongside the
        // unlock button.
        selectSticker(stickerIndex, Boolean.TRUE.equals(v.getTag(R.id.mw)));

        // The preference is read again here, so a pack unlocked since onCreateView no longer shows
        // the button. In the other case the listener and tag are cleared, so a stale index can't
        // be unlocked.
        if (Boolean.TRUE.equals(v.getTag(R.id.mq)) &&
            !DelayedTaskRunner.getAppContext().getSharedPreferences("unlock", 0)
                .getBoolean(stickerNames[stickerIndex.intValue()], false) &&
            unlockButton != null) {
          unlockButton.setOnClickListener(this);
          unlockButton.setTag(R.id.mv, stickerIndex);
          unlockButton.setVisibility(View.VISIBLE);
        } else if (unlockButton != null) {
          unlockButton.setOnClickListener(null);
          unlockButton.setTag(R.id.mv, null);
          unlockButton.setVisibility(View.GONE);
        }
      } else {
        AnalyticsLogger.logEvent("Sticker", "");
        if (null != listener) {
          listener.onBackRequested();
        }
      }
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host is used only if it implements StickerListener; otherwise sticker taps and the back
    // view report nothing.
    if (context instanceof StickerListener) {
      listener = (StickerListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Replays a tap on the restored option, so the panel, grid and unlock button are set up by the
    // same path as a user tap. This also logs an analytics event.
    onClick(selectedView);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    optionViews = null;
    selectedView = null;
    recyclerView = null;

    // Saves the pack index that selectSticker keeps in the adapter; onCreateView reads it back
    // next time.
    PreferenceManager.getDefaultSharedPreferences(DelayedTaskRunner.getAppContext()).edit().putInt(
        "stickerLastIndex", adapter.selectedIndex).apply();
    if (null != unlockAdManager) {
      unlockAdManager.destroy();
      unlockAdManager = null;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (null != unlockAdManager) {
      unlockAdManager.pause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (null != unlockAdManager) {
      unlockAdManager.resume();
    }
  }

  /**
   * Does nothing once onDestroyView has cleared optionViews. Otherwise it shows only the panel at
   * selectedIndex, loads that pack's ids, hands the index and grid choice to the adapter, and
   * refreshes it.
   */
  private void selectSticker(int selectedIndex, boolean useLargeLayout) {
    if (null != optionViews) {
      for (int i = 0; i < optionViews.length; i++) {
        optionViews[i].setVisibility(i == selectedIndex ? View.VISIBLE : View.GONE);
      }
      stickerIds = StickerCatalog.stickerIdGroups[selectedIndex];
      adapter.selectedIndex = selectedIndex;
      adapter.applyLayoutManager(useLargeLayout);
      adapter.notifyDataSetChanged();
    }
  }

  public interface StickerListener {
    public void onStickerSelected(int resId, int selectedIndex, int position, int clickCount);

    public void onBackRequested();
  }

  private class StickerViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    private final ImageView imageView;

    public StickerViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      imageView = itemView.findViewById(R.id.nz);
    }
  }

  private class StickerAdapter extends RecyclerView.Adapter<StickerViewHolder>
      implements View.OnClickListener {
    /**
     * Pack index of the shown stickers. It is stamped on each cell so a tap reports the pack the
     * cell was bound with.
     */
    private int selectedIndex;
    private int smallItemSize;
    private int largeItemSize;
    private boolean useLargeLayout;

    StickerAdapter() {
      // Cells fill the screen width in equal columns after the fj dimension is subtracted twice
      // per column. Example: with width 1080 px and fj 4 px, six columns give (1080 - 48) / 6 =
      // 172 px and four columns give (1080 - 32) / 4 = 262 px.
      smallItemSize = (int) ((DelayedTaskRunner.getAppContext().getResources().getDisplayMetrics().widthPixels -
          getResources().getDimension(R.dimen.fj) * 2f * 6f) /
          6f);
      largeItemSize = (int) ((DelayedTaskRunner.getAppContext().getResources().getDisplayMetrics().widthPixels -
          getResources().getDimension(R.dimen.fj) * 2f * 4f) /
          4f);
    }

    private void applyLayoutManager(boolean useLargeLayout) {
      this.useLargeLayout = useLargeLayout;
      if (null != recyclerView) {
        StaggeredGridLayoutManager manager;
        if (useLargeLayout) {
          manager = gridLayoutManager4;
        } else {
          manager = gridLayoutManager6;
        }
        // Setting the adapter again after a manager change drops the old cells, so
        // onCreateViewHolder builds square cells sized for the new grid.
        if (recyclerView.getLayoutManager() != manager) {
          recyclerView.setLayoutManager(manager);
          recyclerView.setAdapter(this);
        }
      }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bh, parent, false);
      StickerViewHolder holder = new StickerViewHolder(view);
      ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
      params.height = params.width = (useLargeLayout ? largeItemSize : smallItemSize);
      return holder;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
      ImageRequest requestBuilder = ImageLoader.forFragment(StickerFragment.this).load(
          stickerIds[position]);
      requestBuilder.applyDefaultOptions();
      requestBuilder.into(holder.imageView);
      // Position and pack index are stored on the cell for onClick, which reads stickerIds at tap
      // time.
      holder.itemView.setTag(R.id.mv, position);
      holder.itemView.setTag(R.id.mu, selectedIndex);
      holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
      return null == stickerIds ? 0 : stickerIds.length;
    }

    @Override
    public void onClick(View v) {
      if (null != listener) {
        Integer tag = (Integer) v.getTag(R.id.mv);
        if (tag != null) {
          listener.onStickerSelected(stickerIds[tag], (Integer) v.getTag(R.id.mu), tag,
              ++clickCount);
        }
      }
    }
  }
}
