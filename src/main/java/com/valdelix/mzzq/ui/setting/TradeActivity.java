/*
 * Shows a paged list of the member's coin trades, filtered by tabs for all, income and spending.
 * Each tab click or load-more click sets currentPage and payType. loadRecords then builds the
 * request and starts a TradeLoadTask, which renders rows into listContainer, appends to records
 * and toggles loadMoreButton through the package-visible fields. Only one task runs at a time,
 * because an unfinished one is cancelled before a new one starts.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TradeActivity extends Activity implements View.OnClickListener{

	private boolean initialized;
	private TopActivity topBar;
	private int[] tabIds = {R.id.trade_tab_all,R.id.trade_tab_income,R.id.trade_tab_spend};
	
	/**
	 * One-based page number sent as currPage; it is reset to 1 whenever the tab changes.
	 */
	private Integer currentPage = 1;
	/**
	 * Also read by TradeLoadTask, where a page with fewer items than this marks the end of the
	 * list.
	 */
	Integer pageSize = 20;
	// -1: all records, 1: income, 0: spending
	private Integer payType = -1;
	
	boolean noMoreData = false;
	List records;
	LinearLayout listContainer;
	Button loadMoreButton;
	LayoutInflater inflater;
	
	/**
	 * Index into tabIds of the highlighted tab; -1 means none, so the first selectTab call always
	 * repaints.
	 */
	private int selectedTab = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.trade);
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		if(!initialized){
			topBar = (TopActivity) findViewById(R.id.ta_home);
			topBar.setLeftBtnOnClickListener(this);
			topBar.setTopTitle("淘币流水账");
			listContainer =(LinearLayout)findViewById(R.id.trade_list);
			loadMoreButton = (Button)findViewById(R.id.trade_load_more);
			loadMoreButton.setOnClickListener(this);
			loadMoreButton.setVisibility(View.GONE);
			for(int id:tabIds){
				findViewById(id).setOnClickListener(this);
			}
			// Highlights the all tab to match the default payType of -1.
			selectTab(0);
		}
		if(listContainer!=null){
			listContainer.removeAllViews();
		}
		loadRecords();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		selectedTab = -1;
		if(records!=null){
			records.clear();
		}
		if(listContainer!=null){
			listContainer.removeAllViews();
		}
	}
	
	private TradeLoadTask loadTask;
	private void loadRecords(){
		// When no member code is cached, user info is loaded first; the request below reads
		// AppConfig.memberCode as it stands right after that call returns.
		if(CommonUtils.isNullOrEmpty(AppConfig.memberCode)){
			UiTools.loadUserInfo(this);
		}
		HttpResult hr = new HttpResult();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode));
		params.add(new BasicNameValuePair("currPage", currentPage.toString()));
		params.add(new BasicNameValuePair("pageSize", pageSize.toString()));
		params.add(new BasicNameValuePair("payType", payType.toString()));
		hr.setItems(params);
		// Cancelling the unfinished task keeps a stale page or tab from being appended after the
		// list was cleared, and that task's onCancelled closes its dialog.
		if(loadTask!=null&&loadTask.getStatus()!=AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
		loadTask = new TradeLoadTask(this);	
		loadTask.execute(new HttpResult[]{hr});
	}

	private void selectTab(int tabIndex){
		// Repainting is skipped when the tab is already selected.
		if(selectedTab!=tabIndex){
			selectedTab = tabIndex;
			for(int i=0;i<tabIds.length;i++){
				LinearLayout container = (LinearLayout)findViewById(tabIds[i]);
				// Each tab id names a LinearLayout whose first child is the TextView that gets
				// styled.
				TextView tab = (TextView)container.getChildAt(0);
				if(tabIndex==i){
					tab.setBackgroundResource(R.drawable.btn_add_bg_selected);
					tab.setTextColor(getResources().getColor(R.color.green));
				}else{
					tab.setBackgroundResource(android.R.color.transparent);
					tab.setTextColor(getResources().getColor(R.color.gold));
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		case R.id.trade_load_more:
			// Clicks while a page is still loading are dropped, so no page is skipped; from page
			// 1, one click requests currPage 2.
			if(loadTask!=null&&loadTask.getStatus()==AsyncTask.Status.RUNNING){
				break;
			}
			currentPage +=1;
			loadRecords();
			break;
		case R.id.trade_tab_all:
			// Switching tabs starts from page 1 with an empty list, so rows of different pay types
			// never mix.
			currentPage = 1;
			payType = -1;
			selectTab(0);
			if(listContainer!=null){
				listContainer.removeAllViews();
			}
			if(records!=null){
				records.clear();
			}
			loadRecords();
			break;
		case R.id.trade_tab_income:
			if(listContainer!=null){
				listContainer.removeAllViews();
			}
			if(records!=null){
				records.clear();
			}
			payType = 1;
			currentPage =1;
			selectTab(1);
			loadRecords();
			break;
		case R.id.trade_tab_spend:
			if(listContainer!=null){
				listContainer.removeAllViews();
			}
			if(records!=null){
				records.clear();
			}
			payType = 0;
			currentPage =1;
			selectTab(2);
			loadRecords();
			break;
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
