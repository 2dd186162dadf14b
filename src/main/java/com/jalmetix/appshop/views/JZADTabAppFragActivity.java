/*
 * Shows the MenuController tab page. A restored instance finishes when HomeExit is set and the
 * home state is "0" or empty. Otherwise the window is set to portrait with no title bar and
 * resize-on-keyboard, and the controller's view is built, set as content and initialized.
 * onDestroy releases the controller before calling super. Each resume after the first makes the
 * controller destroy its fragments.
 */
package com.jalmetix.appshop.views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.common.views.BaseFragActivity;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.MenuController;

public class JZADTabAppFragActivity extends BaseFragActivity {

    private MenuController tabAppView;
    /**
     * True until the first onResume, so the fragments built in onCreate survive that
     * first resume.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean canonicalUrl = true;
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

            // initView only runs when createView returned a non-null view.
            tabAppView = new MenuController(this);
            View view = tabAppView.createView();
            if (view != null) {
                setContentView(view);
                tabAppView.initView();
            }
        }
    }

    @Override
    protected void onDestroy() {

        // The controller is released and its field cleared before super.onDestroy runs.
        if (tabAppView != null) {
            tabAppView.release();
            tabAppView = null;
        }
        super.onDestroy();
    }

    /**
     * 首次恢复时跳过，之后每次恢复都调用 destroyFragments
     */
    @Override
    protected void onResume() {

        if (firstResume) {
            firstResume = false;
        } else {
            // Relies on tabAppView built in onCreate; the flag keeps the first resume, which
            // directly follows creation, from removing fragments that were just made.
            tabAppView.destroyFragments();
        }
        super.onResume();
    }
}
