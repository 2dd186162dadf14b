/*
 * A LinearLayout-based page that lists the device call log, filters it by the dial-pad input, and
 * hosts the keyboard and message prompt. onCreate binds views, registers a call-log observer and
 * starts an asynchronous query once per lifetime, guarded by initialized. onDestroy unregisters
 * the observer, clears the lists and resets that flag. Searching swaps the list to a filtering
 * CallLogAdapter2, and showCallLogs swaps back to the full-list CallLogAdapter.
 */
package com.valdelix.ui.call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.CallLog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.MessageDao;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.data.TaskRecord2;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.BaseLinearLayout;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.KeyBoardActivity;
import com.valdelix.mzzq.ui.PromptActivity;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.ContactsUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CallLogActivity extends BaseLinearLayout
  implements View.OnClickListener
{
  /**
   * Static, so the latest search prefix is shared by every instance and outlives onDestroy.
   */
  private static String keyword=null;
  private static String nameKey = "name";

  /**
   * Set by bindViews and cleared by onDestroy, so each create after a destroy rebinds views and
   * registers a fresh observer.
   */
  private boolean initialized;
  
  private LinearLayout keyboardLayout;
  public static String defaultText="";
  private static String tmp="";
  /**
   * Static and shared across instances; any instance's onDestroy clears it for all of them.
   */
  public static List allCallLogs=new ArrayList();
  ListView lvLog;
  
  private FrameManager keyboardHelper;
  private LinearLayout emptyLayout;
  private TopActivity topBar;
  private TextView titleView;
  private CallLogAdapter2 madapter=null;
  /**
   * Backing list of callLogAdapter, emptied before each query and on destroy; showCallLogs reads
   * its size to choose the empty view.
   */
  public List callLogs=new ArrayList();
  List<RequestConfig> searchResults=new ArrayList<RequestConfig>();
  private KeyBoardActivity keyboard;
  
  private PromptActivity promptView;

  public CallLogAdapter callLogAdapter;
  
  private CallLogQueryHandler queryHandler;
  private CallLogChangeObserver callLogObserver;
  private BalanceQueryTask balanceTask;
  Context context;
  public CallLogActivity(Context paramContext) {
    super(paramContext);
    this.context=paramContext;
  }
  
  public CallLogActivity(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    this.context=paramContext;
  }
  
  /**
   * Projection for the call-log query: number, cached name, type, date, duration and the new flag.
   */
  private static String[] callLogColumns = {
	  CallLog.Calls.NUMBER,
	  CallLog.Calls.CACHED_NAME,
	  CallLog.Calls.TYPE,
	  CallLog.Calls.DATE,
	  CallLog.Calls.DURATION,
	  CallLog.Calls.NEW };
	  

  /**
   * Looks up each child view, installs the top-bar, touch and item listeners, and attaches
   * callLogAdapter over the callLogs list.
   */
  private void bindViews()
  {
    this.initialized = true;
    this.keyboardHelper = FrameManager.instance;
    this.topBar = ((TopActivity)findViewById(R.id.calllog_top));
    this.topBar.setTopTitle("");
    this.topBar.setRightBtnBackground(R.drawable.btn_mytip_selector);
    this.topBar.setRightBtnText("");
    this.topBar.setRightBtnOnClickListener(new CallLogMessageClickListener(this));
    this.emptyLayout = ((LinearLayout)findViewById(R.id.empty_view));
    this.emptyLayout.setOnTouchListener(new HideButtonTouchListener(this));
    this.keyboard=(KeyBoardActivity)findViewById(R.id.keyboard_view);
    keyboardLayout =(LinearLayout) findViewById(R.id.keyboard_layout);
    lvLog=((ListView) findViewById(R.id.calllog_list));
	callLogAdapter = new CallLogAdapter(this,context, callLogs);
	lvLog.setAdapter(callLogAdapter);
	lvLog.setOnItemClickListener(new CallLogItemClickListener(this));
	lvLog.setOnTouchListener(new MoveHideButtonTouchListener(this));
    
    this.promptView = ((PromptActivity)findViewById(R.id.calllog_prompt));
    this.promptView.setIvCloseBackgroundResource(R.drawable.callog_msg_arror);
  }

	/**
	 * Loads the contact photo bytes, decodes them and returns a copy rounded with radius 10. The
	 * decoded original is recycled only after rounding succeeds. Missing bytes, a failed decode or
	 * a failed rounding all return null.
	 */
	private Bitmap displayImg(String contactId) {
	
		byte[] bytes = ContactsUtils.getPhotoById(contactId , context.getContentResolver());
		if (bytes != null ){
			Bitmap btm =BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (btm != null) {
				Bitmap rounded = CommonUtils.getRoundedCornerBitmap(btm, 10.0f);
				if (null != rounded) {
					btm.recycle();
					return rounded ;
				}
			}
		}
		return null ;
			    
	}	   

	final void hideButtonOnClick()
	{
		if ((this.keyboardHelper != null) && (this.keyboardHelper.getMainActivity() != null))
			hideKeyboard();
	}
	
	final void setEmptyPopout(int paramInt)
	  {
	    this.emptyLayout.setVisibility(paramInt);
	    // The list always takes the opposite state: GONE for the empty view shows the list, and
	    // VISIBLE or INVISIBLE hides it.
	    lvLog.setVisibility(paramInt == View.GONE ? View.VISIBLE : View.GONE);
	  }
	final void setEmptyPopoutBySearch(int paramInt)
	  {
	    this.emptyLayout.setVisibility(paramInt);
	    if (paramInt == View.VISIBLE)
	      ((TextView)this.emptyLayout.getChildAt(0)).setText("没有搜索到联系人");
	    lvLog.setVisibility(paramInt == View.GONE ? View.VISIBLE : View.GONE);
	  }
	final void setText(String text)
	  {
	    this.titleView.setText("" + text);
	  }
	
	private void setbalanceMoney(){
		HttpResult httpResult = new HttpResult();
		httpResult.setData(AppConfig.phone);
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("Phone", AppConfig.phone));
		httpResult.setItems(list);
		// A new BalanceQueryTask starts only when none exists or the last one is no longer
		// RUNNING, so a call made while a query is running is skipped.
		if (balanceTask == null
				|| balanceTask.getStatus() != AsyncTask.Status.RUNNING) {
			if (balanceTask != null) {
				balanceTask = null;
			}
			balanceTask = new BalanceQueryTask(this);
			balanceTask.execute(new HttpResult[]{httpResult});
		}	
	}
	
	  final void startQuery()
	  {
		if(callLogs!=null){
			// Emptied before the query starts, so showCallLogs shows the empty view until the list
			// is refilled.
			callLogs.clear();
		}
	    if (this.queryHandler == null)
	      this.queryHandler = new CallLogQueryHandler(this, this.context.getContentResolver());
	    // Token 4 tags this query for the handler; rows are ordered by number, then newest date
	    // first.
	    this.queryHandler.startQuery(4, null, CallLog.Calls.CONTENT_URI, callLogColumns, "", null, "number,date DESC");
	  }
	public void call(){
		
	}
	
	public void clearKeyboardInput(){
		if(keyboard !=null){
			keyboard.clearEtcallnum();
		}
	}
	public String getKeyboardInput(){
		if(keyboard !=null){
			String number=keyboard.getEtcallnum();
			return number;
		}
		return null;
	}
	/**
	 * Hides the keyboard layout and, when the main activity is reachable, resets its button state
	 * and hides its panel.
	 */
	public void hideKeyboard(){
		if(keyboardLayout != null){
			keyboardLayout.setVisibility(View.GONE);
			if((keyboardHelper !=null)&&(keyboardHelper.getMainActivity()!=null)){
				keyboardHelper.getMainActivity().setButtonState(false);
				keyboardHelper.getMainActivity().setPanelVisible(false);
			}
	
		}
	}
	
	public boolean isNeedShowNavigationCall(){
		if(keyboard != null){
			return keyboard.isNeedShowNavigationCall();
		}else{
			return false;
		}
	}
	
public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    }
  }

@Override
public void onCreate(Intent paramIntent){
    // The guard keeps repeated onCreate calls from registering a second observer or rebinding
    // views, while keyboard.onCreate below still runs every time.
    if(!initialized){
    bindViews();
    this.callLogObserver=new CallLogChangeObserver(this,new Handler());
	    context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,true, callLogObserver);
	    startQuery();
	   
}
    keyboard.onCreate(null);
    if(AppConfig.showMessageNotice){
    	MessageDao dao = new MessageDao(context);
	    TaskRecord2 latest = dao.findLatest();
	    String date = latest == null ? null : latest.getContent();
	    dao.logClosing();
	
	    if(promptView != null){
	    	// The latest record's content is shown in the prompt when non-empty; otherwise the
	    	// prompt is hidden.
	    	if (CommonUtils.isNullOrEmpty(date) == false) {
	    		promptView.setMessage(date);
	    		promptView.setViewState(true);
	    	} else {
	    		promptView.setViewState(false);
	    	}
	    }
    }else{
    	promptView.setViewState(false);
    }
    

  }

  @Override
  public void onDestroy()
  {
    if (this.keyboard != null)
    	this.keyboard.onDestroy();
  
    // Once nulled, the keyboard is found again only through bindViews, which runs on the next
    // onCreate because initialized is reset below.
    keyboard= null;

    if (this.callLogObserver != null)
    	context.getContentResolver().unregisterContentObserver(callLogObserver);

    if (allCallLogs != null)
    	allCallLogs.clear();
    
    if(this.callLogs!=null){
    	this.callLogs.clear();
    }
    
    if (this.searchResults != null)
      this.searchResults.clear();
    
    this.initialized = false;
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
  }

  @Override
  public void onShow(Intent paramIntent){
	  // There is no null check here, so onShow requires onCreate to have bound the keyboard first.
	  this.keyboard.onShow(null);
  }

  /**
   * searchResults is cleared even for an empty prefix, which otherwise leaves the current adapter
   * in place. A non-empty prefix is stored, and the list switches to a CallLogAdapter2 that is
   * created once and reused. That adapter's filter then runs on the text.
   */
  public void searchCallLogs(CharSequence s) {
	  this.searchResults.clear();
	  String prefix = s.toString();
	  
	  if(!CommonUtils.isNullOrEmpty(prefix)){
		  
		  
		  this.keyword =null;
	      this.keyword = prefix;
	      
	      if (madapter == null) {
	          madapter = new CallLogAdapter2(this,context);
	      }
	      lvLog.setAdapter(madapter);
	      madapter.getFilter().filter(s);
	  }
  }

	public void showCallLogs() {
		// With no logs, the full adapter is still attached but invalidated, and the empty view is
		// shown. Otherwise madapter is dropped so the next search builds a fresh filtering
		// adapter, and the full adapter is reattached and refreshed.
		if (callLogs == null || callLogs.size()<=0|| callLogAdapter == null) {
			lvLog.setAdapter(callLogAdapter);
			callLogAdapter.notifyDataSetInvalidated();
			this.setEmptyPopout(View.VISIBLE);
		} else {
			madapter=null;
			lvLog.setVisibility(View.VISIBLE);
			this.setEmptyPopout(View.GONE);
			
			lvLog.setAdapter(callLogAdapter);
			callLogAdapter.notifyDataSetChanged();
		}
	}
	
	public void showKeyboard(){
		if(keyboardLayout != null){
			keyboardLayout.setVisibility(View.VISIBLE);
		}
		
		
	}
}
