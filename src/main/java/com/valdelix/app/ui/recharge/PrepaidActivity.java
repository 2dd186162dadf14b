/*
 * Collects a prepaid card number and password for a recharge amount and card type chosen on the
 * previous screen, checks them, and posts them as a recharge order. onCreate reads the "amount"
 * Profile and the "cardTypeValue" string from the launching intent and labels the screen for that
 * card type. validateAndSubmit checks the two fields and hands them to submitRecharge, which
 * builds the form pairs and runs SubmitOrderTask. handleSubmitResult turns the reply string into a
 * toast or a confirmation dialog. onDestroy calls cancelPendingTasks, which stops the timer and
 * sends message 2 to the PrepaidHandler.
 */
package com.valdelix.app.ui.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.view.inputmethod.InputMethodManager;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.Profile;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 充值卡卡号密码输入界面
 * 
 */
public class PrepaidActivity extends Activity implements OnClickListener {
	private static Hashtable table = new Hashtable<>();
	InputMethodManager inputMethodManager;
	EditText cardNumberField, cardPasswordField;
	Button submitButton;
	LoadingDialog2 progressDialog;
	/**
	 * Order context from the launching intent; getName supplies the suiteCd form value and
	 * getAddress is shown in the amount label.
	 */
	Profile amount;
	String cardType;
	private TopActivity topBar;
	private TextView phoneLabel, amountLabel;
	private String phoneNumber = "";

	/**
	 * Maps the server reply to feedback in three cases: null or empty gives a generic failure
	 * toast, exactly "OK" (case-sensitive) opens a dialog whose close button uses
	 * DialogCloseListener, and any other text is shown as a toast.
	 */
	static void handleSubmitResult(PrepaidActivity activity, String result) {
		if (CommonUtils.isNullOrEmpty(result)) {
			UiTools.showToast(activity, "充值失败，请稍候重试！");
		} else if (result.equals("OK")) {
			CallDialog dialog = new CallDialog(activity);
			dialog.setMessage("您的充值请求提交成功，请等待3分钟后，查询账户余额是否充值成功。");
			dialog.setConfirmButton("关闭", new DialogCloseListener(activity, dialog));
			dialog.show();
		} else {
			UiTools.showToast(activity, result);
		}
	}

	// 卡号和密码都须超过8位才提交
	static void validateAndSubmit(PrepaidActivity activity) {
		// Loaded once per call and played on whichever field fails its check.
		Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
		if (activity.amount == null
				|| CommonUtils.isNullOrEmpty(activity.cardType)) {
			activity.finish();
		}
		CharSequence cardNumber = activity.cardNumberField.getText();
		CharSequence cardPassword = activity.cardPasswordField.getText();
		boolean valid;
		// The checks run in order and only the first failure is reported, so one tap never flags
		// both fields. Lengths are measured on the raw text, dashes included: "12345678" (8 chars)
		// fails and "123456789" passes.
		if (cardNumber == null) {
			Toast.makeText(activity, R.string.prepaid_cardnumber_empty,
					Toast.LENGTH_SHORT).show();
			activity.cardNumberField.requestFocus();
			activity.cardNumberField.startAnimation(shake);
			valid = false;
		} else if (cardPassword == null) {
			Toast.makeText(activity, R.string.prepaid_card_pwd_empty,
					Toast.LENGTH_SHORT).show();
			activity.cardPasswordField.requestFocus();
			activity.cardPasswordField.startAnimation(shake);
			valid = false;
		} else if (cardNumber.length() <= 8) {
			Toast.makeText(activity, R.string.prepaid_cardnumber_too_short,
					Toast.LENGTH_SHORT).show();
			activity.cardNumberField.requestFocus();
			activity.cardNumberField.startAnimation(shake);
			valid = false;
		} else if (cardPassword.length() <= 8) {
			Toast.makeText(activity, R.string.prepaid_card_pwd_too_short,
					Toast.LENGTH_SHORT).show();
			activity.cardPasswordField.requestFocus();
			activity.cardPasswordField.startAnimation(shake);
			valid = false;
		} else {
			valid = true;
		}
		if (valid) {
			// The field text is read again here and passed as plain strings, so submitRecharge
			// works on a snapshot rather than the live Editable.
			Editable numberText = activity.cardNumberField.getText();
			Editable passwordText = activity.cardPasswordField.getText();
			String suiteCd = activity.amount.getName();
			String typeLog = "check Type-----------" + activity.cardType;
			String cardIdLog = "check cardId-----------" + numberText.toString();
			String passwordLog = "check password-----------"
					+ passwordText.toString();
			String amountLog = "check spinnerAmount-----------"
					+ activity.amount.getName();
			// The card type from the intent and the amount's getName are sent along with the two
			// entered strings.
			activity.submitRecharge(activity.cardType, numberText.toString(),
					passwordText.toString(), suiteCd);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the top-bar back controls are handled here; the submit button has its own
		// KeyboardHideListener.
		switch (v.getId()) {
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(PrepaidActivity.this);
		setContentView(R.layout.prepaid_input_pin_activity);

		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent intent = getIntent();
		// Both extras are needed: "amount" feeds the labels and suiteCd, and "cardTypeValue" picks
		// the hints and the "type" form value.
		if (intent != null) {
			amount = (Profile) intent.getSerializableExtra("amount");
			cardType = intent.getStringExtra("cardTypeValue");
		}
		// finish() only requests the close, so the rest of onCreate still runs.
		if (amount == null || CommonUtils.isNullOrEmpty(cardType)) {
			finish();
		}
		phoneNumber = UiTools.getDisplayName();
		topBar = (TopActivity) findViewById(R.id.custome_top_bar);
		topBar.setLeftBtnOnClickListener(PrepaidActivity.this);
		// This default title is overwritten below by the card-type branch.
		topBar.setTopTitle("请输入卡号密码");

		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton
				.setOnClickListener(new KeyboardHideListener(PrepaidActivity.this));
		cardNumberField = (EditText) findViewById(R.id.prepaid_cardnumber_field);
		cardPasswordField = (EditText) findViewById(R.id.prepaid_card_pwd_field);
		amountLabel = (TextView) findViewById(R.id.prepaid_amount_field);
		phoneLabel = (TextView) findViewById(R.id.prepaid_phone_field);

		phoneLabel.setText(phoneNumber);
		amountLabel.setText(amount.getAddress());
		// The match ignores case, so "szx" and "SZX" both get the mobile labels; any other value,
		// not only "UNI", falls to the Unicom branch.
		if (cardType.equalsIgnoreCase("SZX")) {
			topBar.setTopTitle("移动充值卡");
			cardNumberField.setHint("请输入移动充值卡号");
			cardPasswordField.setHint("请输入移动充值卡密码");
		} else {
			// UNI
			topBar.setTopTitle("联通充值卡");
			cardNumberField.setHint("请输入联通充值卡号");
			cardPasswordField.setHint("请输入联通充值卡密码");
		}
	}

	private Timer timer;
	/**
	 * Created when the activity is constructed, so it exists before onCreate and is still non-null
	 * when cancelPendingTasks runs.
	 */
	private Handler handler = new PrepaidHandler(this);

	/**
	 * The timer is nulled after cancel, so a repeat call skips it; the handler still gets one more
	 * message 2 on every call.
	 */
	final void cancelPendingTasks() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (handler != null) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Synchronized on the activity, so two calls on the same activity cannot build their requests
	 * at the same time.
	 */
	final synchronized void submitRecharge(final String type, String number,
			String password, final String suiteCd) {
		// 去掉卡号和密码中的横线
		String cardNumber = number.replaceAll("\\-", "");
		// Every hyphen is removed from both values, e.g. "1234-5678-9" becomes "123456789", so the
		// server gets digits and letters only.
		String cardPassword = password.replaceAll("\\-", "");
		String k = "Id--------------" + cardNumber;
		String v = "PW--------------" + cardPassword;
		final HttpResult httpResult = new HttpResult();
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Member code and id come from static AppConfig fields, so they must be set before this
		// screen submits.
		nameValuePairs.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
		nameValuePairs.add(new BasicNameValuePair("mbrId",
				AppConfig.memberId));
		nameValuePairs.add(new BasicNameValuePair("type", type));
		nameValuePairs.add(new BasicNameValuePair("cardNO", cardNumber));
		nameValuePairs.add(new BasicNameValuePair("cardPwd", cardPassword));
		nameValuePairs.add(new BasicNameValuePair("suiteCd",
				suiteCd));
		httpResult.setItems(nameValuePairs);
		// The task gets this activity and the HttpResult holding the six form pairs.
		new SubmitOrderTask(PrepaidActivity.this).execute(httpResult);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy so pending work is stopped on every teardown of this screen.
		cancelPendingTasks();
	}

	/*
	 * 友盟集成
	 */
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
