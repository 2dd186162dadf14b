package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在后台线程中提交当前下载地址
 */
public final class DetailLoadThread extends Thread {
    private JZADDetailActivity activity;

    public DetailLoadThread(JZADDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List reports = new ArrayList();
        // Sends a one-entry list holding the share report the detail page left in ClickState.
        // A null report is still added.
        reports.add(ClickState.getInstance().shareReport);
        AdUtils.sendShareLogs(JZADDetailActivity.getContext(this.activity), reports);
    }
}
