/*
 * Settings screen with rows for language, save path, feedback and rating, each logging an
 * analytics event before acting. onCreate fills in the current language name, the app version and
 * the save path. Choosing a path launches PathChooser with request code 829; onActivityResult then
 * stores the returned path and refreshes the label. From Android R onward the path row is hidden,
 * so that flow runs only on older versions.
 */
package com.renlara.instafit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renlara.base.DelayedTaskRunner;

import nocrop.photoeditor.squarepic.R;

import unnamed.AnalyticsLogger;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.LanguageHelper;
import unnamed.SavePathStore;
import unnamed.StorageUtils;
import unnamed.SupportHelper;
import unnamed.ToastUtils;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView pathText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 829 must match the request code onClick passes to startActivityForResult; any other code
        // goes to the superclass.
        if (requestCode == 829) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // The chosen path comes back in the "file" extra; a missing intent or extras
                    // bundle is ignored without feedback.
                    String newPath = extras.getString("file");
                    // The label changes only if SavePathStore accepts the path and onCreate has
                    // already bound the view.
                    if (SavePathStore.setSavePath(this, newPath) && pathText != null) {
                        pathText.setText(newPath);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hj:
                AnalyticsLogger.logEvent("Setting", "Language");
                LanguageHelper.showLanguageDialog(this);
                return;
            case R.id.hk:
                AnalyticsLogger.logEvent("Setting", "Path");
                // If storage is unavailable, a toast is shown and the chooser is not launched.
                if (StorageUtils.isStorageAvailable()) {
                    startActivityForResult(new Intent(this, PathChooser.class), 829);
                    return;
                } else {
                    ToastUtils.show(this, R.string.dl);
                    return;
                }
            case R.id.hi:
                AnalyticsLogger.logEvent("Setting", "Feedback");
                SupportHelper.sendFeedback(this, false);
                return;
            case R.id.hm:
                AnalyticsLogger.logEvent("Setting", "Rate");
                SupportHelper.rateApp(this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a7);
        // Status bar colouring needs API 21 and the light status bar flag needs API 23, so the
        // second check is nested in the first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.dk));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        Toolbar toolBar = findViewById(R.id.o6);
        toolBar.setTitleTextColor(Color.BLACK);
        toolBar.setTitle(R.string.dp);
        setSupportActionBar(toolBar);
        // The action bar is configured only if setSupportActionBar produced one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        findViewById(R.id.hj).setOnClickListener(this);
        findViewById(R.id.hi).setOnClickListener(this);
        findViewById(R.id.hm).setOnClickListener(this);
        // From API 30 the path row is hidden and gets no click listener, so its case in onClick
        // cannot fire there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            findViewById(R.id.hk).setVisibility(View.GONE);
        } else {
            findViewById(R.id.hk).setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.op)).setText(getString(R.string.e_, AppUtils.getVersionName(DelayedTaskRunner.getAppContext())));
        TextView currentSetting = findViewById(R.id.gm);
        this.pathText = findViewById(R.id.ii);
        int langIdx = LanguageHelper.getLanguageIndex(this);
        // An out-of-range index such as -1 shows the R.string.a_ text instead of indexing
        // languageNames.
        if (langIdx < 0 || langIdx >= AppConstants.languageNames.length) {
            currentSetting.setText(R.string.a_);
        } else {
            currentSetting.setText(AppConstants.languageNames[langIdx]);
        }
        this.pathText.setText(SavePathStore.getSavePath(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While finishing, the item is reported as unhandled and super is not called.
        if (isFinishing()) {
            return false;
        }
        // android.R.id.home is the toolbar Up button. The item is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String u0() {
        return "Setting";
    }
}
