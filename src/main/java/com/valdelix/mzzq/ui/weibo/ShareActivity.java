/*
 * Lets the user edit a prefilled text and share it, using share type 1 or 2 from the launching
 * intent; only type 1 sets up the send API. The right top-bar button calls sendWeibo(), which
 * builds a multi-part message holding just the text and a time-based transaction id. Responses
 * arrive in a(d): code 0 shows a toast and starts SubTypeQueryTask with "sina", code 1 shows a
 * toast, code 2 resends once.
 */
package com.valdelix.mzzq.ui.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.app.net.background.SubTypeQueryTask;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.d;
import com.sina.weibo.sdk.api.p;
import com.sina.weibo.sdk.api.q;
import com.umeng.a.b_2;

public class ShareActivity extends Activity implements View.OnClickListener,
		p {

	private int shareType;
	private EditText contentEdit;
	private TopActivity topBar;
	TextView countView;

	private q weiboApi = null;
	/**
	 * Cleared on the first code-2 response and never reset, so only the first failure during this
	 * activity's life triggers a resend.
	 */
	private boolean firstSend = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.share_layout);
		if (getIntent() == null) {
			finish();
		}
		shareType = getIntent().getIntExtra("share_type", -1);
		topBar = (TopActivity) findViewById(R.id.share_weibo_top);
		topBar.setLeftBtnOnClickListener(this);
		topBar.setRightBtnOnClickListener(this);
		topBar.setRightBtnBackground(R.drawable.default_btn);
		topBar.setRightBtnText("发送");
		contentEdit = (EditText) findViewById(R.id.share_content);
		// The watcher is added before countView is found, which works because the first text
		// change happens at setText below, after countView is assigned.
		contentEdit.addTextChangedListener(new CharCountWatcher(this));
		countView = (TextView) findViewById(R.id.publish_weibo_count);
		switch (shareType) {
		case 1:
			// weiboApi exists only for share type 1; the launching intent is handed to it with
			// this activity as the response callback.
			weiboApi = com.sina.weibo.sdk.a_2.a(this, "");
			weiboApi.a(getIntent(), this);
			topBar.setTopTitle("\u5206\u4eab\u5230\u65b0\u6d6a\u5fae\u535a");
			break;
		case 2:
			topBar.setTopTitle("\u5206\u4eab\u5230\u817e\u8baf\u5fae\u535a");
			break;
		default:
			finish();
			break;
		}
		// The prefilled text is the configured share text followed by the storage path, with the
		// cursor then placed at its end.
		String shareContent = AppConfig2.shareText
				.concat(CommonUtils.getStoragePath());
		contentEdit.setText(shareContent);
		if (contentEdit.getText() != null) {
			contentEdit.setSelection(contentEdit.getText().toString().length());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.a(this);
	}

	@Override
	protected void onDestroy() {
		contentEdit.setText("");
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.b(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboApi.a(intent, this);
	}

	@Override
	public void a(d baseResp) {
		// Codes other than 0, 1 and 2 are ignored.
		switch (baseResp.a) {
		case 0:
			Toast.makeText(this, "", Toast.LENGTH_LONG).show();
			new SubTypeQueryTask(this).execute(new String[]{"sina"});
			break;
		case 1:
			Toast.makeText(this, "", Toast.LENGTH_LONG).show();
			break;
		case 2:

			// 第一次发送失败时重试一次
			if (firstSend) {
				firstSend = false;
				sendWeibo();
			} else {
				String str = "onResponse----->" + baseResp.b;
			}

			break;
		}
	}

	private void sendWeibo() {

		weiboApi.a();

		// 1. 准备分享的数据
		com.sina.weibo.sdk.api.c messageData = new com.sina.weibo.sdk.api.c();

		TextObject textObject = new TextObject();
		// The text object takes whatever is in the edit box, including edits made after prefill.
		textObject.a = contentEdit.getText().toString();
		messageData.a = textObject; // 分享文字

		// 2.创建请求, 以当前时间作为通信标记
		com.sina.weibo.sdk.api.a_2 weiboMessage = new com.sina.weibo.sdk.api.a_2();
		weiboMessage.c = String.valueOf(System.currentTimeMillis());
		weiboMessage.a = messageData;

		// 3.发送请求
		weiboApi.a(this, weiboMessage);
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before any button is handled, including buttons that fall through
		// to default.
		UiTools.hideKeyboard(this);
		int id = v.getId();
		switch (id) {
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		case R.id.top_right_btn:
		case R.id.top_right_text:
			switch (shareType) {
			case 1:
				sendWeibo();
				break;
			case 2:

				break;
			default:
				finish();
				break;
			}
			break;
		default:
			break;
		}

	}
}
