/*
 * Builds and drives the feedback screen. createView inflates the layout and bindViews then looks
 * up every view inside it, so the two must be called in that order. The submit button calls
 * submit, which checks both fields and starts a KeyValueThread with their texts. submitFeedback
 * sends a one-item report and posts 11 or -11 to a FeedbackHandler, which shows the result;
 * cancelPending drops those two messages while they are still queued.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public final class FeedbackPage {
    /**
     * Package-visible so the listeners and handler can reach the activity.
     */
    Activity activity;
    /**
     * countView and suggestionInput stay package-visible for the static updateCount.
     */
    TextView countView;
    EditText suggestionInput;
    private EditText linkInput;
    private Button submitButton;
    private LinearLayout layout;
    /**
     * Created in the field initializer, so it binds to the looper of the thread that constructs
     * this page.
     */
    private Handler handler = new FeedbackHandler(this);// 消息队列
    private PushUtils util = new PushUtils();
    /**
     * Holds this page; bindViews attaches it to the suggestion box.
     */
    TextWatcher textWatcher = new ByteLimitWatcher(this);

    public FeedbackPage(Activity a) {
        this.activity = a;
    }

    /**
     * 两个英文等于一个中文
     */
    static long countChars(CharSequence cs) {
        // 双字节字符(包括汉字在内)占两个字节
        double count = 0.0;
        // ASCII codes 1 to 126 count one half, every other char counts one, and the sum is rounded
        // with Math.round, which rounds .5 up. Example: two ASCII letters and one Chinese
        // character give 0.5 + 0.5 + 1 = 2.0, so 2; a single ASCII letter gives 0.5, rounded to 1.
        for (int i = 0; i < cs.length(); i++) {
            char c = cs.charAt(i);
            if (c > 0 && c < 127) {
                count += 0.5;
            } else {
                count += 1;
            }
        }
        return Math.round(count);
    }

    /**
     * 刷新剩余可输入字数
     */
    static void updateCount(FeedbackPage page) {
        // The remaining count is 200 minus the weighted length of the trimmed text, so leading and
        // trailing spaces are free and the value goes negative past 200; e.g. ten Chinese
        // characters and four ASCII letters leave 200 - 12 = 188.
        page.countView.setText(String.valueOf(200L - countChars(page.suggestionInput.getText().toString().trim())));
    }

    /**
     * 清除消息队列消息
     */
    public final void cancelPending() {
        // Removes only codes 11 and -11, so a queued result toast, and the finish on success, will
        // not run.
        handler.removeMessages(11);
        handler.removeMessages(-11);
    }

    /**
     * 子线程提交信息
     */
    public final void submitFeedback(final String content, final String model) {
        // This initial response object is replaced by the reportClicks result before it is read.
        MenuResponse reportResponse = new MenuResponse();

        Message msg = new Message();

        List adlogList = new ArrayList();
        ReportData adLog = new ReportData();

        adLog.setSuggestion(content);
        adLog.setLink(model);

        adlogList.add(adLog);

        // The report call runs on whatever thread calls this method; its outcome reaches the UI
        // only through the handler message.
        reportResponse = PushUtils.reportClicks(activity, adlogList);// 批量上报点击请求
        if (reportResponse != null) {
            // Only code "100" counts as success; a null response or any other code sends -11.
            if (reportResponse.getCode().equals("100")) {// 上报成功
                msg.what = 11;
            } else {
                msg.what = -11;
            }
        } else {
            msg.what = -11;
        }
        handler.sendMessage(msg);
    }

    public final View createView() {
        // Must run before bindViews, which looks up every view inside this layout.
        layout = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_myfeedback2");// 解析加载视图
        return layout;
    }

    /**
     * 绑定视图
     */
    public final void bindViews() {
        LinearLayout backLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleReturnButtonLayout", layout);
        // The back row hides the keyboard and then closes the page.
        backLayout.setOnClickListener(new KeyboardCloseListener(this));
        backLayout.setVisibility(View.VISIBLE);

        suggestionInput = (EditText) PushUtils.findViewByName(activity, "jzad_30_2_MyFeedbackSuggContent", layout);
        suggestionInput.addTextChangedListener(textWatcher);
        // Puts the cursor after any text already in the box.
        suggestionInput.setSelection(suggestionInput.length());

        linkInput = (EditText) PushUtils.findViewByName(activity, "jzad_30_2_MyFeedbackLinkContent", layout);
        submitButton = (Button) PushUtils.findViewByName(activity, "jzad_30_2_MyFeedbackSubmit", layout);
        submitButton.setOnClickListener(new SubmitClickListener(this));

        countView = (TextView) PushUtils.findViewByName(activity, "jzad_30_recomment_txt_count", layout);
    }

    /**
     * 提交
     */
    public final void submit() {
        String content = String.valueOf(suggestionInput.getText());
        String model = String.valueOf(linkInput.getText());

        boolean isGo = true;
        // One shake animation is loaded up front and played on whichever field fails its check.
        Animation shake = AnimationUtils.loadAnimation(activity, PushUtils.getAnimResId(activity, "jzad_30_shake_x"));
        // Fields are checked in order, suggestion first; the contact field is checked, and shaken,
        // only when the suggestion passes, so at most one toast shows per press.
        if (!StringUtils.isUsable(content)) {// 判断内容是否为空
            Toast.makeText(activity, "\u544a\u8bc9\u6211\u4eec\u4e00\u4e9b\u4ec0\u4e48\u5427", Toast.LENGTH_SHORT).show();// 提示信息
            suggestionInput.startAnimation(shake);
            isGo = false;
        }

        if (isGo) {
            if (!StringUtils.isUsable(model)) {// 判断联系方式是否为空
                Toast.makeText(activity, "\u8bf7\u586b\u5199\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f\u5427", Toast.LENGTH_SHORT).show();// 提示信息
                linkInput.startAnimation(shake);
                isGo = false;
            }
        }

        if (isGo) {
            // 提交反馈
            KeyValueThread saveThread = new KeyValueThread(this, content, model);
            saveThread.start();
        }
    }
}
