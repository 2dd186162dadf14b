/*
 * Shows the help layout under a top bar titled 使用指南 and reports pause and resume to MobclickAgent.
 * The only click listener set is the top bar's left button, so any click closes the screen.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.analytics.MobclickAgent;

public class HelpActivity extends Activity implements View.OnClickListener
{
	
	private TopActivity topBar;

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick( android.view.View )
	 */
	@Override
	public void onClick( View v )
	{
		// No id check is needed, since no other view is registered with this listener.
		this.finish();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		UiTools.disableTitleBar( this );
		setContentView( R.layout.help );
		topBar = (TopActivity) findViewById( R.id.topbar );
		topBar.setLeftBtnOnClickListener( this );
		topBar.setTopTitle( "使用指南" );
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
