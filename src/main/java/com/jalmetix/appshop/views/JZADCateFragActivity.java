/*
 * Shows a CategoryPage. A restored instance finishes when HomeExit is set and the home state is
 * "0" or empty. Otherwise the window is set to portrait with no title bar and resize-on-keyboard,
 * and the page's view is built, set as content and initialized. onDestroy releases the page if one
 * was created.
 */
package com.jalmetix.appshop.views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.common.views.BaseFragActivity;
import com.jalmetix.ads.CategoryPage;
import com.jalmetix.ads.DownloadRegistry;

public class JZADCateFragActivity extends BaseFragActivity {

    private CategoryPage cateFragView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean canonicalUrl = true;
        // On this path canonicalUrl turns false, so finish() is not followed by any view setup.
        if (savedInstanceState != null && savedInstanceState.getBoolean("HomeExit")) {
            // 主页已退出时关闭本界面
            if (DownloadRegistry.homeState.equals("0") || DownloadRegistry.homeState.equals("")) {
                this.finish();
                canonicalUrl = false;
            }
        }
        if (canonicalUrl) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // initViews only runs when createView returned a non-null view that has been set as
            // content.
            cateFragView = new CategoryPage(this);
            View view = cateFragView.createView();
            if (view != null) {
                setContentView(view);
                cateFragView.initViews();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cateFragView != null) {
            cateFragView.release();
        }
    }
}
