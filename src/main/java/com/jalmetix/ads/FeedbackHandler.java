/*
 * Handler that turns the feedback result code into a toast: 11 shows the success text and finishes
 * the feedback activity, -11 shows the failure text and leaves the page open; other codes are
 * ignored.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 提交反馈
 */
final class FeedbackHandler extends Handler {
    private FeedbackPage page;

    FeedbackHandler(FeedbackPage feedbackPage) {
        this.page = feedbackPage;
    }

    /**
     * These two codes are the ones FeedbackPage.submitFeedback sends and
     * FeedbackPage.cancelPending removes.
     */
    public final void handleMessage(Message msg) {
        if (msg.what == 11) {// 反馈成功
            Toast.makeText(page.activity, "\u611f\u8c22\u60a8\u7684\u53cd\u9988\uff0c\u6211\u4eec\u4f1a\u53ca\u65f6\u5904\u7406\uff01", Toast.LENGTH_SHORT).show();// 提示信息

            page.activity.finish();
        } else if (msg.what == -11) {// 反馈失败
            Toast.makeText(page.activity, "\u53cd\u9988\u5931\u8d25", Toast.LENGTH_SHORT).show();// 提示信息
        }
    }
}
