/*
 * Shows an InterestPage. A restored instance finishes when HomeExit is set and the home state is
 * "0" or empty. Otherwise the window is set to portrait with no title bar and resize-on-keyboard,
 * the fade/hold transition plays, and the page's view is built, set as content and initialized.
 * onDestroy releases the page and clears the field before calling super.
 */
package com.jalmetix.appshop.views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.common.views.BaseActivity;
import com.jalmetix.ads.AdUtils;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.InterestPage;

public class JZADInterestActivity extends BaseActivity {

    private int fadeAnimId; // 渐变动画
    private int holdAnimId;
    private InterestPage interestView; // 兴趣页面

    private AdUtils resourceUtil = new AdUtils();

    /**
     * 界面初始化
     */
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

            // Animation ids are resolved by name through AdUtils, as in the other store
            // activities.
            fadeAnimId = resourceUtil.getAnimResId(this, "jzad_30_activity_fade");
            holdAnimId = resourceUtil.getAnimResId(this, "jzad_30_activity_hold");
            overridePendingTransition(fadeAnimId, holdAnimId);

            // 兴趣度
            interestView = new InterestPage(this);
            // initView only runs when createView returned a non-null view.
            View view = interestView.createView();
            if (view != null) {
                setContentView(view);
                interestView.initView();
            }

        }
    }

    @Override
    protected void onDestroy() {

        // Released before super.onDestroy, and the field is set to null so that a second teardown
        // does nothing.
        if (interestView != null) {
            interestView.release();
            interestView = null;
        }
        super.onDestroy();
    }

}
