/*
 * Holds the state of the photo editing screen and is the callback target for the tool, background,
 * sticker, filter, shape, text, blur, collage, border, ratio and frame panels. Nearly all methods,
 * lifecycle callbacks included, are declared native; the Java code here is fields plus two slider
 * listeners. Helper classes in this package reach its package-private fields and methods to load,
 * show and release the interstitial ad or to clear the preview. The slider listeners write values
 * into ImageRenderer or StickerCatalog.level and then reload the picture through the renderer.
 */
package com.renlara.instafit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renlara.instafit.widget.CheckableFrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import nocrop.photoeditor.squarepic.R;
import np.dcc.protect.EntryPoint;

import unnamed.AdPolicy;
import unnamed.AppConstants;
import unnamed.BackgroundFragment;
import unnamed.BlurPanel;
import unnamed.BorderPanel;
import unnamed.CollagePanel;
import unnamed.DialogHelper;
import unnamed.EditState;
import unnamed.EffectItem;
import unnamed.FilterPanel;
import unnamed.FilterState;
import unnamed.FramePanel;
import unnamed.InterstitialHelper;
import unnamed.RatioPanel;
import unnamed.ShapePanel;
import unnamed.StickerCatalog;
import unnamed.StickerFragment;
import unnamed.TextPanel;
import unnamed.ToolsPanel;
import unnamed.UiHandler;

public class PhotoActivity extends DrawerActivity implements
        View.OnClickListener, ToolsPanel.Callback, ToolsPanel.Listener,
        BackgroundFragment.Listener, StickerFragment.StickerListener, FilterPanel.Listener, ShapePanel.Listener,
        TextPanel.Listener, BlurPanel.Listener, CollagePanel.Listener, BorderPanel.Listener, RatioPanel.Listener,
        FramePanel.Listener {

    private View saveView;
    /**
     * Reset to 0 by both buttons of the install dialog, in DismissClickListener and
     * StoreClickListener.
     */
    long dialogTimestamp;
    /**
     * StoreClickListener sets this to true only after the store activity starts without an
     * exception.
     */
    boolean openedStore;
    public boolean pendingRefresh;
    private EditState editState;
    /**
     * InterstitialAdTask creates and loads it, AdShowTask shows it once loaded, and the close
     * callback destroys and nulls it, so every reader must null-check it first.
     */
    InterstitialHelper interstitialAd;
    private boolean isAnimating;
    private boolean isPanelShown;
    /**
     * Both slider listeners edit its adjustments and call its load methods without a null check,
     * so it must be set before any slider fires.
     */
    private ImageRenderer controller;
    private SeekBar seekBar;
    private PhotoExporter exporter;
    private View sliderPanel;
    private Checkable selectedCheck;
    /**
     * Reloaded whenever multi-photo mode is off, and used by the seek listener unless the first
     * imagePaths entry is chosen.
     */
    private String photoPath;
    private String currentPath;
    private boolean isEditChanged;
    private AppConstants.Option pendingAction;
    /**
     * The seek listener reads slot 1 and uses it only if it is a BackgroundFragment.
     */
    private Fragment[] fragments;
    /**
     * Chooses which adjustment field ProgressListener writes; it is compared against the R.id
     * values in that listener's switch.
     */
    private int selectedToolId;
    private Fragment[] previousFragments;
    private Checkable[] checkables;
    private FilterState filterState;
    /**
     * PanelVisibilityListener acts only while this view is non-null and visible.
     */
    View bottomPanel;
    private EditText searchEdit;
    private String currentTag;
    private View footerView;
    private List<String> pathList;
    private EditText captionEdit;
    private int columnCount;
    private InputMethodManager inputManager;
    private int rowCount;
    private DialogHelper dialogHelper;
    private boolean isFirstRun;
    /**
     * ProgressListener sets it true when a touch on the slider starts and false when the touch
     * ends.
     */
    private boolean tracking;
    private boolean isQuit;
    /**
     * When true, live slider changes only update the adjustment values, and the render is deferred
     * until the finger lifts.
     */
    private boolean ignoreProgressUpdates;
    private androidx.appcompat.app.ActionBar actionBar;
    /**
     * InterstitialAdTask clears this as soon as it runs.
     */
    Runnable adRunnable;
    private View menuView;
    private View loadingView;
    private AdPolicy adPolicy;
    private TextView titleView;
    private View hintView;
    /**
     * AnimationEndListener clears this view's bitmap when an animation ends.
     */
    ImageView previewImage;
    private View undoButton;
    private View redoButton;
    private View resetButton;
    private View previousButton;
    private View nextButton;
    private View addCompareButton;
    private View removeCompareButton;
    private View exportButton;
    private View compareToggleButton;
    private View filterButton;
    private View cropButton;
    private View rotateButton;
    private View closeView;
    private View compareButton;
    private View toolbarView;
    private View progressView;
    private TextView counterView;
    private ViewGroup toolContainer;
    /**
     * The handler gets the activity only through a WeakReference, so that reference alone does not
     * keep a destroyed activity from being collected.
     */
    private UiHandler handler = new UiHandler(new WeakReference<>(this));
    /**
     * The capacity of 10 only presizes the list, which can grow past it; in multi-photo mode the
     * whole list goes to loadPhotos.
     */
    private ArrayList<String> imagePaths = new ArrayList<>(10);
    private int currentTab = -1;
    private boolean toolbarInitialized = true;
    private int selectedIndex = -1;
    private int lastIndex = -1;
    /**
     * Stores the slider value in the shared StickerCatalog.level and re-renders with the current
     * background; changes not made by the user are ignored, so programmatic setProgress calls
     * cause no reload.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                StickerCatalog.level = progress;
                // Any other fragment in slot 1 means the photo is reloaded with a null background.
                Bitmap background = fragments[1] instanceof BackgroundFragment
                    ? ((BackgroundFragment) fragments[1]).bitmap
                    : null;

                // Example: with w1() true and three paths, imagePaths.get(0) is loaded; with one
                // path, or with w1() false, photoPath is loaded instead.
                controller.loadPhotoWithBackground(
                    w1() && imagePaths.size() > 1
                        ? imagePaths.get(0)
                        : photoPath,
                    background
                );
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    private ProgressListener progressListener = new ProgressListener();

    // loads the native implementations of this class
    static {
        EntryPoint.stub(20);
    }

    /**
     * Tone-adjustment slider listener: each user change writes the value into the renderer field
     * picked by selectedToolId and reloads the image. When ignoreProgressUpdates is set, the image
     * is reloaded once when the finger lifts instead. lastProgress holds the last rendered value,
     * so an unchanged value is not rendered twice.
     */
    private class ProgressListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Set on each user change and cleared when the touch ends, so it is non-null only during a
         * drag.
         */
        private SeekBar trackedSeekBar;
        /**
         * The value last rendered, or the slider's value when the touch began.
         */
        private int lastProgress;

        private void reloadImage() {
            // Multi-photo mode reloads every path into the current layout; otherwise only
            // photoPath is reloaded.
            if (controller.multiPhoto) {
                controller.loadPhotos(controller.layout, imagePaths);
            } else {
                controller.loadPhoto(photoPath);
            }
        }

        private void loadOnFinish() {
            // Renders only during a drag and only if the slider has moved since the last render;
            // without a tracked slider it does nothing.
            if (trackedSeekBar != null && lastProgress != trackedSeekBar.getProgress()) {
                lastProgress = trackedSeekBar.getProgress();
                reloadImage();
                System.err.println("============= load on finish, 还没松手 : " + lastProgress);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                trackedSeekBar = seekBar;
                // J0 runs on every user change, before the value is applied.
                PhotoActivity.this.J0();

                // An id not listed here leaves the adjustments untouched, but the reload below
                // still runs.
                switch (selectedToolId) {
                    case R.id.cs:
                        controller.adjustments.highlights = progress;
                        break;
                    case R.id.cy:
                        controller.adjustments.warmth = progress;
                        break;
                    case R.id.dr:
                        controller.adjustments.saturation = progress;
                        break;
                    case R.id.g2:
                        controller.adjustments.sharpness = progress;
                        break;
                    case R.id.jn:
                        controller.adjustments.contrast = progress;
                        break;
                    case R.id.cu:
                        controller.adjustments.shadows = progress;
                        break;
                    case R.id.cx:
                        controller.adjustments.vignette = progress;
                        break;
                    case R.id.cl:
                        controller.adjustments.brightness = progress;
                        break;
                }

                // In throttled mode the value is already stored in adjustments, so the render on
                // release picks it up.
                if (!ignoreProgressUpdates) {
                    lastProgress = progress;
                    reloadImage();
                    System.err.println("============= load : " + lastProgress);
                } else {
                    System.err.println("=========== too quick ignore, progress : " + progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Recording the start value lets the release handler skip the render when the slider
            // ends where it began.
            lastProgress = seekBar.getProgress();
            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            trackedSeekBar = null;
            tracking = false;

            // Only throttled mode needs a final render, because otherwise every change was already
            // rendered. Example: lastProgress is 40 at touch start and the slider is dragged to 55
            // while ignoring; on release 55 != 40, so it renders once and stores 55. d2(false)
            // runs first.
            if (ignoreProgressUpdates) {
                PhotoActivity.this.d2(false);
                if (lastProgress != seekBar.getProgress()) {
                    lastProgress = seekBar.getProgress();
                    reloadImage();
                    System.err.println("============= load on finish : " + lastProgress);
                }
            }
        }
    }

    /**
     * Callers in this package: InterstitialAdTask calls E1, ConfirmClickListener calls i1 and i2,
     * ClickListener calls r1 and l1, PanelVisibilityListener calls l1, ShowPanelTask calls s1,
     * ProgressListener calls J0 and d2, and the seek listener calls w1.
     */
    private native List B1(Intent intent);

    private native void C1();

    private native void D1(String path, boolean flag);

    /**
     * InterstitialAdTask creates no ad when this returns false.
     */
    final native boolean E1();

    private native void F1();

    private native void I1(String path);

    private native void M1(int value);

    private native void N1(String path);

    private native void P1(int resId, String text);

    private native void S1();

    private native void T1(View view, boolean show);

    private native void U1(String path);

    private native void V1(boolean enabled);

    private native void W1(boolean enabled);

    private native void X1(boolean enabled);

    private native void Y1(boolean enabled);

    private native void Z1(CheckableFrameLayout layout, int id);

    private native void a2(boolean enabled);

    private native void c2(Checkable checkable);

    private native void e1(boolean flag, String... permissions);

    private native void e2(EditText editText);

    private native void f2(int value);

    private native void g1();

    private native void h1();

    private native void h2(boolean visible);

    final native void i1();

    final native void i2(boolean flag);

    private native void j1(boolean visible, boolean animate);

    private native void k1(String path, boolean flag);

    final native void l1(boolean open);

    private native void p1();

    final native void r1();

    final native void s1();

    private native void t1();

    private native void u1();

    private native void v1();

    private native boolean x1();

    private native boolean z1();

    public native void A1(boolean flag, boolean animate);

    @Override
    public native void B();

    @Override
    protected native boolean F0();

    @Override
    public native void G();

    @Override
    protected native void G0(int itemId);

    public native boolean G1(int tabIndex, int id, EffectItem item);

    @Override
    public native void H(String value, boolean flag);

    public native void H1(int id, EffectItem item);

    @Override
    public native void I(float value);

    @Override
    public native void J(int id);

    @Override
    public native void J0();

    public native void J1(FilterState state);

    @Override
    public native void K(int left, int top, int right, int bottom);

    public native void K1(int rowIndex, int columnIndex, FilterState state);

    @Override
    public native boolean L();

    public native void L1(int index, FilterState filter);

    @Override
    public native void M(byte type, int value);

    @Override
    public native void O(PointF[][] points);

    public native void O1(Fragment fragment, String tag);

    public native void Q1();

    public native void R1();

    @Override
    public native void S(int value);

    @Override
    public native void U(AppConstants.Option option);

    @Override
    public native void V(String value);

    @Override
    public native void W(int position, int id);

    @Override
    public native void a();

    public native void b2(int progress);

    public native void d2(boolean enabled);

    public native boolean f1(int id);

    public native void g2(String path);

    @Override
    public native void j(boolean enabled);

    public native void j2();

    public native void k2(boolean enabled, int value);

    @Override
    public native void l(Checkable checkable);

    @Override
    public native void m(String value);

    public native FilterState m1();

    public native ImageRenderer n1();

    public native String o1(String path);

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onBackPressed();

    @Override
    public native void onBackRequested();

    @Override
    public native void onClick(View view);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onDestroy();

    @Override
    public native void onDrawerOpened(View drawerView);

    @Override
    public native boolean onOptionsItemSelected(MenuItem item);

    @Override
    protected native void onPause();

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    protected native void onResume();

    @Override
    public native void onStickerSelected(int resId, int selectedIndex, int position, int clickCount);

    public native void q1();

    @Override
    public native void s(String[] paths);

    @Override
    protected native String u0();

    @Override
    public native void v(byte type);

    public native boolean w1();

    public native void y1(String path);

}
