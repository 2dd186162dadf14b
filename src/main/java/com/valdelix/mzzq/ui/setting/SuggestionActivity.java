package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.lehu.net.NetRequest;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.AccountUtils;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class SuggestionActivity extends Activity {
	EditText feedbackInput;
	private TopActivity topBar;
	private boolean initialized;

	// Sends the entered suggestion when a phone number is known and the input is not empty
	static void submitSuggestion(SuggestionActivity activity) {
		boolean valid;
		// Without a phone nothing is sent and no toast appears. Only blank input gets a prompt.
		if (CommonUtils.isBlank(AppConfig.phone)) {
			valid = false;
		} else if (CommonUtils.isBlank(activity.feedbackInput.getText().toString())) {
			UiTools.showToast(activity, "请输入您的宝贵建议");
			valid = false;
		} else {
			valid = true;
		}
		if (valid && !CommonUtils.isBlank(AppConfig.phone)) {
			UiTools.showLoading(activity);
			NetRequest request = new NetRequest();
			ArrayList params = new ArrayList();
			// The check reads AppConfig.phone, but the number sent comes from
			// AccountUtils.getPhone.
			params.add(new BasicNameValuePair("Phone", AccountUtils.getPhoneNumber(activity)));
			// The single-argument URLEncoder.encode uses the platform default charset.
			params.add(new BasicNameValuePair("Content", URLEncoder.encode(activity.feedbackInput.getText().toString())));
			request.setParams(params);
			new SuggestionSubmitTask(activity).execute(request);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.ui_setting_suggestion_content);
		if (!initialized) {
			// Set here so the views and listeners are bound only once per instance.
			initialized = true;
			feedbackInput = (EditText) findViewById(R.id.setting_suggestion_et);
			topBar = (TopActivity) findViewById(R.id.topbar);
			topBar.setTopTitle("意见反馈");
			topBar.setLeftBtnOnClickListener(new CloseClickListener(this));
			findViewById(R.id.setting_suggestion_btn).setOnClickListener(new SuggestionClickListener(this));
		}
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		b_2.a(this);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		b_2.b(this);
	}
}
