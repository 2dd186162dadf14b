/*
 * Handles message code 0 on the main thread by writing the shared AppConfig.coinBalance value into
 * the convert screen's balance text through Html.fromHtml.
 */
package com.valdelix.app.ui.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.valdelix.mzzq.config.AppConfig;

/**
 * 页面消息处理
 * 
 * 
 */
final class ConvertHandler extends Handler {
	private ConvertActivity activity;

	ConvertHandler(ConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String temp = AppConfig.coinBalance;
			String currency = "当前淘币：".concat(temp).concat("个");
			activity.balanceText.setText(Html.fromHtml(currency));
			break;
		}
	}
}
