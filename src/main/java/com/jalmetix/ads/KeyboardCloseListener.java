/*
 * Back-row listener for the feedback page: hides the soft keyboard when a view has focus, waits
 * 200 ms, then finishes the activity.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软件盘关闭监听
 */
final class KeyboardCloseListener implements View.OnClickListener {
    private FeedbackPage page;

    KeyboardCloseListener(FeedbackPage feedbackPage) {
        this.page = feedbackPage;
    }

    public final void onClick(View v) {
        // getCurrentFocus returns null when no view has focus, and the keyboard step is skipped
        // then.
        if (page.activity.getCurrentFocus() != null) {
            ((InputMethodManager) page.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(page.activity.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏输入法
        }

        try {
            new Thread();
            // The sleep runs on the thread handling the click; if it is interrupted, the catch
            // still finishes the activity.
            Thread.sleep(200);
            page.activity.finish();// 关闭页面
        } catch (InterruptedException e) {
            page.activity.finish();// 关闭页面
            e.printStackTrace();
        }
    }
}
