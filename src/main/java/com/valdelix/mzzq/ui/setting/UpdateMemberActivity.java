package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateMemberActivity extends Activity implements View.OnClickListener{
	
	private TopActivity topBar;
	private boolean initialized;
	private TextView hintView;
	EditText inputField;
	Button submitButton;	
	// 0: set phone number, 1: change account name
	public int updateType = -1;
	private String hintText = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.update_member);
		Intent intent = getIntent();
		if(intent==null){
			finish();
		}
		updateType  = intent.getIntExtra("UPD_TYPE_NAME", -1);
		if(updateType==-1){
			finish();
		}
		if(!initialized){
			initialized = true;
			inputField = (EditText)findViewById(R.id.um_et);
			hintView = (TextView)findViewById(R.id.um_hint);
			topBar = (TopActivity)findViewById(R.id.ta_home);
			topBar.setLeftBtnOnClickListener(this);
			submitButton = (Button)findViewById(R.id.um_bt);
			submitButton.setOnClickListener(this);
			String title = null;
			switch(updateType){
			case 0:
				title = "设定手机号码";
				hintText = "请输入你本机的手机号码";
				inputField.setText(AppConfig.phone);
				hintView.setText("提示：手机号码设定后，不能再改，您可用手机号码登录拇指赚钱。");
				if(!CommonUtils.isNullOrEmpty(AppConfig.phone)){
					inputField.setEnabled(false);
					submitButton.setEnabled(false);
				}
				inputField.setInputType(InputType.TYPE_CLASS_PHONE);
				submitButton.setText("确定设定");
				break;
			case 1:
				title = "修改账户名";
				hintText = "账户名只能由2-16位中文、英文、数字组成";
				inputField.setText(AppConfig.nickname);
				hintView.setText("提示：账户名修改后，不能更改，您可用作登录拇指赚钱。");
				if(!CommonUtils.isNullOrEmpty(AppConfig.nickname)){
					inputField.setEnabled(false);
					submitButton.setEnabled(false);
				}
				submitButton.setText("确定修改");
				break;
			}
			inputField.setHint(hintText);
			topBar.setTopTitle(title);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		case R.id.um_bt:
			String value = inputField.getText().toString();
			if(updateType==0){
				if(CommonUtils.isNullOrEmpty(value)){
					UiTools.showAnimatedToast(this, inputField, "请输入手机号码");
					return;
				}
				if(!CommonUtils.isNumeric(value)){
					UiTools.showAnimatedToast(this, inputField, "手机号码中有非法字符");
					return;
				}
				
				if(value.length()!=11){
					UiTools.showAnimatedToast(this, inputField, "手机号码只能为11位");
					return;
				}
			}else{
				if(CommonUtils.isNullOrEmpty(value)){
					UiTools.showAnimatedToast(this, inputField, "请输入账户名");
					return;
				}
				if(value.length()<2){
					UiTools.showAnimatedToast(this, inputField, "账户名不能少于2位");
					return;
				}
				if(!CommonUtils.isAlphanumericChinese(value)){
					UiTools.showAnimatedToast(this, inputField, "账户名只能由中文、英文、数字组成");
					return;
				}
			}
			HttpResult loadReq = new HttpResult();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode));
			if(updateType==0)params.add(new BasicNameValuePair("phone",value));
			else if(updateType==1)params.add(new BasicNameValuePair("nickname",value));
			loadReq.setItems(params);
			final UpdateMemberActivity that = this;
			if(updateType==0){
				final MessageDialog dialog = new MessageDialog(that);
				dialog.setTitle("您本机的手机号码："+value+" ,确认设定号码后不能修改。");
				dialog.setPrimaryButton("取消", new DialogDismissClickListener(that,dialog));
				dialog.setSecondaryButton("确定", new SubmitClickListener(this,dialog,loadReq));
				dialog.show();
				return;
			}
			new UpdateMemberTask(that).execute(new HttpResult[]{loadReq});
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
