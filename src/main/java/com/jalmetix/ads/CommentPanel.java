/*
 * Builds and drives a comment form for the selected ad item: a five-step rating bar, a text box
 * with a remaining-length counter, and submit and cancel buttons. The host calls createRootView,
 * then initViews, which finds every control inside that root and wires the listener classes. The
 * host calls release when done. Submission flows SubmitClickListener → SubmitThread →
 * CommentHandler, and all three read and write this object's package-private fields, so those
 * fields are the shared state of the flow.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

//---------------
// 评论框
//---------------
public final class CommentPanel
{
    // 页面
    Activity activity;

    // 数据库工具类
    MenuLoader cache;

    // UI工具类
    private PushUtils resources;

    // 根布局
    private LinearLayout rootLayout;

    // 评分条
    RatingBar ratingBar;
    // 评分值
    TextView ratingText;
    // 提交按钮
    private Button submitButton;
    // 取消按钮
    private Button cancelButton;

    // 评论内容
    EditText contentEdit;
    // 统计字数
    TextView countText;

    // 评论数据
    MenuItem2 comment;

    // 提交结果
    MenuResponse commentResult;

    // 消息处理
    Handler handler;

    // 存储对象
    SharedPreferences prefs;

    // 文本框文字改变监听
    TextWatcher textWatcher;

    //--------------
    // 构造
    //--------------
    public CommentPanel(Activity page)
    {
        this.resources = new PushUtils();

        // The no-argument Handler binds to the constructing thread's Looper, so the background
        // SubmitThread's messages are handled on this thread.
        this.handler = new CommentHandler(this);

        this.textWatcher = new ByteLimitWatcher2(this);

        // activity must be set before the cache is built from it.
        this.activity = page;

        this.cache = new MenuLoader(activity);

        ClickState _MenuUtils = ClickState.getInstance();
        // The panel edits this item in place; it is the same object ClickState holds as
        // selectedItem (set by the detail and comment pages that open it), so other holders see the changes.
        this.comment = _MenuUtils.selectedItem;
    }

    //--------------
    // 计算文字长度,ASCII字符按半个计
    //--------------
    static long getTextLength(CharSequence text)
    {
        // Width is counted in halves: codes 1 to 126 add 0.5, and everything else (including \0,
        // DEL and non-ASCII such as Chinese) adds 1. For example, "ab中" gives 0.5+0.5+1 = 2, and
        // "abc" gives 1.5, which Math.round makes 2.
        double length = 0.0;
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if (ch > '\0' && ch < '\u007f')
                length += 0.5;
            else
                length += 1.0;
        }
        return Math.round(length);
    }

    //--------------
    // 更新剩余字数
    //--------------
    static void updateCountText(CommentPanel panel)
    {
        // Shows 200 minus the width of the trimmed text, so leading and trailing spaces are not
        // counted. For example, 10 ASCII letters count 5 and show 195, and text past 200 units
        // shows a negative number.
        panel.countText.setText(String.valueOf(200L
                - getTextLength(panel.contentEdit.getText().toString().trim())));
    }

    //--------------
    // 释放资源
    //--------------
    public final void release()
    {
        // Drops any pending result messages so CommentHandler cannot touch the cache or finish the
        // activity after teardown, then closes the server response and the cache.
        this.handler.removeMessages(11);
        this.handler.removeMessages(-11);
        if (this.commentResult != null)
            this.commentResult.close();
        if (this.cache != null)
            this.cache.close();
    }

    //--------------
    // 创建根布局
    //--------------
    public final View createRootView()
    {
        PushUtils _PushUtils = this.resources;
        SdkManager _SDKUtils = SdkManager.getInstance();
        // Must run before initViews, which searches for every control inside rootLayout.
        this.rootLayout = (LinearLayout) _PushUtils
                .inflateLayout(activity, "jzad_30_recomment");
        return this.rootLayout;
    }

    //--------------
    // 初始化控制
    //--------------
    public final void initViews()
    {
        PushUtils _PushUtils = this.resources;
        SdkManager _SDKUtils = SdkManager.getInstance();
        TextView labelTitle = (TextView) _PushUtils.findViewByName(activity,
                "jzad_30_TitleText", this.rootLayout);
        _SDKUtils = SdkManager.getInstance();
        SharedPreferences _SharedPreferences = activity
                .getSharedPreferences("jzad_30_userLogin",
                        0);
        _SDKUtils = SdkManager.getInstance();
        // The title comes from the "comment_button_text" entry in the "jzad_30_userLogin"
        // preferences and falls back to a default when that entry is not usable.
        String btnText = _SharedPreferences.getString(
                "comment_button_text", "");
        _SDKUtils = SdkManager.getInstance();
        if (StringUtils.isUsable(btnText))
            labelTitle.setText(btnText);
        else
            labelTitle.setText("要有你的看法");

        _PushUtils = this.resources;
        _SDKUtils = SdkManager.getInstance();
        LinearLayout layoutTitleReturn = (LinearLayout) _PushUtils
                .findViewByName(activity,
                        "jzad_30_TitleReturnButtonLayout",
                        this.rootLayout);
        // The title bar's return area closes the page, the same way cancel does.
        layoutTitleReturn.setOnClickListener(new BackClickListener2(this));
        layoutTitleReturn.setVisibility(View.VISIBLE);

        _PushUtils = this.resources;
        _SDKUtils = SdkManager.getInstance();
        this.ratingBar = (RatingBar) _PushUtils.findViewByName(activity,
                "jzad_30_recomment_star", this.rootLayout);
        // Five stars in whole steps keep ratings at the integers 0–5. RatingChangeListener
        // switches on these values and SubmitClickListener multiplies them by 10.
        this.ratingBar.setNumStars(5);
        this.ratingBar.setStepSize(1.0F);
        this.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        _PushUtils = this.resources;
        _SDKUtils = SdkManager.getInstance();
        this.contentEdit = (EditText) _PushUtils.findViewByName(activity,
                "jzad_30_recomment_content", this.rootLayout);
        this.contentEdit.addTextChangedListener(textWatcher);
        // Puts the cursor after any existing text.
        this.contentEdit
                .setSelection(this.contentEdit.length());
        this.contentEdit.setHint("我来说两句");

        _PushUtils = this.resources;
        _SDKUtils = SdkManager.getInstance();
        this.countText = (TextView) _PushUtils.findViewByName(activity,
                "jzad_30_recomment_txt_count", this.rootLayout);

        _PushUtils = this.resources;
        _SDKUtils = SdkManager.getInstance();
        this.ratingText = (TextView) _PushUtils.findViewByName(activity,
                "jzad_30_recomment_star_text", this.rootLayout);
        this.ratingText.setText("太棒了");

        _PushUtils = this.resources;
        _SDKUtils = SdkManager.getInstance();
        this.submitButton = ((Button) _PushUtils.findViewByName(activity,
                "jzad_30_recomment_submit", this.rootLayout));

        _PushUtils = this.resources;
        _SDKUtils = SdkManager.getInstance();
        this.cancelButton = ((Button) _PushUtils.findViewByName(activity,
                "jzad_30_recomment_cancel", this.rootLayout));
        // Each button gets its listener and a state-list background built from a normal and a
        // "_down" drawable resource, looked up by name.
        this.submitButton.setOnClickListener(new SubmitClickListener2(this));

        StateListDrawable _StateListDrawable = resources
                .createFocusStateDrawable(activity,
                        resources.getDrawableResId(
                                activity, "jzad_30_button_orange"),
                        resources.getDrawableResId(
                                activity, "jzad_30_button_orange_down"));
        this.submitButton.setBackgroundDrawable(_StateListDrawable);

        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        _StateListDrawable = resources
                .createFocusStateDrawable(activity,
                        resources.getDrawableResId(
                                activity, "jzad_30_button_gray"),
                        resources.getDrawableResId(
                                activity, "jzad_30_button_gray_down"));
        this.cancelButton.setBackgroundDrawable(_StateListDrawable);
    }
}
