/*
 * Keeps the activity's counter showing how many of 140 characters remain, writing into its
 * package-private countView after each edit; the other two callbacks do nothing.
 */
package com.valdelix.mzzq.ui.weibo;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

final class CharCountWatcher implements TextWatcher {

    private ShareActivity activity;

    CharCountWatcher(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        int lenght = s.toString().length();
        // 显示剩余可输入的字数（上限140）
        String fontCount = "<font color='#4484DE'>" + (140 - lenght) + "</font>";
        String fontStr = fontCount + "";
        activity.countView.setText(Html.fromHtml("" + fontStr + ""));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
