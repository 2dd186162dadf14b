/*
 * Runs a search for any editor action from the input field, without looking at the action ID or
 * the key event. It returns false so the text view still applies its own handling of that action.
 */
package com.jalmetix.ads;

import android.view.KeyEvent;
import android.widget.TextView;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    private JZADSearchActivity activity;

    // 构造函数，传入JZADSearchActivity实例
    public EditorActionListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        activity.performSearch(); // 执行搜索操作
        return false; // 返回false表示不拦截事件
    }
}
