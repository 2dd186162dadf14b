package com.valdelix.ui.freemake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valdelix.app.R;
import com.valdelix.app.net.background.ShareContentTask;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.ui.weibo.ShareText;
import com.valdelix.mzzq.util.UiTools;

/**
 * Share to earn: fetches the share text from the server (ShareContentTask, 100020) and shares it
 * with the app's link through QQ (ShareRunnable).
 */
public class ShareMakeCoinActivity extends Activity implements View.OnClickListener {
	static com.tencent.tauth.d shareApi;
	String targetUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.takemoney_share);
		TopActivity topBar = (TopActivity) findViewById(R.id.fm_activity_top);
		topBar.setTopTitle("分享赚淘币");
		topBar.setLeftBtnOnClickListener(this);
		findViewById(R.id.share_qq_btn).setOnClickListener(this);
		shareApi = com.tencent.tauth.d.a(ShareText.text, getApplicationContext());
		targetUrl = AppConfig2.mobileBaseUrl.concat("?mbrCd=").concat(String.valueOf(AppConfig.memberCode));
		new ShareContentTask(this, new ShareContentHandler(this), "1").execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.share_qq_btn) {
			new Thread(new ShareRunnable(this)).start();
		} else {
			finish();
		}
	}
}
