/*
 * Settings screen. onCreate wires the back button and four rows to onClick, which opens the
 * password, phone, help or about screens. When AppConfig.phone is set, the phone row shows the
 * number, hides its arrow and ignores clicks. onCreate also copies two stored ConfigDao values
 * into ShareTitles static fields.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.ui.weibo.ShareTitles;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

public class SetingActivity extends Activity implements OnClickListener {
	private TextView phoneText;//手机号码
	private ImageView phoneIcon;
	/**
	 * Every id here gets this activity as its click listener in onCreate, and each needs a
	 * matching case in onClick.
	 */
	private int[] itemIds = new int[]{
		R.id.set_ll_one, 
		R.id.set_ll_two,
		R.id.set_ll_three, 
		R.id.set_ll_four, 
	};
	
	private TopActivity topBar;
	private boolean initialized;
	
	@Override
	public void onClick(View v) {
		Bundle b;
		switch (v.getId()) {
			case R.id.top_left_text:
			case R.id.top_left_btn:{
				SetingActivity.this.finish();
				return ;
			}
			case R.id.set_ll_one:{//修改密码
				UiTools.launchActivityAndFinish(this, UpdatePwdActivity.class, null, false);
				break;
			}
			case R.id.set_ll_two:{
				if (CommonUtils.isNullOrEmpty(AppConfig.phone)) {
					b = new Bundle();
					b.putInt("UPD_TYPE_NAME", 0);
					// UPD_TYPE_NAME 0 selects the phone case. MoreActivity passes 1 for the
					// nickname case.
					UiTools.launchActivityAndFinish(this, UpdateMemberActivity.class, b, true);
				}
				break;
			}
			case R.id.set_ll_three:{//帮助
				UiTools.launchActivityAndFinish(this, HelpActivity.class, null, false);
				break;
			}
			case R.id.set_ll_four: {//关于
				UiTools.launchActivityAndFinish(this, AboutUsActivity.class, null, false);
				break;
			}
			default:
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.ui_setting_content);
		if (!initialized) {
			topBar = (TopActivity) findViewById(R.id.topbar);
			topBar.setLeftBtnOnClickListener(this);
			topBar.setTopTitle("设置");
			
			for (int i = 0; i < itemIds.length; i++) {
				findViewById(itemIds[i]).setOnClickListener(this);
			}
			phoneIcon = (ImageView) findViewById(R.id.set_ll_two_iv_right);
			// The arrow hides and the number text appears only when a phone is already known. With
			// no phone, the layout's defaults stay in place.
			if (!CommonUtils.isNullOrEmpty(AppConfig.phone)) {
				phoneIcon.setVisibility(View.GONE);
			}
			phoneText = (TextView) findViewById(R.id.set_ll_two_tv_right);
			if (!CommonUtils.isNullOrEmpty(AppConfig.phone)) {
				phoneText.setText("您的手机号码：  " + AppConfig.phone);
			}
			ConfigDao sina = new ConfigDao(this);
			// The value stored under sina_access_token goes to sinaTitle, and the one under
			// sina_expires_in goes to qqTitle. Each value is read through its own ConfigDao, and
			// logClosing is called after each read.
			ShareTitles.sinaTitle = sina.getValue("sina_access_token");
			sina.logClosing();
			
			ConfigDao qq = new ConfigDao(this);
			ShareTitles.qqTitle = qq.getValue("sina_expires_in");
			qq.logClosing();
			
		}
		
		counter = 0;
	}
    private static int counter = 0;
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
