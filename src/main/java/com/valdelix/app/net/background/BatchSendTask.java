package com.valdelix.app.net.background;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends one invitation request for the chosen contacts through ShareInviteTask: the member code,
 * the numbers (comma separated) and the invitation text.
 */
public final class BatchSendTask {

	Activity activity;
	Button sendButton;
	View.OnClickListener confirmListener;
	Handler handler;

	public BatchSendTask(Activity activity, Button sendButton) {
		this.activity = activity;
		this.sendButton = sendButton;
	}

	/**
	 * The send button stays disabled until ShareInviteTask has the server's answer; confirmListener
	 * runs when the user closes the success dialog.
	 */
	public final void a(List<RequestConfig> contacts, String msg, View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
		if (CommonUtils.isNullOrEmpty(AppConfig.memberCode)) {
			UiTools.loadUserInfo(activity);
		}
		StringBuilder phones = new StringBuilder();
		for (RequestConfig contact : contacts) {
			phones.append(phones.length() > 0 ? "," : "").append(contact.text);
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
		pairs.add(new BasicNameValuePair("phones", phones.toString()));
		pairs.add(new BasicNameValuePair("content", msg));
		HttpResult request = new HttpResult();
		request.setItems(pairs);
		if (sendButton != null) {
			sendButton.setEnabled(false);
		}
		new ShareInviteTask(this).execute(request);
	}
}
