/*
 * Shows an InterestPresenter list. A restored instance finishes when HomeExit is set and the home
 * state is "0" or empty. Otherwise the window is set to portrait with no title bar and
 * resize-on-keyboard, and the presenter's view is built, set as content and bound. onDestroy
 * releases the presenter after super and clears the field.
 */
package com.jalmetix.appshop.views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.common.views.BaseFragActivity;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.InterestPresenter;

public class JZADInterestListFragActivity extends BaseFragActivity {

    private InterestPresenter interestListView;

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

            // bindViews only runs when createView returned a non-null view.
            interestListView = new InterestPresenter(this);
            View view = interestListView.createView();
            if (view != null) {
                setContentView(view);
                interestListView.bindViews();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early, in which case nothing is released.
        if (interestListView != null) {
            interestListView.release();
            interestListView = null;
        }
    }
}
