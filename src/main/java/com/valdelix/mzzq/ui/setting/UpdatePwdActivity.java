/*
 * Changes the member's password. onCreate pre-fills and locks the old-password field when
 * AppConfig holds a password. onClick validates the three fields in order, stopping at the first
 * failure with a toast anchored on that field. A valid form is sent by UpdatePwdTask with md5
 * hashes of the new and old passwords, and submit is disabled once the task starts.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdatePwdActivity extends Activity implements View.OnClickListener{
	
	private TopActivity topBar;
	private boolean initialized;
	Button submitButton;
	private EditText oldPwdField;
	private EditText newPwdField;
	private EditText confirmPwdField;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.update_pwd);
		if(!initialized){
			initialized = true;
			topBar = (TopActivity)findViewById(R.id.ta_home);
			topBar.setLeftBtnOnClickListener(this);
			topBar.setTopTitle("修改密码");
			submitButton = (Button)findViewById(R.id.up_bt_submit);
			submitButton.setOnClickListener(this);
			oldPwdField = (EditText)findViewById(R.id.up_et_old);
			newPwdField = (EditText)findViewById(R.id.up_et_new);
			confirmPwdField = (EditText)findViewById(R.id.up_et_confirm);
			// With a stored password the user only types the new one, so focus moves straight to
			// the new-password field.
			if(!CommonUtils.isNullOrEmpty(AppConfig.password)){
				oldPwdField.setText(AppConfig.password);
				oldPwdField.setEnabled(false);
				newPwdField.setFocusable(true);
				newPwdField.setFocusableInTouchMode(true);
				newPwdField.requestFocus();
			}
			else{
				oldPwdField.setEnabled(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		case R.id.up_bt_submit:
			String oldPwd = oldPwdField.getText().toString();
			if(CommonUtils.isNullOrEmpty(oldPwd)){
				UiTools.showAnimatedToast(this, oldPwdField, "请输入旧密码");
				return;
			}
			String newPwd = newPwdField.getText().toString();
			if(CommonUtils.isNullOrEmpty(newPwd)){
				UiTools.showAnimatedToast(this, newPwdField, "请输入新密码");
				return;
			}
			// The length must be 6 to 15 inclusive, so 5 characters fail and 15 pass.
			if(newPwd.length()<6||newPwd.length()>15){
				UiTools.showAnimatedToast(this, newPwdField, "请输入6-15位新密码");
				return;
			}
			String confPwd = confirmPwdField.getText().toString();
			if(CommonUtils.isNullOrEmpty(confPwd)){
				UiTools.showAnimatedToast(this, confirmPwdField, "请输入确认密码");
				return;
			}
			// The comparison is exact and case-sensitive.
			if(!newPwd.equals(confPwd)){
				UiTools.showAnimatedToast(this, confirmPwdField, "两次密码输入不一致");
				return;
			}
			HttpResult loadReq = new HttpResult();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode));
			// confPwd equals newPwd at this point, so hashing either gives the same value; plain
			// passwords are never put in the request.
			params.add(new BasicNameValuePair("password",CommonUtils.md5(confPwd)));
			params.add(new BasicNameValuePair("oldPassword",CommonUtils.md5(oldPwd)));
			loadReq.setItems(params);
			new UpdatePwdTask(this).execute(new HttpResult[]{loadReq});
			// Keeps repeated taps from starting another request.
			submitButton.setEnabled(false);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		b_2.a(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		b_2.b(this);
	}

}
