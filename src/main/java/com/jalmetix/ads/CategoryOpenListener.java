/*
 * Click listener that opens the JZADCateFragActivity screen from the presenter's activity.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADCateFragActivity;

/**
 * 应用分类
 */
final class CategoryOpenListener implements View.OnClickListener {
    private InterestPresenter holder;

    CategoryOpenListener(InterestPresenter presenter) {
        this.holder = presenter;
    }

    public final void onClick(View v) {
        // The explicit intent names the class directly; the current activity is not finished, so
        // it stays behind the new one.
        Intent intent = new Intent(holder.activity, JZADCateFragActivity.class);// 跳转Task

        holder.activity.startActivity(intent);// 启动Activity
    }
}
