/*
 * Lets the user pick an amount package and enter a destination account, then submits a conversion
 * request for one of three types taken from the launching intent. onCreate reads the type, sets
 * labels and input rules for it, fills the spinner from locally cached packages, then starts
 * ConvertAmountTask to fetch packages and UserInfoTask to refresh the balance through
 * messageHandler. onClick checks the selection and the account against the rules for the type
 * before starting ConvertSubmitTask. The type field is shared by both paths and is reset to -1 in
 * onDestroy.
 */
package com.valdelix.app.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.ConvertAmountDao;
import com.valdelix.mzzq.data.UpdateInfo;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.app.net.background.ConvertSubmitTask;
import com.valdelix.app.net.background.UserInfoTask;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Converts coins into QQ coins, an Alipay payout or phone credit.
 */
public class ConvertActivity extends Activity implements View.OnClickListener {

	/** The button confirm. */
	private Button confirmButton;

	/** The spinner. */
	private Spinner amountSpinner;

	/** The text input. */
	private EditText inputField;

	/** The text balance. */
	TextView balanceText;

	/** The text amount. */
	private TextView amountLabel;
	/**
	 * Custom title bar whose left button is wired to this activity, so a tap on it goes through
	 * onClick and closes the screen.
	 */
	private TopActivity titleBar;

	/** The type: 0 QQ coins, 1 Alipay, 2 phone credit. */
	int type = -1;

	/** The items. */
	List amountList = null;

	/** The spinner adapter. */
	SpinnerItemAdapter amountAdapter = null;

	/**
	 * Refreshes the user's balance; the reference lets onCreate start a new task only when none is
	 * running.
	 */
	private UserInfoTask balanceTask = null;

	/**
	 * Fetches the amount packages for the current type from the server, guarded the same way as
	 * balanceTask.
	 */
	private ConvertAmountTask amountTask;

	/**
	 * Created along with the activity and handed to UserInfoTask, which reports its results to it.
	 */
	private Handler messageHandler = new ConvertHandler(this);

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		case R.id.confirmButton:
			// Spinner returns null when nothing is selected, such as when no package has been
			// loaded into amountList.
			Object selectedItem = this.amountSpinner.getSelectedItem();
			if (selectedItem == null) {
				UiTools.showAnimatedToast(this,this.amountSpinner, "请选择套餐");
				return;
			}
			String toAccount = this.inputField.getText().toString();
			// The hint set for this type in onCreate is reused as the prompt for an empty account.
			if (CommonUtils.isNullOrEmpty(toAccount)) {
				UiTools.showAnimatedToast(this,this.inputField, inputField.getHint().toString());
				return;
			}
			if (this.type == 1) {
				if (toAccount.indexOf("@") < 0) {
					UiTools.showAnimatedToast(this,this.inputField, "只能输入带@的邮箱地址");
					return;
				}
			} else if (this.type == 2) {
				if (CommonUtils.isNullOrEmpty(toAccount)) {
					UiTools.showAnimatedToast(this,this.inputField, "请输入手机号码");
					return;
				}
				// A phone number must be all digits and exactly 11 characters long, so a 10-digit
				// string passes this check but fails the length check below.
				if (!CommonUtils.isNumeric(toAccount)) {
					UiTools.showAnimatedToast(this,this.inputField, "手机号码中有非法字符");
					return;
				}
				if (toAccount.length() != 11) {
					UiTools.showAnimatedToast(this,this.inputField, "手机号码只能为11位");
					return;
				}
			}
			// The package code sent as suiteCd is read through getCreateTime of the selected
			// UpdateInfo item.
			String suiteCode = ((UpdateInfo) selectedItem).getCreateTime();
			String suiteLog = "suiteCd-------->" + suiteCode;
			String userLog = "user--------------->" + toAccount;
			
			// The request carries the member code from AppConfig, the package code, the
			// destination account and the type as text.
			HttpResult request = new HttpResult();
			List<NameValuePair> items = new ArrayList<NameValuePair>();
			items.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
			items.add(new BasicNameValuePair("suiteCd", suiteCode));
			items.add(new BasicNameValuePair("user", toAccount));
			items.add(new BasicNameValuePair("type", String.valueOf(this.type)));
			request.setItems(items);
			// No reference to the submit task is kept, so each confirming tap that passes
			// validation starts its own task.
			new ConvertSubmitTask(this,type).execute(new HttpResult[]{request});
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.convert_activity);

		// A missing intent or a missing TYPE_NAME extra, which yields the default -1, closes the
		// screen at once.
		Intent intent = this.getIntent();
		if (intent == null) {
			finish();
			return;
		}
		this.type = intent.getIntExtra("TYPE_NAME", -1);
		if (this.type == -1) {
			finish();
			return;
		}
		titleBar = (TopActivity) findViewById(R.id.top_activity);
		titleBar.setLeftBtnOnClickListener(this);
		this.confirmButton = (Button) findViewById(R.id.confirmButton);
		this.confirmButton.setOnClickListener(this);
		this.inputField = (EditText) findViewById(R.id.inputET);
		this.inputField.setOnEditorActionListener(new EnterKeyListener(this));
		balanceText = (TextView) findViewById(R.id.text_balance);
		amountLabel = (TextView) findViewById(R.id.text_cost);
		TextView tipView = (TextView) findViewById(R.id.text_desc);
		TextView accountLabel = (TextView) findViewById(R.id.text_input);
		LinearLayout alipayLayout = (LinearLayout) findViewById(R.id.payAccountLayout);
		// The payment-account section starts hidden and is shown only for type 1.
		alipayLayout.setVisibility(View.GONE);
		// Each type sets its own labels, title, hint, button text and, for types 0 and 2, the
		// keyboard input type.
		if (type == 0) {
			amountLabel.setText("请选择兑换数量：");
			titleBar.setTopTitle("兑换QQ币");
			accountLabel.setText("充Q币的QQ号：");
			tipView.setText("提示:为确保Q币顺利到账，请确认QQ号正确 ");
			inputField.setHint("请输入QQ号码");
			confirmButton.setText("确定兑换");
			inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else if (type == 1) {
			amountLabel.setText("请选择提现金额：");
			titleBar.setTopTitle("提现到支付宝");
			accountLabel.setText("支付宝账户：");
			tipView.setText("提示:为确保提现顺利到账，请确认支付宝账户正确");
			inputField.setHint("请输入支付宝邮箱地址");
			confirmButton.setText("确定提现");
			alipayLayout.setVisibility(View.VISIBLE);
		} else if (this.type == 2) {
			amountLabel.setText("请选择兑换金额：");
			titleBar.setTopTitle("兑换手机话费");
			accountLabel.setText("手机号码：");
			tipView.setText("提示:为确保话费顺利到账，请确认手机号码正确");
			inputField.setHint("请输入手机号码");
			confirmButton.setText("确定兑换");
			inputField.setInputType(InputType.TYPE_CLASS_PHONE);
		} else {
			// Any type other than 0, 1 or 2 closes the screen before the spinner and the tasks are
			// set up.
			finish();
			return;
		}
		amountSpinner = (Spinner) findViewById(R.id.amount_spinner1);
		// amountList backs the adapter, so it is refilled in place and the adapter is notified
		// instead of the list being replaced.
		amountList = new ArrayList();
		amountAdapter = new SpinnerItemAdapter(this,amountList);
		amountSpinner.setAdapter(amountAdapter);
		amountSpinner.setSelection(0);
		amountSpinner.setOnItemSelectedListener(new ConvertSpinnerListener(this));

		ConvertAmountDao dao = new ConvertAmountDao(this);
		// Cached packages for this type are shown first, with the type passed to the DAO as a
		// string.
		List tempList = dao.queryByType(String.valueOf(this.type));
		String sizeLog = "ConvertActivity.ConvertAmountList.size:" + tempList.size();
		if (tempList != null) {
			amountList.clear();
			amountList.addAll(tempList);
			if (this.amountAdapter != null) {
				this.amountAdapter.notifyDataSetChanged();
			}
		}
		
		HttpResult request = new HttpResult();
		List<NameValuePair> items = new ArrayList<NameValuePair>();
		items.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
		items.add(new BasicNameValuePair("type", String.valueOf(type)));
		request.setItems(items);
		// amountTask is assigned only here, so it is always null when a new instance runs onCreate
		// and a fetch always starts.
		if (amountTask == null || amountTask.getStatus() != AsyncTask.Status.RUNNING) {
			if (amountTask != null) {
				amountTask = null;
			}
			amountTask = new ConvertAmountTask(this);
			amountTask.execute(new HttpResult[]{request});
		}
		
		if (balanceTask == null
				|| balanceTask.getStatus() != AsyncTask.Status.RUNNING) {
			if (balanceTask != null) {
				balanceTask = null;
			}
			// UserInfoTask is given messageHandler for its results and a single empty string as
			// its argument.
			balanceTask = new UserInfoTask(this,messageHandler);
			balanceTask.execute(new String[]{""});
		}
		
		// Shows the cached AppConfig.coinBalance at once, parsed as HTML; a balance of "120" shows
		// 当前淘币：120个.
		balanceText.setText(Html.fromHtml("当前淘币："
				.concat(AppConfig.coinBalance).concat("个")));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets type to its unset value, empties the shared package list and drops the adapter
		// reference.
		type = -1;
		if (amountList != null) {
			amountList.clear();
		}
		if (amountAdapter != null) {
			amountAdapter = null;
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
