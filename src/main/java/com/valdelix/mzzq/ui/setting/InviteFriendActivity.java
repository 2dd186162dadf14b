/*
 * Shows an invite screen whose button calls UiTools.launchActivityAndFinish with InviteActivity,
 * while the top bar's back controls finish it; pause and resume are reported to MobclickAgent.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.ui.call.InviteActivity;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.analytics.MobclickAgent;

/**
 * 邀请好友
 */
public class InviteFriendActivity extends Activity implements View.OnClickListener
{
	private TopActivity topBar;
	private boolean initialized;
	private Button inviteButton;

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick( android.view.View )
	 */
	@Override
	public void onClick( View v )
	{
		// Dispatches on the clicked view's id. The invite button and both top bar back controls
		// are handled, and any other id is ignored.
		int id = v.getId();
		switch( id )
		{
		case R.id.invite_friend_btn:
		{
			UiTools.launchActivityAndFinish( this, InviteActivity.class, null, false );
			break;
		}
		case R.id.top_left_btn:
		case R.id.top_left_text:
		{
			this.finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		UiTools.disableTitleBar( this );
		setContentView( R.layout.invite_friend );
		if( !initialized )
		{
			topBar = (TopActivity) findViewById( R.id.topbar );
			topBar.setTopTitle( "邀请好友赚淘币" );
			topBar.setLeftBtnOnClickListener( this );
			
			inviteButton = (Button) findViewById( R.id.invite_friend_btn );
			inviteButton.setOnClickListener( this );
		}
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
