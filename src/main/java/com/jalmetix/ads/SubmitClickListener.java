/*
 * Submit-button listener that runs FeedbackPage.submit, which checks both fields before anything
 * is sent.
 */
package com.jalmetix.ads;

import android.view.View;

/**
 * 提交信息
 */
final class SubmitClickListener implements View.OnClickListener {
    private FeedbackPage page;

    SubmitClickListener(FeedbackPage feedbackPage) {
        this.page = feedbackPage;
    }

    public final void onClick(View v) {
        page.submit();
    }
}
