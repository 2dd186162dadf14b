/*
 * Click handler that closes the dialog given at construction. It calls dismiss only while the
 * dialog is showing, so a repeat click, or a dialog already closed elsewhere, leads to no second
 * dismiss.
 */
package com.jalmetix.ads;

import android.app.Dialog;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 定义一个监听器，用于处理对话框的关闭事件
public final class DialogDismissListener implements View.OnClickListener {

    private JZADSearchActivity activity; // 搜索页面实例
    private Dialog dialog; // 对话框实例

    // 构造函数，传入 JZADSearchActivity 实例和 Dialog 实例
    public DialogDismissListener(JZADSearchActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // 实现 OnClickListener 接口的方法，处理点击事件
    public final void onClick(View view) {
        // 关闭对话框
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
