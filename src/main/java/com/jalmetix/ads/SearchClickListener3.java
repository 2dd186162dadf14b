/*
 * Runs a search when the search button is clicked, then makes the button unclickable for 1000 ms
 * so that repeat taps are ignored. ButtonResetTask, posted on the clicking thread's Handler,
 * re-enables it.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class SearchClickListener3 implements View.OnClickListener {

    final JZADSearchActivity activity;

    // 构造函数，传入JZADSearchActivity实例
    public SearchClickListener3(JZADSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.performSearch(); // 调用JZADSearchActivity的performSearch方法
        JZADSearchActivity.getSearchButton(activity).setClickable(false);
        new Handler().postDelayed(new ButtonResetTask(this), 1000L);
    }
}
