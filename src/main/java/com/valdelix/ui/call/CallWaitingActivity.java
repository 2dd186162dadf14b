package com.valdelix.ui.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;
import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.LoginActivity;
import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.mzzq.util.ContactsUtils;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

/**
 * Waiting screen for a call placed through the server. It sends the dial request, runs a timer,
 * and answers the incoming call that rings back.
 */
public class CallWaitingActivity extends Activity
{
	CallStateListener phoneStateListener;
	private Bitmap blurredAvatar;
	private ImageView backgroundView;
	private ImageView waitingAnimView;
	private TextView nameView;
	TextView statusView;
	boolean answered, connected;
	private boolean ended;
	Chronometer timer;
	long callStartTime;
	BaseHttpHandler callClient;
	private DialTask dialTask;
	private String calledNumber;
	private String calledName;
	Handler handler;
	CallWaitingRunnable answerRetry = new CallWaitingRunnable(
			CallWaitingActivity.this);
	static int ringTimeoutSeconds = 20;
	/**
	 * Computed once, when the class is initialised. Changing ringTimeoutSeconds later does not
	 * update it (20 * 1000 = 20000 ms).
	 */
	static long ringTimeoutMillis = ringTimeoutSeconds * 1000L;
	long connectedTime = 0L;

	/**
	 * Sends a key-down and then a key-up MEDIA_BUTTON broadcast, both with code 79 and both
	 * limited to receivers holding CALL_PRIVILEGED. Exceptions are only logged.
	 */
	private void sendHeadsetHookEvent(Context context)
	{
		try
		{
			Intent keyDown = new Intent("android.intent.action.MEDIA_BUTTON");
			keyDown.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(
					KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
			context.sendOrderedBroadcast(keyDown,
					"android.permission.CALL_PRIVILEGED");
			Intent keyUp = new Intent("android.intent.action.MEDIA_BUTTON");
			keyUp.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(
					KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
			context.sendOrderedBroadcast(keyUp,
					"android.permission.CALL_PRIVILEGED");
		}
		catch (Exception e)
		{
			LogUtils2.logException(getClass(),e);
		}
	}

	static void showRetryDialog(CallWaitingActivity activity, String message){
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setTitle(message);
		dialog.setSecondaryButton("再试一下", new CallWaitingRetryListener(activity, dialog));
		dialog.setPrimaryButton("我知道了", new CallWaitingDismissListener(activity, dialog));
		dialog.setOnCancelListener(new CallWaitingCancelListener2(activity, dialog));
		activity.bindCancelDialog(dialog);
		dialog.show();
	}

	void bindCancelDialog(MessageDialog dialog){
		dialog.setOnCancelListener(new CallWaitingCancelFinishListener(this));
	}

	static void stopTimer(CallWaitingActivity activity){
		if (activity.timer != null){
			activity.timer.stop();
			activity.timer.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the request with the parameters mbrCd and called. It replaces any earlier DialTask,
	 * then starts the timer counting from now.
	 */
	final void startCall() {
		
		HttpResult httpResult = new HttpResult();
		httpResult.markSucceeded();
		httpResult.markCompleted();
		// Tries to fill in the member code before it is read into the request.
		if(CommonUtils.isNullOrEmpty(AppConfig.memberCode)){
		    UiTools.loadUserInfo(this);
		}
		ArrayList al = new ArrayList();
		al.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode));
		al.add(new BasicNameValuePair("called",calledNumber));
		httpResult.setItems(al);
		dialTask = null;
		dialTask = new DialTask(this, httpResult, this.handler);
		dialTask.start();
		this.timer.setOnChronometerTickListener(new CallWaitingCountdownListener(this));
		this.timer.setFormat(null);
		this.timer.setBase(SystemClock.elapsedRealtime());
		this.timer.start();
	}

	static void showBusyDialog(CallWaitingActivity activity){
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setTitle("线路繁忙,是否重新呼叫对方 ?");
		dialog.setSecondaryButton("重新呼叫", new CallWaitingRedialListener(activity, dialog));
		dialog.setPrimaryButton("取消", new CallWaitingExitListener(activity, dialog));
		activity.bindCancelDialog(dialog);
		dialog.show();
	}

	/**
	 * Records when the call started. The call-state listener is registered only the first time, so
	 * calling this again does not add a second listener.
	 */
	static void listenCallState(CallWaitingActivity activity){
		activity.callStartTime = System.currentTimeMillis();
		if (activity.phoneStateListener == null){
			activity.phoneStateListener = new CallStateListener(activity);
			((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).listen(activity.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Sends the headset key only while the phone is ringing. In any other state nothing happens.
	 */
	static void checkPhoneState(CallWaitingActivity activity){
		int callState = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
		if (callState == TelephonyManager.CALL_STATE_RINGING){
			activity.sendHeadsetHookEvent(activity);
		}
	}

	// answers the incoming call through the hidden ITelephony interface, falls back to a headset key event
	static void answerRingingCall(CallWaitingActivity activity){
		try {
			TelephonyManager tp = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			String before = "CallState(before)--------------------->" + tp.getCallState();
			Method getITelephony = tp.getClass().getDeclaredMethod("getITelephony", null);
			getITelephony.setAccessible(true);
			ITelephony telephony = (ITelephony) getITelephony.invoke(tp);
			// Not in the public framework since Android 10: reached by reflection like getITelephony.
			ITelephony.class.getMethod("silenceRinger").invoke(telephony);
			ITelephony.class.getMethod("answerRingingCall").invoke(telephony);
			String after = "CallState(after)--------------------->" + tp.getCallState();
			// Runs answerRetry after 2 seconds, in case the first answer attempt did not take.
			activity.handler.postDelayed(activity.answerRetry, 2000L);
		} catch (Exception ee){
			LogUtils2.logException(activity.getClass(), ee);
			activity.sendHeadsetHookEvent(activity);
		}
	}

	static boolean markAnswered(CallWaitingActivity activity){
		activity.answered = true;
		return true;
	}

	/**
	 * The server's call rings: answer it.
	 */
	final void answerIncomingCall() {
		answerRingingCall(this);
	}

	/**
	 * If the call still rings after an answer attempt or the countdown, press the headset key.
	 */
	final void onRingTimeout() {
		checkPhoneState(this);
	}

	/**
	 * No call came in time: stop the countdown and offer to call again.
	 */
	final void retryCall() {
		stopTimer(this);
		showBusyDialog(this);
	}

	final void hideProgressDialog() {
		stopTimer(this);
	}

	final void showErrorMessage(String message) {
		showRetryDialog(this, message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.call_waiting);
		ended = false;
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			//该参数对应为被叫号码，不是主叫，请不要误解。
			calledNumber = extras.getString("key");//电话号码
			calledName = extras.getString("message");//姓名
		}
		// Without extras, the number comes from the intent data. The "tel:" scheme is dropped, so
		// "tel:10086" becomes "10086".
		if (calledNumber == null && calledName == null){
			calledNumber = this.getIntent().getDataString();
			if (calledNumber != null && calledNumber.indexOf("tel:") != -1){
				calledNumber = calledNumber.substring(4);
			}
		}
		if (!CommonUtils.isNullOrEmpty(calledNumber)){
			// strip the country code and any non-digit characters
			String rawNumber = calledNumber;
			calledNumber = null;
			if (rawNumber.startsWith("86")){
				rawNumber = rawNumber.substring(2);
			}
			if (rawNumber.startsWith("+86")){
				rawNumber = rawNumber.substring(3);
			}
			if (rawNumber.startsWith("%2B86")){
				rawNumber = rawNumber.substring(5);
			}
			String cleaned = (rawNumber.startsWith("%2B") ? rawNumber.substring(3) : rawNumber).replaceAll("\\%20", "");
			calledNumber = Pattern.compile("[^0-9]").matcher(cleaned).replaceAll("").trim();
			// Service numbers are handed to the normal dialer and this screen closes without
			// placing a call.
			if (CommonUtils.isServiceNumber(calledNumber)){
				Toast.makeText(this, "拇指赚钱暂不支持特殊号码通话，请选择手机拨打。",Toast.LENGTH_SHORT).show();
				UiTools.dialNumber(this, calledNumber);
				finish();
			} else {
				this.timer = ((Chronometer) findViewById(R.id.timer));
				this.backgroundView = ((ImageView) findViewById(R.id.waiting_photo));
				this.nameView = ((TextView) findViewById(R.id.waiting_name));
				this.statusView = ((TextView) findViewById(R.id.status));
				waitingAnimView = (ImageView)findViewById(R.id.animating);
				AnimationDrawable ad = (AnimationDrawable)waitingAnimView.getBackground();
				if(ad != null){
					ad.start();
				}
				String contactId = null;
				// The contact id found here is reused for the photo lookup below, so the number is
				// not looked up twice.
				if (CommonUtils.isNullOrEmpty(calledName)){
					contactId = ContactsUtils.getContactIdByNumber(calledNumber, getContentResolver());
					calledName = ContactsUtils.getNameById(contactId, getContentResolver());
					
				}
				if (CommonUtils.isEmpty(calledName) || calledName.equals(calledNumber)){
					this.nameView.setText(calledNumber);
				}
				else {
					this.nameView.setVisibility(View.VISIBLE);
					this.nameView.setText(calledName);
				}
				handler = new CallWaitingHandler(this);
				String idStr = CommonUtils.isNullOrEmpty(contactId) ? ContactsUtils.getContactIdByNumber(calledNumber, getContentResolver()) : contactId;
				byte[] photo = ContactsUtils.getPhotoById(idStr, getContentResolver());
				if(photo != null){
					Bitmap image = BitmapFactory.decodeByteArray(photo, 0, photo.length);
					if(image != null){
						blurredAvatar = CommonUtils.getRoundedCornerBitmap(image, 15);
						if(blurredAvatar != null){
							backgroundView.setImageBitmap(blurredAvatar);
						}
						image.recycle();
						image = null;
					}
				}
				startCall();
			}
		} else {
			UiTools.launchActivityAndFinish(this, LoginActivity.class, null, true);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_HOME:
			// Once connected, Back and Home only move to the home screen, so this activity keeps
			// running. Before that, the user has to confirm leaving.
			if(connectedTime > 0){
				Intent intent = new Intent(Intent.ACTION_MAIN);
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        intent.addCategory(Intent.CATEGORY_HOME);
		        startActivity(intent);
		        result = true;
			} else {
				final MessageDialog dialog = new MessageDialog(this);
				dialog.setMessage("温馨提示");
				dialog.setTitle("正在等待来电，是否退出等待界面？");
				dialog.setSecondaryButton("继续等待", new CallWaitingDialogDismissListener(this, dialog));
				dialog.setPrimaryButton("退出", new CallWaitingDismissFinishListener(this, dialog));
				dialog.setOnCancelListener(new CallWaitingCancelListener(this));
				bindCancelDialog(dialog);
				try {
					dialog.show();
				} catch (Exception ee){
					LogUtils2.logException(this.getClass(), ee);
				}
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onDestroy()
	{
		if (phoneStateListener != null){
			((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			phoneStateListener = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		b_2.a(this);
	}

	@Override
	public void onResume(){
		super.onResume();
		b_2.b(this);
		TelephonyManager tp = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		int sta = tp.getCallState();
		// Finishes only when the phone is idle after a call that was answered and connected, and
		// the screen has not ended already.
		if (sta == TelephonyManager.CALL_STATE_IDLE && !ended && answered && connected && connectedTime > 0){
			finish();
		}
	}
}
