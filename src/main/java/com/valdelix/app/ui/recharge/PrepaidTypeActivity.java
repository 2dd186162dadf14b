/*
 * Lets the user choose how to pay for the amount passed in as "amount": two card options and an
 * Alipay option. The card options forward the amount and a type string from the pay_type array to
 * PrepaidActivity. The Alipay option, when AlipayHelper reports it available, shows a loading
 * dialog and runs OrderRequestRunnable on a new thread with the member and suiteCd pairs.
 * handleOrderResult reacts to the order reply, and on "OK" with an order code starts
 * LehuInitService before showing a confirmation dialog.
 */
package com.valdelix.app.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;

import com.valdelix.app.R;
import com.valdelix.mzzq.alipay.AlipayHelper;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.Profile;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.app.net.background.LehuInitService;
import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 充值类型选择,在线或充值卡
 * 
 */
public class PrepaidTypeActivity extends Activity implements OnClickListener,
		OnTouchListener {
	/**
	 * The three option views; onCreate gives each this activity as its click listener.
	 */
	private int[] optionIds = { R.id.prepaid_type_szx, R.id.prepaid_type_uni,
			R.id.prepaid_type_alipay };
	private TopActivity topBar;
	/**
	 * Filled from R.array.pay_type; index 1 is sent for the SZX option and index 2 for the UNI
	 * option.
	 */
	private String[] cardTypes;
	LoadingDialog2 progressDialog;
	Profile amount;

	/**
	 * Null or empty reply gives a failure toast, exactly "OK" gives the service start and the
	 * dialog, and any other text is shown as a toast.
	 */
	static void handleOrderResult(PrepaidTypeActivity activity, String result) {
		if (CommonUtils.isNullOrEmpty(result)) {
			UiTools.showToast(activity, "充值失败，请稍候重试！");
		} else if (result.equals("OK")) {
			// The service is started only when orderCode is non-empty; orderCode starts null and
			// is cleared in onDestroy.
			if (!CommonUtils.isNullOrEmpty(activity.orderCode)) {
				Intent intent = new Intent(LehuInitService.ACTION).setClass(activity, LehuInitService.class);
				Bundle bundle = new Bundle();
				// Without an amount the "message" extra is left out, but "orderCd" and key 108 are
				// still sent.
				if (activity.amount != null) {
					String log = "------" + activity.amount.getEmail() + "--------";
					bundle.putString("message", activity.amount.getEmail());
				}
				bundle.putString("orderCd", activity.orderCode);
				bundle.putInt("key", 108);
				intent.putExtras(bundle);
				activity.startService(intent);
			}
			CallDialog dialog = new CallDialog(activity);
			dialog.setMessage("您的充值请求提交成功，请等待3分钟后，查询账户余额是否充值成功。");
			dialog.setConfirmButton("关闭", new PrepaidTypeCloseListener(activity, dialog));
			dialog.show();
		} else {
			UiTools.showToast(activity, result);
		}
	}

	/**
	 * Clears the activity's dialog reference and returns null, so a caller can use it in an
	 * assignment.
	 */
	static LoadingDialog2 clearProgressDialog(PrepaidTypeActivity activity) {
		activity.progressDialog = null;
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		case R.id.prepaid_type_alipay:
			// 选择金额,并生成支付订单
			AlipayHelper l_helper = new AlipayHelper(this);
			// When checkAvailable is false the click does nothing.
			if (l_helper.checkAvailable()) {
				if (amount == null) {
					finish();
					return;
				}
				// String.valueOf turns a null name into the text "null" instead of throwing.
				String name = String.valueOf(amount.getName());
				String TAG = "amount suiteCd---------->" + name;
				final HttpResult httpResult = new HttpResult();
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
				nameValuePairs.add(new BasicNameValuePair(
						"mbrId", AppConfig.memberId));
				nameValuePairs.add(new BasicNameValuePair("suiteCd", name));
				httpResult.setItems(nameValuePairs);
				// Cancelable, so the user can close it while the request runs.
				progressDialog = new LoadingDialog2(this);
				progressDialog.setCancelable(true);
				progressDialog.setMessage("正在支付...");
				progressDialog.show();

				new Thread(new OrderRequestRunnable(this, httpResult)).start();

			}
			break;
		case R.id.prepaid_type_szx:
			Bundle szxBundle = new Bundle();
			szxBundle.putSerializable("amount", amount);
			// Stored as a Serializable; PrepaidActivity reads it back with getStringExtra, which
			// works because the value is a String.
			szxBundle.putSerializable("cardTypeValue", cardTypes[1]);
			UiTools.launchActivity(PrepaidTypeActivity.this,
					PrepaidActivity.class, szxBundle);
			break;
		case R.id.prepaid_type_uni:
			Bundle uniBundle = new Bundle();
			uniBundle.putSerializable("amount", amount);
			uniBundle.putSerializable("cardTypeValue", cardTypes[2]);
			UiTools.launchActivity(PrepaidTypeActivity.this,
					PrepaidActivity.class, uniBundle);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(PrepaidTypeActivity.this);
		setContentView(R.layout.prepaid_type_activity);
		topBar = (TopActivity) findViewById(R.id.custome_top_bar);
		topBar.setLeftBtnOnClickListener(this);
		topBar.setTopTitle("选择充值方式");
		Intent intent = getIntent();
		if (intent != null) {
			amount = (Profile) intent.getSerializableExtra("amount");
		}
		for (int i = 0; i < optionIds.length; i++) {
			findViewById(optionIds[i]).setOnClickListener(this);
		}
		// Loaded after the listeners are set; it must be filled before any card option is clicked.
		cardTypes = getResources().getStringArray(R.array.pay_type);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private Timer timer;
	Handler handler = new PrepaidTypeHandler(this);
	String orderCode = null;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing orderCode means a late handleOrderResult call skips starting the service.
		orderCode = null;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Same teardown as PrepaidActivity: message 2 goes to the PrepaidTypeHandler.
		if (handler != null) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
		}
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
