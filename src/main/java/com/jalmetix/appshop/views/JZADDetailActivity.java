/*
 * Shows the detail page for the item stored in ClickState.detailItem, and finishes at once if no
 * item is set. After binding the DownloadTask view, it posts DetailStartRunnable for 500 ms later;
 * onDestroy removes that callback. A result with request code 0 starts a DetailLoadThread. A first
 * Back press reopens JZADTabActivity when the page was launched with isUxbanner, sets
 * ClickState.backFlag and finishes.
 */
package com.jalmetix.appshop.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.common.views.BaseActivity;
import com.jalmetix.ads.AdUtils;
import com.jalmetix.ads.ClickState;
import com.jalmetix.ads.DetailLoadThread;
import com.jalmetix.ads.DetailStartRunnable;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.DownloadTask;

public class JZADDetailActivity extends BaseActivity {

    private DownloadTask detailPresenter;
    private boolean uxBannerFlag = false;
    private boolean uxSecretaryFlag = false;
    private Context context = null;
    private int fadeAnimId; // 渐变动画
    private int holdAnimId;

    /**
     * Returns the base context captured in onCreate; it is null until onCreate has run.
     */
    public static Context getContext(JZADDetailActivity a) {
        return a.context;
    }

    private Runnable delayedTask = new DetailStartRunnable(this);
    private AdUtils resourceUtil = new AdUtils();
    private Handler handler = new Handler();

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case 0:
            new DetailLoadThread(this).start();
            break;
        }
    }

    /**
     * 界面初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base context, not the activity, is used for the animation lookups and for the intent
        // that the Back key builds.
        context = this.getBaseContext();
        boolean canonicalUrl = true;
        if (savedInstanceState != null && savedInstanceState.getBoolean("HomeExit")) {
            // 主页已退出时关闭本界面
            if (DownloadRegistry.homeState.equals("0") || DownloadRegistry.homeState.equals("")) {
                finish();
                canonicalUrl = false;
            }
        }
        if (canonicalUrl) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            fadeAnimId = resourceUtil.getAnimResId(context, "jzad_30_activity_fade");
            holdAnimId = resourceUtil.getAnimResId(context, "jzad_30_activity_hold");
            overridePendingTransition(fadeAnimId, holdAnimId);

            Intent intent = getIntent();
            // Both flags default to false when the extra is absent.
            uxBannerFlag = intent.getBooleanExtra("isUxbanner", false);
            uxSecretaryFlag = intent.getBooleanExtra("isUxsecretary", false);

            // Checked after the window setup but before anything is built, so a missing item
            // finishes the activity with no content.
            if (ClickState.getInstance().detailItem == null) {
                finish();
                return;
            }
            detailPresenter = new DownloadTask(this);
            View view = detailPresenter.createView();
            if (view != null) {
                setContentView(view);
                detailPresenter.bindViews();
            }
            // Runs delayedTask half a second after the view is bound; onDestroy removes it if it
            // has not run yet.
            handler.postDelayed(delayedTask, 500);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the lists' tap guard, cleared by the tap that opened this page
        ClickState.getInstance().clickable = true;
        // Unregisters the receiver held by detailPresenter, then releases the presenter and clears
        // the field so that later calls see null.
        if ((null != resourceUtil) && (null != detailPresenter))
            unregisterReceiver(detailPresenter.downloadReceiver);
        if (null != detailPresenter) {
            detailPresenter.releaseResources();
            detailPresenter = null;
        }
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
        System.gc();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only a first Back press (repeat count 0) is acted on. Any other key, or a repeated Back,
        // returns true and is consumed without reaching super.
        if ((event.getRepeatCount() == 0) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (uxBannerFlag) {
                Intent intent = new Intent();
                intent.putExtra("isUxbanner", true);
                // When isUxbanner was set on launch, Back opens the tab activity in place of
                // simply returning.
                intent.setClass(context, JZADTabActivity.class);
                startActivity(intent);
            }
            ClickState.getInstance().backFlag = true;
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
