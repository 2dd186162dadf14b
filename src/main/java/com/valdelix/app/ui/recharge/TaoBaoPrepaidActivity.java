/*
 * Shows one of two real-name-verification tip screens, picked by the int extra "TTYPE_NAME": 0 for
 * withdrawal to Alipay and 1 for exchanging Jifenbao. Any other value, including the missing-extra
 * default of -1, closes the screen. It then fills a spinner with three fixed entries through
 * SpinnerItemAdapter, selects the first, and gives selection handling to TaoBaoSpinnerListener.
 */
package com.valdelix.app.ui.recharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.UpdateInfo;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoPrepaidActivity extends Activity implements OnClickListener{
	private Spinner amountSpinner;
	private TopActivity topBar;
	/**
	 * -1 marks "no type given" and matches the getIntExtra default below.
	 */
	private int payType = -1;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_left_text:
		case R.id.top_left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(TaoBaoPrepaidActivity.this);
		setContentView(R.layout.taobao_prepaid_activity);
		Intent _intent = getIntent();
		if (_intent == null) {
			// finish() does not stop onCreate, so the lines below still run.
			finish();
		}
		payType = _intent.getIntExtra("TTYPE_NAME", -1);
		if (payType == -1) {
			finish();
		}
		topBar = (TopActivity) findViewById(R.id.custome_top_bar);
		topBar.setLeftBtnOnClickListener(TaoBaoPrepaidActivity.this);
		TextView tipsDisplay = (TextView)findViewById(R.id.taobao_pay_tips);
		if (payType == 0) {
			topBar.setTopTitle("提现到支付宝");
			tipsDisplay.setText("为确保顺利提现到支付宝,请进行实名认证!");
		} else if (payType == 1) {
			topBar.setTopTitle("兑换集分宝");
			tipsDisplay.setText("为确保顺利兑换到集分宝,请进行实名认证!");
		}else{
			finish();
		}
		amountSpinner = (Spinner) findViewById(R.id.taobao_value_spinner);
		// Each entry sets a label, a type number and a second string: the placeholder "请选择套餐" with
		// 7, "5元" with 1 and "10元" with 2.
		List<UpdateInfo> items = new ArrayList<UpdateInfo>();
		UpdateInfo default_info = new UpdateInfo();
		UpdateInfo szx5_info = new UpdateInfo();
		UpdateInfo szx10_info = new UpdateInfo();
		
		default_info.setFilePath("请选择套餐");
		default_info.setType(7);
		default_info.setDownloadUrl("请选择7");
		
		szx5_info.setFilePath("5元");
		szx5_info.setType(1);
		szx5_info.setDownloadUrl("请选择1");
		
		szx10_info.setFilePath("10元");
		szx10_info.setType(2);
		szx10_info.setDownloadUrl("请选择2");
		items.add(default_info);
		items.add(szx5_info);
		items.add(szx10_info);
		SpinnerItemAdapter adapter = new SpinnerItemAdapter(
				TaoBaoPrepaidActivity.this, items);
		amountSpinner.setAdapter(adapter);
		// Index 0 is the placeholder, so the spinner opens with no real amount chosen.
		amountSpinner.setSelection(0);
		amountSpinner
				.setOnItemSelectedListener(new TaoBaoSpinnerListener(TaoBaoPrepaidActivity.this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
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
