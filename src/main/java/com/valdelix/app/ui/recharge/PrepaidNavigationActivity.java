/*
 * Lists the recharge amounts as tappable rows and sends the tapped amount on to
 * PrepaidTypeActivity. onCreate first shows any cached list read from "czhd_amount.mzzq" in the
 * app files directory, then starts AmountSyncRunnable on a background thread with the member code.
 * showAmounts rebuilds the row container from a list of Profile items, and each row's tag carries
 * its Profile for onClick. onCreate also shows the latest MessageDao record in the prompt view
 * when it has a sender.
 */
package com.valdelix.app.ui.recharge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.MessageDao;
import com.valdelix.mzzq.data.Profile;
import com.valdelix.mzzq.data.TaskRecord2;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.PromptActivity;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 充值回档首页
 * 
 */
public class PrepaidNavigationActivity extends Activity implements
		OnClickListener {
	/**
	 * Raw list holding the Profile items currently shown; onCreate fills it from the cache file.
	 */
	List rechargeAmounts = new ArrayList();
	private LayoutInflater inflater;
	private LinearLayout container;
	private TopActivity topBar;
	private PromptActivity promptView;

	/**
	 * A null or empty list leaves the current rows untouched; otherwise all rows are removed and
	 * one row is inflated per item. With three items, rows 0 and 1 get set_itembg and row 2 gets
	 * set_line_last.
	 */
	final void showAmounts(List amounts) {
		if (amounts != null && amounts.size() > 0) {
			container.removeAllViews();
			for (int i = 0, l = amounts.size(); i < l; i++) {
				Profile amount = (Profile) amounts.get(i);
				View amountsItem = inflater.inflate(
						R.layout.recharge_amounts_item, null, false);
				RelativeLayout mainNavBg = (RelativeLayout) amountsItem
						.findViewById(R.id.recharge_amount_item_bg);
				if (i == (l - 1)) {
					mainNavBg.setBackgroundResource(R.drawable.set_line_last);
				} else {
					mainNavBg.setBackgroundResource(R.drawable.set_itembg);
				}
				TextView itemValue = (TextView) amountsItem
						.findViewById(R.id.recharge_amounts_item_value);
				// Row text comes from getEmail; text containing "新" is drawn with the red
				// highlight color, anything else with the normal color.
				if (amount.getEmail().contains("新")) {
					itemValue.setTextColor(getResources()
							.getColorStateList(R.drawable.red_highlight_color));
				} else {
					itemValue.setTextColor(getResources()
							.getColorStateList(R.drawable.main_txt_color));
				}
				itemValue.setText(amount.getEmail());
				// The Profile is stored as the row tag; onClick reads it back to know which amount
				// was tapped.
				amountsItem.setTag(amount);
				amountsItem.setOnClickListener(this);
				container.addView(amountsItem);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		}
		// This check runs after the switch for every click; rows carry a Profile tag and are
		// forwarded, while views without one do nothing here.
		Object tag = v.getTag();
		if (tag instanceof Profile) {
			Profile amount = (Profile) tag;
			Bundle bundle = new Bundle();
			bundle.putSerializable("amount", amount);
			UiTools.launchActivity(PrepaidNavigationActivity.this,
					PrepaidTypeActivity.class, bundle);
		}

	}

	/**
	 * Per-instance flag, so the setup below runs once for each activity instance.
	 */
	private boolean initialized = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(PrepaidNavigationActivity.this);
		setContentView(R.layout.prepaid_activity);
		if (!initialized) {
			initialized = true;
			topBar = (TopActivity) findViewById(R.id.custome_top_bar);
			topBar.setLeftBtnOnClickListener(this);
			topBar.setTopTitle("淘币充值");
			inflater = this.getLayoutInflater();
			container = (LinearLayout) findViewById(R.id.prepaid_amount_container);

			// A null result means no cached list yet; the container then stays empty until a sync
			// result arrives.
			List list = (List) CommonUtils.loadObject(getApplicationContext()
					.getFilesDir().getAbsolutePath() + "/czhd_amount.mzzq");
			if (list != null) {
				rechargeAmounts.clear();
				rechargeAmounts.addAll(list);
				showAmounts(rechargeAmounts);
			}

			promptView = (PromptActivity) findViewById(R.id.component_prompt);
			MessageDao dao = new MessageDao(PrepaidNavigationActivity.this);
			TaskRecord2 tMsg = dao.findLatest();
			// The prompt is shown only when a latest record exists and its sender is non-empty;
			// every other case hides it.
			if (tMsg != null) {
				if (!CommonUtils.isNullOrEmpty(tMsg.getSender())) {
					promptView.setViewState(true);
					promptView.setMessage(tMsg.getSender());
				} else {
					promptView.setViewState(false);
				}
			} else {
				promptView.setViewState(false);
			}
			dao.logClosing();
			final HttpResult httpResult = new HttpResult();
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mbrCd", AppConfig.memberCode));
			httpResult.setItems(nameValuePairs);
			// The runnable gets this activity and the HttpResult holding only mbrCd.
			new Thread(new AmountSyncRunnable(PrepaidNavigationActivity.this,
					httpResult)).start();
		}
	}

	Handler handler = new NavigationHandler(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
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
