/*
 * Starts voice recognition on click and makes the voice button unclickable. ClickableResetTask,
 * posted through a Handler on the clicking thread, makes it clickable again after one second.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class ClearClickListener implements View.OnClickListener {

    final JZADSearchActivity activity;

    // 构造方法，传入JZADSearchActivity实例
    public ClearClickListener(JZADSearchActivity activity) {
        this.activity = activity;
    }

    // 点击事件处理方法
    public final void onClick(View v) {
        JZADSearchActivity.startVoiceRecognition(activity); // 触发语音搜索
        JZADSearchActivity.getVoiceButton(activity).setClickable(false); // 禁用语音搜索按钮
        new Handler().postDelayed(new ClickableResetTask(this), 1000L);
    }
}
