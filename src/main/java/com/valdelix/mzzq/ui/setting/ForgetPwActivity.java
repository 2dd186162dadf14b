/*
 * Runs a three-stage password reset through one reused input field: phone number, then SMS code,
 * then new password. step holds the current stage, starting at 1, and each click on the next
 * button checks the field for that stage. Stage 1 and the final stage hand an HttpResult to
 * ForgetPwRequestTask, while stage 2 only stores the code locally. Moving from stage 1 to 2 goes
 * through updateAuthcodeButtonStatus, and the final request takes the number from the phone field,
 * not from the input, so that field must hold it by then.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 忘记密码
 */
public class ForgetPwActivity extends Activity implements View.OnClickListener {
	

	
	private TopActivity topBar;
	private Button nextButton;
	private boolean initialized;
	private boolean passwordVisible;
	private ImageView eyeIcon;
	private LinearLayout passwordLayout;
	
	/**
	 * 用户输入的验证码字符串
	 */
	private String verifyCode;
	
	/**
	 * 当前所输入的手机号码
	 */
	String phone;
	
	/**
	 * 此输入框功能较多，可以用于输入手机号、验证码、密码等
	 */
	EditText inputField;
	

	
	/**
	 * One more than the index passed to showStep, so it runs from 1 to 3 while the highlighted
	 * indicator runs from 0 to 2.
	 */
	private int step;

	/**
	 * Highlights only the text and icon at index step; for example, showStep(1) selects the code
	 * indicators and sets this.step to 2. Both id arrays must be the same length.
	 */
	final void showStep( int step )
	{
		this.step = step + 1;
		for( int i = 0; i < stepTextIds.length; i++ )
		{
			TextView textButton = ((TextView) findViewById( stepTextIds[i] ));
			ImageView point = ((ImageView) findViewById( stepIconIds[i] ));
			if( i == step )
			{
				textButton.setSelected( true );
				point.setSelected( true );
			}
			else
			{
				textButton.setSelected( false );
				point.setSelected( false );
			}
		}
	}
	
	/**
	 * The code has been sent: on to step 2, where the field takes the SMS code.
	 */
	final void updateAuthcodeButtonStatus()
	{
		showStep( 1 );
		inputField.setInputType( InputType.TYPE_CLASS_PHONE );
	}

	private void showError( EditText field, String err )
	{
		field.setText( "" );
		field.setFocusable( true );
		UiTools.showToast( this, err );
	}

	private int[] stepTextIds = new int[] { R.id.forgetpw_step_phone, R.id.forgetpw_step_auth, R.id.forgetpw_step_newpw };
	private int[] stepIconIds = new int[] { R.id.forgetpw_step_phone_icon, R.id.forgetpw_step_auth_icon, R.id.forgetpw_step_newpw_icon };

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick( android.view.View )
	 */
	@Override
	public void onClick( View view )
	{
		int id = view.getId();
		switch( id )
		{
		case R.id.top_left_btn:
		case R.id.top_left_text:
		{
			this.finish();
			break;
		}
		case R.id.forgetpw_pw_layout:
		case R.id.forgetpw_passwd_eye:
		{
			// Flips the flag, then keeps the eye icon's selected state and the field's masking in
			// line with it.
			if( passwordVisible )
			{
				passwordVisible = false;
			}
			else
			{
				passwordVisible = true;
			}
			eyeIcon.setSelected( passwordVisible );
			UiTools.setPasswordVisible( inputField, passwordVisible );
			break;
		}
		case R.id.forgetpw_next:
		{
			if( step == 1 )
			{ //step== 1 ,步骤1：填入手机号码
				String phoneStr = inputField.getText().toString();
				boolean valid = true;
				// Accepts a string of exactly 11 characters that begins with 1; the other
				// characters are not checked here.
				if(CommonUtils.isEmpty( phoneStr ) || phoneStr.length() != 11 )
				{
					valid = false;
					showError( inputField, "请输入11位的手机号码" );
				}
				else if(!phoneStr.startsWith( "1" ))
				{
					valid = false;
					showError( inputField, "请输入11位的手机号码" );
				}

				if( valid )
				{
					HttpResult request = new HttpResult();
					String phonestr = inputField.getText().toString();
					request.setData( phonestr);
					List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
					nvps.add( new BasicNameValuePair( "Phone", phonestr ) );
					nvps.add( new BasicNameValuePair( "A", "0" ) );
					request.setItems( nvps );
					new ForgetPwRequestTask( this, 1, "正在获取验证码..." ).execute( new HttpResult[] { request } );
				}
			}
			else if( step == 2 )
			{	//这里其实是从步骤2：输入验证码
				// The code is stored without any check; it is validated only when the password is
				// submitted, and the field then switches to masked text entry.
				verifyCode = inputField.getText().toString();
				inputField.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				inputField.setHint( "请输入6-16位新密码" );
				inputField.setText( "" );
				passwordLayout.setVisibility( View.VISIBLE );
				showStep( 2 );
			}
			else if( step > 2 )
			{			//来到第三步，步骤3，输入新密码，确认提交
				boolean valid = true;
				// A code shorter than 4 characters sends the flow back to stage 2 through
				// showStep(1), restoring the phone keypad and the code hint.
				if( CommonUtils.isEmpty( verifyCode ) || verifyCode.length() < 4 )
				{
					valid = false;
					showStep( 1 );
					inputField.setInputType( InputType.TYPE_CLASS_PHONE );
					inputField.setText( "" );
					inputField.setHint( "请输入验证码" );
					showError( inputField, "请输入验证码" );
				}
				else
				{
					String password = inputField.getText().toString();
					// A password needs at least 6 characters, all ASCII letters or digits: abc123
					// passes, while abc-123 fails the pattern.
					if( CommonUtils.isEmpty( password ) || password.length() < 6 )
					{
						valid = false;
						showError( inputField, "请输入6-16位新的密码" );
					}
					else if( !password.matches( "^[0-9A-Za-z]+$" ) )
					{
						valid = false;
						showError( inputField, "您输入的密码不合法，仅允许输入字母和数字。" );
					}
				}

				if( valid )
				{
					HttpResult request = new HttpResult();
					String phone = this.phone;
					request.setData( phone );
					// Only the hash from CommonUtils.md5 is sent, together with the stored code
					// under YZM.
					String newPasswd = CommonUtils.md5( inputField.getText().toString() );
					List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
					nvps.add( new BasicNameValuePair( "Phone", phone ) );
					nvps.add( new BasicNameValuePair( "Passwd", newPasswd ) );
					nvps.add( new BasicNameValuePair( "YZM", verifyCode ) );
					request.setItems( nvps );
					new ForgetPwRequestTask( this, 2, "正在修改密码..." ).execute( new HttpResult[] { request } );
				}
			}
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
		setContentView( R.layout.forgetpw );
		if( !initialized )
		{
			initialized = true;
			topBar = (TopActivity) findViewById( R.id.topbar );
			topBar.setLeftBtnOnClickListener( this );
			topBar.setTopTitle( "忘记密码" );
			nextButton = (Button) findViewById( R.id.forgetpw_next );
			nextButton.setOnClickListener( this );
			inputField = (EditText) findViewById( R.id.forgetpw_input_edit );
			passwordLayout = (LinearLayout) findViewById( R.id.forgetpw_pw_layout );
			eyeIcon = (ImageView) findViewById( R.id.forgetpw_passwd_eye );
			passwordLayout.setOnClickListener( this );
			eyeIcon.setOnClickListener( this );
			// showStep(0) starts the flow at stage 1 with the phone indicator highlighted.
			showStep( 0 );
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
