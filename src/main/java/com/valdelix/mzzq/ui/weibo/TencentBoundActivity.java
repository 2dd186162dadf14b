/*
 * Shows a screen with a top bar and a web view area, with an empty title; the left top-bar button
 * closes the screen. onPause and onResume pass the activity to b_2 after the framework calls.
 */
package com.valdelix.mzzq.ui.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

/**
 * 绑定腾讯微博
 */
public class TencentBoundActivity extends Activity implements View.OnClickListener {

    private TopActivity topBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiTools.disableTitleBar(this);
        setContentView(R.layout.tencent_weibo_bound_layout);
        topBar = (TopActivity) findViewById(R.id.tencent_weibo_top);
        topBar.setLeftBtnOnClickListener(this);
        topBar.setTopTitle("");
        findViewById(R.id.tencent_weibo_webview);
    }


    @Override
    public void onClick(View v) {
        // Only the left top-bar button is registered with this listener, so any click here closes
        // the screen.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.b(this);
    }
}
