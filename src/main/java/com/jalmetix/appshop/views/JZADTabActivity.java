/*
 * Entry tab activity. It builds a SplashTabs host from the isUxbanner and fromShortcut extras and
 * starts the splash loading animation when window focus changes. onDestroy tears down state shared
 * across the process. It removes the isGetDFkeys login preference and clears the comment
 * preferences. It disables every AdRequestConfig and empties or nulls the DownloadRegistry maps
 * and caches, stopping gallery auto-scroll timers first. It then clears and destroys the image
 * loader, re-runs AppSetup initialization, empties the ClickState cache and asks the VM to
 * collect.
 */
package com.jalmetix.appshop.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalmetix.common.setup.AppSetup;
import com.jalmetix.common.views.BaseTabActivity;
import com.jalmetix.ads.AdRequestConfig;
import com.jalmetix.ads.AdUtils;
import com.jalmetix.ads.ClickState;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.GalleryHolder;
import com.jalmetix.ads.SplashTabs;
import com.nostra13.universalimageloader.core.ImageLoader;

import dalvik.system.VMRuntime;

import java.util.Iterator;
import java.util.Map;

public class JZADTabActivity extends BaseTabActivity {

    private ImageView loadingImage;
    private View splashView;
    private SplashTabs tabView;

    /**
     * 界面初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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

            boolean isUxbanner = false;
            boolean fromShortcut = false;

            Intent intent = getIntent();
            if (null != intent) {
                // Both extras default to false when absent; the null check also covers an activity
                // started without an intent.
                isUxbanner = intent.getBooleanExtra("isUxbanner", false);
                fromShortcut = intent.getBooleanExtra("fromShortcut", false);
            }

            new AppSetup(this);
            tabView = new SplashTabs(this);
            // initTabHost returns the splash root view, and setup(fromShortcut) only runs once
            // that view is set as content.
            splashView = tabView.initTabHost(isUxbanner);
            if (splashView != null) {
                setContentView(splashView);
                tabView.setup(fromShortcut);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdUtils resourceUtil = new AdUtils();
        // Only the isGetDFkeys entry is removed from the login preferences, while the comment
        // preferences are emptied entirely; commit() writes both synchronously.
        SharedPreferences sharedPreferences = getSharedPreferences("jzad_30_userLogin", MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.remove("isGetDFkeys");
        editor.commit();

        sharedPreferences = getSharedPreferences("jzad_30_userComment", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();

        // Each pending AdRequestConfig is disabled before the map is cleared and then set to null,
        // so code running later sees null in place of stale configs.
        if (DownloadRegistry.requestMap != null && DownloadRegistry.requestMap.size() > 0) {
            Iterator iterator = DownloadRegistry.requestMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                AdRequestConfig requestConfig = (AdRequestConfig) entry.getValue();
                requestConfig.disable();
            }
        }

        if (DownloadRegistry.requestMap != null) {
            DownloadRegistry.requestMap.clear();
        }
        if (DownloadRegistry.tagMap != null) {
            DownloadRegistry.tagMap.clear();
        }
        if (DownloadRegistry.listMap != null) {
            DownloadRegistry.listMap.clear();
        }
        if (DownloadRegistry.galleryList != null) {
            DownloadRegistry.galleryList = null;
        }
        DownloadRegistry.requestMap = null;
        if (DownloadRegistry.imageCache != null) {
            DownloadRegistry.imageCache = null;
        }
        // 释放轮播图片
        if (DownloadRegistry.galleryMap != null && !DownloadRegistry.galleryMap.isEmpty()) {
            Iterator iterator = DownloadRegistry.galleryMap.entrySet().iterator();
            GalleryHolder viewHolder = null;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                viewHolder = (GalleryHolder) entry.getValue();
                if ((viewHolder != null) && (viewHolder.getAutoScroller() != null)) {
                    viewHolder.getAutoScroller().killTimer(viewHolder.getImageUrl());
                }
                viewHolder = null;
            }
            DownloadRegistry.galleryMap.clear();
        }

        if (DownloadRegistry.galleryMap != null && !DownloadRegistry.galleryMap.isEmpty()) {
            Iterator iterator = DownloadRegistry.galleryMap.entrySet().iterator();
            GalleryHolder viewHolder = null;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                viewHolder = (GalleryHolder) entry.getValue();
                if ((viewHolder != null) && (viewHolder.getAutoScroller() != null)) {
                    viewHolder.getAutoScroller().killTimer(viewHolder.getImageUrl());
                    viewHolder.getAutoScroller().stop();
                    viewHolder.startAutoScroll();
                }
                viewHolder = null;
            }
            DownloadRegistry.galleryMap.clear();
        }
        if (DownloadRegistry.downloadMap != null) {
            DownloadRegistry.downloadMap.clear();
        }
        if (DownloadRegistry.pushMap != null) {
            DownloadRegistry.pushMap.clear();
        }
        if (DownloadRegistry.logMap != null) {
            DownloadRegistry.logMap.clear();
        }
        if (DownloadRegistry.shareMap != null) {
            DownloadRegistry.shareMap.clear();
        }
        // 清缓存
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();

        // Uses the application context, which outlives this finishing activity.
        AppSetup appSetup = new AppSetup(this.getApplicationContext());
        appSetup.initialize(this.getApplicationContext());

        // ClickState is a process-wide singleton, so its cache survives this activity unless it is
        // cleared here.
        ClickState clickState = ClickState.getInstance();
        if (null != clickState.cacheMap) {
            clickState.cacheMap.clear();
        }
        // 回收资源
        VMRuntime.getRuntime().setTargetHeapUtilization(0.50f);
        VMRuntime.getRuntime().gcSoftReferences();// 调用直接回收软引用的方法

        splashView = null;
        if (tabView != null) {
            tabView.release();
            tabView = null;
        }
        System.gc();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AdUtils resourceUtil = new AdUtils();
        loadingImage = (ImageView) resourceUtil.findViewByName(this, "jzad_30_loading_image", splashView); // 获得splash页面上的动画
        loadingImage.setBackgroundResource(resourceUtil.getAnimResId(this, "jzad_30_splash_loading"));
        AnimationDrawable splashBackground2 = (AnimationDrawable) loadingImage.getBackground();
        splashBackground2.start();
    }
}
