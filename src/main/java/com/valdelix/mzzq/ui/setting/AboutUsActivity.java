/*
 * Shows the about screen with the app version and a single update button. onCreate labels the
 * button from AppConfig.hasUpdate. onClick checks that flag again together with
 * AppConfig.updateUrl: it either starts ApkDownloadThread behind a horizontal progress dialog, or
 * starts LehuInitService and shows a toast saying the user will be told when a new version is
 * found. The top bar's back controls finish the activity, and pause and resume are reported to
 * MobclickAgent.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.app.net.background.LehuInitService;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.analytics.MobclickAgent;

public class AboutUsActivity extends Activity implements View.OnClickListener{

	private TopActivity topBar;
	private boolean initialized ;
	private ProgressDialog progressDialog;
	private ApkDownloadThread updateDownloader;

	@Override
	public void onClick(View view ) {

		switch( view.getId() )
		{
			case R.id.about_update_btn:
			{
				// Both the flag and a non-empty URL are required; with the flag set but no URL,
				// the button carries the install label yet a click takes the service branch.
				if(AppConfig.hasUpdate && !CommonUtils.isNullOrEmpty(AppConfig.updateUrl))
				{
					progressDialog = new ProgressDialog( this );
					progressDialog.setTitle( "正在下载" );
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					// The download root is external storage when it is mounted, otherwise the
					// app's cache directory.
					String rootDir = "";
					String sdStatus = Environment.getExternalStorageState();
					 if(sdStatus.equals(Environment.MEDIA_MOUNTED)){
						 rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
					 }
						 else
						 {
							 rootDir = getCacheDir().getAbsolutePath(); 
						 }
					progressDialog.show();
					updateDownloader = new ApkDownloadThread(this,this,AppConfig.updateUrl,rootDir, progressDialog,this);
				      /* Start a new Thread to download the update */
			         updateDownloader.start();
				}
				else
				{
					Intent intent = new Intent(LehuInitService.CLASS_NAME);
					// a service intent must name its package (API 21+ and Robolectric refuse it otherwise)
					intent.setPackage(getPackageName());
					intent.putExtra("doType", 1);
					Bundle bundle = new Bundle();
					bundle.putInt("key", 107);
					intent.putExtras(bundle);
					this.startService(intent);
					UiTools.showToast(this,"系统已启动版本检查，发现新版本时将提醒您更新！");
				}
				
				break;
			}
			case R.id.top_left_btn:
			case R.id.top_left_text:
			{	
				this.finish();
				break;
			}
			
			default:{
				break;
			}
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		UiTools.disableTitleBar( this );
		setContentView( R.layout.about_us );
		if( !initialized )
		{
			topBar = (TopActivity) findViewById( R.id.topbar );
			topBar.setLeftBtnOnClickListener( this );
			topBar.setTopTitle("关于拇指赚钱");
			Button updateBtn = (Button) findViewById(R.id.about_update_btn);
			TextView updateText = (TextView) findViewById(R.id.update_info);
			updateBtn.setOnClickListener(this);
			// The label is chosen once at creation, so a change to the flag while this screen is
			// open shows only after it is recreated.
			if(AppConfig.hasUpdate)
			{
				updateBtn.setText("立即安装");
				updateText.setVisibility(View.VISIBLE);
			}
			else
			{
				updateBtn.setText("检查升级");
				updateText.setVisibility(View.GONE);
			}
		}
		String versionName = CommonUtils.getAppVersionName(this);
		((TextView) findViewById( R.id.aboutus_logo_text )).setText( "拇指赚钱   ".concat(versionName));
	}

	

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
