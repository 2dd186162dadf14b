/*
 * Runs a search screen for ads. Before any search it shows a floating cloud of default keywords;
 * after a search it shows a list of ad results with a "load more" footer. The loader methods
 * (loadDefaultKeywords, loadLocalKeywords, searchKeyword, loadMorePage) fetch or read data, store
 * it through MenuLoader and post a numeric code to handler. The handle methods take a "succ" or
 * "fail" flag and update the views. searchMode (0 keyword cloud, 1 results), keyword, pageIndex,
 * loadedCount, totalCount and loadingFlag are shared between these steps. Static accessors let
 * listener and thread classes in com.jalmetix.ads read and change this private state.
 */
package com.jalmetix.appshop.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetix.appshop.comp.view.JZADSearchKeywordFlow;
import com.jalmetix.ads.GestureController;
import com.jalmetix.ads.AdListAdapter;
import com.jalmetix.ads.MenuItem2;
import com.jalmetix.ads.MenuResponse;
import com.jalmetix.ads.ReportData;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.PushUtils;
import com.jalmetix.ads.MenuLoader;
import com.jalmetix.ads.SearchRetryClickListener;
import com.jalmetix.ads.SearchTextWatcher;
import com.jalmetix.ads.SearchClearTouchListener;
import com.jalmetix.ads.SettingsLaunchClickListener;
import com.jalmetix.ads.ResultSaveThread;
import com.jalmetix.ads.SearchLoadThread;
import com.jalmetix.ads.ListPersistThread;
import com.jalmetix.ads.SearchItemClickListener;
import com.jalmetix.ads.LoadMoreClickListener;
import com.jalmetix.ads.SearchQueryThread;
import com.jalmetix.ads.SearchMessageHandler;
import com.jalmetix.ads.PageSwitchListener;
import com.jalmetix.ads.SearchResultAdapter;
import com.jalmetix.ads.DfKeysChecker;
import com.jalmetix.ads.ListScrollListener;
import com.jalmetix.ads.ClearClickListener;
import com.jalmetix.ads.SuggestionClickListener;
import com.jalmetix.ads.BackClickListener;
import com.jalmetix.ads.EditorActionListener;
import com.jalmetix.ads.SearchClickListener3;
import com.jalmetix.ads.DownloadMessageHandler;
import com.jalmetix.ads.ResetClickListener;
import com.jalmetix.ads.DialogDismissListener;
import com.jalmetix.ads.ItemClickListener2;
import com.jalmetix.ads.StringUtils;
import com.jalmetix.ads.AdSourceFactory;
import com.jalmetix.ads.RequestParams;
import com.jalmetix.ads.DownloadReceiver2;
import com.jalmetix.ads.SearchSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 全文检索界面
 */
public class JZADSearchActivity extends Activity {

	/**
	 * 屏幕的线性布局
	 */
	private LinearLayout rootView;
	/**
	 * 视图，宿主活动对象
	 */
	private Activity hostActivity;
	/**
	 * MenuLoader 实例对象，用于存取列表数据。
	 */
	private MenuLoader dataManager;
	
	/**
	 * 全文检索显示图片列表布局对象
	 */
	public ListView resultList;
	/**
	 * 语音识别结果列表布局对象
	 */
	private ListView voiceListView;
	/**
	* 全文检索广告列表显示适配器
	*/
	public AdListAdapter resultAdapter;
	
	private LinearLayout returnButtonLayout;/*返回主界面按钮*/
	private LinearLayout loadingView;/*正在查询进度条*/
	private LinearLayout noNetView;    //没网 重新设置
	private LinearLayout noDownloadView; /*没下载 更换词语*/
	private ImageView searchButton;/*搜索按钮*/
	private ImageView voiceButton;/**语音搜索按钮*/
	private AutoCompleteTextView searchInput;/**搜索关键字框*/
	private ProgressBar loadMoreProgress;/**查询更多进度条*/
	private LinearLayout loadMoreLayout;/**查询更多布局*/
	private Button loadMoreButton;/**查询更多按钮*/
	private Dialog voiceDialog;/**语音搜索结果对话框*/
	
	/**
	 * Static, so it is shared by every instance. handleDefaultKeywords fills it with the keyword
	 * text of each default item, in item order.
	 */
	public static String[] suggestions = null;
	private GestureDetector gestureDetector;//search view switch 控制器
	
	private JZADSearchKeywordFlow keywordFlow;//流动框
	/**开放全文检索广告数据对象*/
	private MenuResponse searchResponse;
	/**全文检索分页获取的广告数据对象*/
	private MenuResponse pageResponse;
	/**开放全文检索默认关键字数据对象*/
	private MenuResponse defaultKeywordsResponse;
	
	private int searchState = 0;//全文检索结果状态，1表示成功，0表示失败
	/**
	 * Set to 0 by startLoadMore and back to 1 at the end of handleLoadMoreResult, so 0 means a
	 * load-more request is in progress.
	 */
	private int loadingFlag = 1;//全文检索分页加载更多时使用
	
	private Drawable clearIcon;//清除关键字按钮
	
	private PushUtils helper = new PushUtils();
	
	private SharedPreferences preferences;
	/**
	 * Comes from splitting the stored "search_keywords" string on commas. An empty stored string
	 * splits into a one-element array holding "".
	 */
	private String[] keywordHistory;
	private ArrayAdapter keywordAdapter;
	
	/**
	 * Only a starting value: handleSearchResult sets it to 0 and recomputes it before it is used
	 * for paging.
	 */
	private int totalCount = 1000; //记录数
	private int pageIndex = 1;//页数
	/**
	 * Reset to the first page's item count by handleSearchResult, then increased by each page in
	 * handleLoadMoreResult.
	 */
	private int loadedCount = 0;//已加载数
	private int selectedIndex = 0;//选中项的下标
	private int defaultPageIndex = 1;//默认全文检索关键字页码
	/**
	 * In this class it is only ever set, to false, by resetSearching.
	 */
	private boolean searching = false;

	private int searchMode = 0; //相应全文检索模式，0默认关键字显示模式，1全文检索结果显示模式
	private String keyword = "";//全文检索关键字
	
	/**
	 * 处理接收消息
	 */
	private Handler handler = new SearchMessageHandler(this);
	
	 /**
     * 搜索输入框触摸监听
     */
	private View.OnTouchListener touchListener = new SearchClearTouchListener(this);
	
	/**
     * 搜索输入框输入监听事件
     */
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	
    /**
     * Replaced by the recognizer's result list in onActivityResult; getVoiceResults exposes it.
     */
    private ArrayList voiceResults = new ArrayList(); //语音识别结果
    
    /**
     * 搜索跟踪流程处理对象
     */
    private SearchSession session = null;
	/**
	 * 下载广播接收器
	 */
	private DownloadReceiver2 downloadReceiver;
	
	/**
	 * A DownloadMessageHandler kept apart from handler; it is reached only through
	 * getResultHandler.
	 */
	private Handler resultHandler = new DownloadMessageHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean flag = true;
		
		// activity保存的状态
		if (savedInstanceState != null && savedInstanceState.getBoolean("HomeExit")
				&& (DownloadRegistry.homeState.equals("0") || DownloadRegistry.homeState.equals(""))) {
			// This runs only when a state saved by onSaveInstanceState carries HomeExit and
			// DownloadRegistry.homeState is "0" or empty. The activity then finishes, but the rest
			// of onCreate still builds the layout.
			flag = false;
			finish();
		}

		// requestWindowFeature must be called before setContentView, which is why these window
		// settings come before the layout is set.
		if (flag) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 禁止屏幕旋转
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
		}
		
		// Layouts and views are looked up by resource name through PushUtils, not through
		// generated R constants.
		rootView = (LinearLayout) PushUtils.inflateLayout(JZADSearchActivity.this,
				"jzad_30_search_real");
		setContentView(rootView);
		
		this.hostActivity = JZADSearchActivity.this;
		//初始化MenuLoader
		dataManager = new MenuLoader(hostActivity);
        
		//注册下载广播接收器
		downloadReceiver = new DownloadReceiver2(JZADSearchActivity.this);
        // Listens for the SDK download broadcast. onDestroy unregisters this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
        registerReceiver(downloadReceiver,filter);
	
        //手势对像
		gestureDetector = new GestureController(JZADSearchActivity.this,
				new PageSwitchListener(JZADSearchActivity.this)).createDetector();
		
		loadingView = (LinearLayout) PushUtils.findViewByName(hostActivity, "jzad_30_loading_view", rootView);
		// The spinner shows from the start. A handle method hides it when loading ends.
		loadingView.setVisibility(View.VISIBLE);
		ImageView loadingImage = (ImageView) PushUtils.findViewByName(hostActivity, "jzad_30_loading_img", rootView);
		Animation roteAnimation = AnimationUtils.loadAnimation(hostActivity, PushUtils.getAnimResId(hostActivity, "jzad_30_loading_animation"));
		loadingImage.startAnimation(roteAnimation);
		
		noNetView = (LinearLayout) PushUtils.findViewByName(hostActivity, "jzad_30_no_net_view", rootView); 
		noDownloadView = (LinearLayout) PushUtils.findViewByName(hostActivity, "jzad_30_no_download", rootView);
		// Both error panels start hidden. Tapping the no-network panel retries through
		// SearchRetryClickListener; tapping the no-download panel goes through ResetClickListener.
		noNetView.setVisibility(View.GONE);
		noNetView.setOnClickListener(new SearchRetryClickListener(this));
		noDownloadView.setVisibility(View.GONE);
		ImageView noDownloadImage = (ImageView) PushUtils.findViewByName(hostActivity, "jzad_30_no_download_image", rootView); 
		noDownloadImage.setImageResource(PushUtils.getDrawableResId(hostActivity, "jzad_30_no_search"));
		TextView noDownloadText2 = (TextView) PushUtils.findViewByName(hostActivity, "jzad_30_nodata_text_2", rootView);
		noDownloadText2.setText("词语好难懂哦，换个简单的试试！");
		noDownloadView.setOnClickListener(new ResetClickListener(this)); 
	
		//返回按钮
		returnButtonLayout = (LinearLayout) PushUtils.findViewByName(
				hostActivity, "jzad_30_TitleReturnButtonLayout", rootView);
		returnButtonLayout.setOnClickListener(new BackClickListener(this));	
		searchInput = (AutoCompleteTextView) PushUtils.findViewByName(
				hostActivity, "jzad_30_2_SearchKeywords", rootView);
		// A threshold of 1 makes history suggestions drop down after one typed character.
		searchInput.setThreshold(1);
		//设置文本变化监听器
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnTouchListener(touchListener);
		searchInput
				.setOnEditorActionListener(new EditorActionListener(JZADSearchActivity.this));
		
		//获取搜索历史数据
		preferences = hostActivity
		.getSharedPreferences("jzad_30_userLogin", Context.MODE_PRIVATE);
		String inputKeywords = preferences.getString(
				"search_keywords", "");
		// History is stored as one comma-joined string in the "jzad_30_userLogin" preferences.
		// saveKeywordHistory appends to it.
		keywordHistory = inputKeywords.split(",");
		keywordAdapter = new ArrayAdapter(JZADSearchActivity.this,
				android.R.layout.simple_dropdown_item_1line, keywordHistory);
		searchInput.setAdapter(keywordAdapter);
		
		clearIcon = getResources().getDrawable(PushUtils.getDrawableResId(this,"jzad_30_clear_search"));
		
		searchButton = (ImageView) PushUtils.findViewByName(hostActivity,
				"jzad_30_2_SearchKeyButton", rootView);
		// The search button starts hidden. startVoiceRecognition shows it if no recognizer can be
		// started.
		searchButton.setVisibility(View.GONE);
		searchButton.setOnClickListener(new SearchClickListener3(this));
		
        voiceButton = (ImageView) PushUtils.findViewByName(hostActivity, "jzad_30_voice", rootView);
        PackageManager pm = getPackageManager();   
    	Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);   
    	// The voice button is shown only if at least one installed activity handles the
    	// speech-recognition intent.
    	List activities = pm.queryIntentActivities(intent, 0);   
    	if (activities!=null && activities.size()!=0) {   
        	//有语音识别软件
        	voiceButton.setVisibility(View.VISIBLE);
    	} else {   
    		//没有语音识别软件
    		voiceButton.setVisibility(View.GONE);
    	}   
        // Tapping the voice button goes to ClearClickListener.
        voiceButton.setOnClickListener(new ClearClickListener(this));
        
		// The load-more footer is inflated on its own. It is attached to resultList only by
		// handleSearchResult, when more records remain.
		loadMoreLayout = (LinearLayout)PushUtils.inflateLayout(hostActivity, "jzad_30_loadmore_button_layout");
		
		loadMoreProgress = (ProgressBar)PushUtils.findViewByName(hostActivity, "jzad_30_loadmore_button_bar", loadMoreLayout);
		loadMoreButton = (Button)PushUtils.findViewByName(hostActivity, "jzad_30_loadmore_button", loadMoreLayout);
		
		/**
		 * 全文检索列表布局显示
		 */
		resultList = (ListView) PushUtils.findViewByName(hostActivity, "jzad_30_2_SearchList",rootView);
		
		//关键字流动布局
		keywordFlow = (JZADSearchKeywordFlow) PushUtils.findViewByName(
				JZADSearchActivity.this, "jzad_30_key_frameLayout", rootView);
		keywordFlow.setDuration(800L);
		// Taps on a floating keyword go to SuggestionClickListener. Right after this,
		// DfKeysChecker starts the default-keyword loading.
		keywordFlow.setOnKeywordClickListener(new SuggestionClickListener(JZADSearchActivity.this));	
		
		//启动默认关键字检测线程
		new DfKeysChecker(JZADSearchActivity.this).start();	
	}

	/**
	* 重载onDestroy 方法 解除Receiver注册<br>
	* @see android.app.Activity#onDestroy
	*/
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (downloadReceiver != null) {
			// Pairs with the registerReceiver call in onCreate.
			this.unregisterReceiver(downloadReceiver);
		}
		
		System.gc();
	}	
	
	/**
	 * 保存activity状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// HomeExit is checked in onCreate when the activity is recreated from this saved state.
		super.onSaveInstanceState(savedInstanceState);
		// 如果activity被回收了，那么这个状态值將会在下次创建activity时获得
		savedInstanceState.putBoolean("HomeExit", true);
	}

	/**
	 * 触摸事件交给手势检测器处理<br>
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch the activity itself receives goes to the detector built by GestureController
		// with a PageSwitchListener.
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	* 重載通過按键退出界面<br>
	* android.app.Activity#onKeyDown<br>
	* 
	*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	// 按下键盘上返回按钮
		if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
			// 监听返回键，如果按下返回键，执行此处代码
			if (hostActivity.getCurrentFocus() != null) {
				// Hides the soft keyboard first, but only if some view currently has focus.
				InputMethodManager imm = (InputMethodManager) hostActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(hostActivity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}

			try {
				// In keyword mode, Back finishes the screen. In results mode it only returns to
				// the keyword cloud, hides the list and error panels, and clears the keyword and
				// the input box.
				if (searchMode == 0){ //默认关键字显示模式
					// sleep is a static method, so this pauses the calling UI thread for 200 ms
					// before finishing, not the new Thread object.
					Thread thread = new Thread();
					thread.sleep(200);// 休眠0.2 秒
					hostActivity.finish();
				} else { //全文检索结果显示模式
					searchMode = 0;
					
					keywordFlow.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.GONE);
					noDownloadView.setVisibility(View.GONE);
					noNetView.setVisibility(View.GONE);
					
					keyword = "";
					searchInput.setText(keyword);
				}
			} catch (InterruptedException e) {
				// If the pause is interrupted, the screen still finishes.
				hostActivity.finish();// 退出界面
				e.printStackTrace();
			}

		}

		// Every key event is reported as handled, so the default key handling never runs.
		return true;// 處理事件的結束
	}
	
	/** 
     * 获得语音识别结果 
     */  
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	//通过requestCode、resultCode来判断该返回结果来自哪里  
    	if(requestCode==1234 && resultCode==RESULT_OK) {  
    		//获得语音识别结果  
    		voiceResults = data.getStringArrayListExtra(  
    				RecognizerIntent.EXTRA_RESULTS);  
    		// Request code 1234 matches the one sent by startVoiceRecognition. When there is at
    		// least one result, the results are listed in a dialog built from the
    		// jzad_30_voice_dialog layout.
    		if(voiceResults!=null && voiceResults.size()>0) {
    			View voiceView = PushUtils.inflateLayout(JZADSearchActivity.this.hostActivity, "jzad_30_voice_dialog");
    			Dialog dialog = new Dialog(hostActivity, hostActivity.getResources().getIdentifier("jzad_30_nor_dialog", "style", hostActivity.getPackageName()));
    			dialog.setContentView(voiceView);
    			voiceListView = (ListView)PushUtils.findViewByName(JZADSearchActivity.this.hostActivity, "jzad_voice_listview", voiceView);
    			// SearchResultAdapter builds the rows. The close image dismisses the dialog, and
    			// ItemClickListener2 receives the dialog so it can act on the chosen phrase.
    			voiceListView.setAdapter(new SearchResultAdapter(JZADSearchActivity.this));
    			ImageView closeImage = (ImageView)PushUtils.findViewByName(JZADSearchActivity.this.hostActivity, "jzad_close_voice_dialog", voiceView);
    			dialog.show();
    			closeImage.setOnClickListener(new DialogDismissListener(JZADSearchActivity.this ,dialog));
    			
    			voiceListView.setOnItemClickListener(new ItemClickListener2(JZADSearchActivity.this ,dialog));
    			// The dialog is kept in voiceDialog so it can still be reached after this method
    			// returns.
    			this.voiceDialog = dialog;
    			voiceDialog.show(); 
    			}
    		}
    	// Runs for every result, including request codes this method does not handle.
    	super.onActivityResult(requestCode, resultCode, data);  
    }  

	/**
	 * 执行全文检索<br>
	 */
	public final void performSearch() {
		// Input is rejected in two cases. Empty input shows a toast. A repeat of the keyword
		// already shown in results mode is skipped silently: searching "game" twice leaves the
		// second call doing nothing.
		boolean keyValid = true;
		String value = String.valueOf(searchInput.getText());
		if (StringUtils.isUsable(value)) {
			keyValid = true;
		} else {
			keyValid = false;
			Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
		}
		if (searchMode == 1 && keyword.equals(value)) {
			keyValid = false;
		}
		if (keyValid) {
			InputMethodManager imm = (InputMethodManager) hostActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(hostActivity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// keyword and searchMode are set before the thread starts, so the query thread and the
			// later handlers see the new search.
			keyword = value;
			searchMode = 1;
			keywordFlow.setVisibility(View.GONE);
			noDownloadView.setVisibility(View.GONE);
			noNetView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			
			SearchQueryThread thread = new SearchQueryThread(JZADSearchActivity.this); 
			thread.start();
		}
	}

	/**
	 * 开始更新默认关键字视图组件<br>
	 * @param flag 处理结果为succ成功，为fail表示失败<br>
	 */
	public final void handleDefaultKeywords(String flag) {
		// On "succ" with items, each item's keyword is copied into suggestions. Up to ten of them
		// are added to the cloud by pickRandomKeywords, then shown. On "succ" with a null
		// response, no view changes.
		if (flag.equals("succ")) { 
			if (defaultKeywordsResponse != null) { 
				if (defaultKeywordsResponse.getItems() != null && defaultKeywordsResponse.getItems().size() > 0) { 
					resultList.setVisibility(View.VISIBLE);  
					suggestions = new String[defaultKeywordsResponse.getItems().size()]; 
					for (int index = 0; index < defaultKeywordsResponse.getItems()
							.size(); index++) {  
						suggestions[index] = ((MenuItem2) defaultKeywordsResponse.getItems().get(index)).getKeyword();
					} 
					
					//显示默认关键字
					if (suggestions != null && suggestions.length > 0) {
							keywordFlow.setVisibility(View.VISIBLE);
							pickRandomKeywords(keywordFlow, suggestions);
							keywordFlow.showKeywords(1);
					} else { //加载失败，显示重新设置网络或等待下载词语
						// This failure branch, and the ones below, hide the spinner and pick a
						// panel: "_NO_NETWORK" shows the retry panel; any other network type shows
						// the try-another-word panel.
						loadingView.setVisibility(View.GONE);
						if (PushUtils.getNetworkType(hostActivity).equals(
						"_NO_NETWORK")) {  
							noNetView.setVisibility(View.VISIBLE);
							noDownloadView.setVisibility(View.GONE);
						} else {  
							noNetView.setVisibility(View.GONE);
							noDownloadView.setVisibility(View.VISIBLE);
						}
					}
				} else { //加载失败，显示重新设置网络或等待下载词语
					loadingView.setVisibility(View.GONE);
					if (PushUtils.getNetworkType(hostActivity).equals("_NO_NETWORK")) { 
						noNetView.setVisibility(View.VISIBLE);
						noDownloadView.setVisibility(View.GONE);
					} else { 
						noNetView.setVisibility(View.GONE);
						noDownloadView.setVisibility(View.VISIBLE);
					}
				}
			}  
		} else {  
			loadingView.setVisibility(View.GONE);
			if (PushUtils.getNetworkType(hostActivity).equals(
					"_NO_NETWORK")) {  
				noNetView.setVisibility(View.VISIBLE);
				noDownloadView.setVisibility(View.GONE);
			} else { 
				noNetView.setVisibility(View.GONE);
				noDownloadView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 加载全文检索默认关键字显示<br>
	 */
	public final void loadDefaultKeywords() {
		// Default keywords are always requested as page 1.
		defaultPageIndex = 1;
		Message message = new Message();  
		RequestParams requestManager = AdSourceFactory.create(hostActivity);
		try {
			// Result code "100" posts 33: it marks isGetDFkeys as "1" and replaces the stored
			// default keywords under "28" and "1010". Any other code, a null response or any
			// exception posts -33.
			defaultKeywordsResponse = requestManager.requestDefaultKeywords(hostActivity, "" + defaultPageIndex);
			if (defaultKeywordsResponse != null) {  
				if (defaultKeywordsResponse.getResultCode().equals(
						"100")) {  
					message.what = 33;
					
					Editor editor = hostActivity
							.getSharedPreferences("jzad_30_userLogin",
									Context.MODE_PRIVATE).edit();
					editor.putString("isGetDFkeys", "1");
					editor.commit();
					
					//保存数据到db中
					dataManager.replaceDfKeys(defaultKeywordsResponse.getItems(), "28", "1010");
				} else {  
					message.what = -33;
					if (StringUtils.isUsable(defaultKeywordsResponse.getResultCode())) {
						// arg1 carries the server result code. A non-numeric code makes parseInt
						// throw, and the catch below then posts -33 without it.
						message.arg1 = Integer.parseInt(defaultKeywordsResponse.getResultCode());
					}
				}
			} else { 
				message.what = -33;
			}
			// Exactly one message is posted per call, either here or in the catch block.
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			message.what = -33;
			handler.sendMessage(message);
		}
	}

	/**
	 * 处理全文搜索关键字查询结果，然后相应更新加载视图布局<br>
	* @param flag 处理结果为succ成功，为fail表示失败<br>
	 */
	public final void handleSearchResult(String flag) {
		// Worked example: totalCount "45" with 20 items gives loadedCount 20, which is below 45,
		// so the load-more footer is added. A missing total gives 0, which is raised to 20, so no
		// footer is added.
		if (flag.equals("succ")) {  
			if (searchResponse != null) {  
				if (searchResponse.getItems() != null
						&& searchResponse.getItems().size() > 0) {  
					keywordFlow.setVisibility(View.GONE);
					resultList.setVisibility(View.VISIBLE);
					resultList.setOnScrollListener(new ListScrollListener(JZADSearchActivity.this));
					loadedCount = 0;
					totalCount = 0;
					if (StringUtils.isUsable(searchResponse.getTotalCount())) {
						totalCount = Integer.parseInt(searchResponse.getTotalCount());
					}
					loadedCount += searchResponse.getItems().size();
					// Keeps totalCount at least loadedCount, which makes the following check
					// always true.
					if (totalCount < loadedCount) {
						totalCount = loadedCount;
					}
					if (loadedCount <= totalCount) {
						// The only footer ever added is loadMoreLayout. Removing it first stops a
						// repeat search from stacking two footers.
						if (resultList.getFooterViewsCount() > 0) {
							resultList.removeFooterView(loadMoreLayout);
						}
						if (loadedCount < totalCount) {
							loadMoreButton.setText("点击此处查看更多");
							loadMoreProgress.setVisibility(View.GONE);
							loadMoreButton.setOnClickListener(new LoadMoreClickListener(JZADSearchActivity.this));
							resultList.addFooterView(loadMoreLayout);
						}
						// The adapter shows the display items under code "28". Each new search
						// replaces the adapter.
						resultAdapter = new AdListAdapter(hostActivity,searchResponse.getDisplayItems(), "28");
						resultList.setAdapter(resultAdapter);
						resultList.setOnItemClickListener(new SearchItemClickListener(JZADSearchActivity.this));
					}
				} else {
					// "succ" with no items shows an error panel; this branch leaves the spinner as
					// it is.
					if (PushUtils.getNetworkType(hostActivity).equals("_NO_NETWORK")) {  
						noNetView.setVisibility(View.VISIBLE);
						noDownloadView.setVisibility(View.GONE);
						} else {  
							noNetView.setVisibility(View.GONE);
							noDownloadView.setVisibility(View.VISIBLE);
						}
					}
			}  
		} else {  
			loadingView.setVisibility(View.GONE);
			if (PushUtils.getNetworkType(hostActivity).equals("_NO_NETWORK")) {  
				noNetView.setVisibility(View.VISIBLE);
				noDownloadView.setVisibility(View.GONE);
			} else {  
				noNetView.setVisibility(View.GONE);
				noDownloadView.setVisibility(View.VISIBLE);
			} 
		}
	}

	/**
	 * 加载本地默认搜索的关键字记录<br>
	 */
	public final void loadLocalKeywords() {
		// Reads the default keywords saved by loadDefaultKeywords under the same "28" and "1010"
		// keys. A null list gives code "101003" and posts -33.
		defaultPageIndex = 1;
		Message message = new Message();
		defaultKeywordsResponse = new MenuResponse();
		defaultKeywordsResponse.setResultCode("100");
		defaultKeywordsResponse.setResultMessage("成功");
		
		List tempKeywords = dataManager.loadDfKeys("28", "1010"); 
		// An empty but non-null list still posts 33; handleDefaultKeywords then takes its no-items
		// branch.
		if (tempKeywords != null) {  
			defaultKeywordsResponse.setItems(tempKeywords);
			defaultKeywordsResponse.setTotalCount(String.valueOf(tempKeywords.size()));
		} else {
			defaultKeywordsResponse.setResultCode("101003");// 错误码
			defaultKeywordsResponse.setResultMessage("无默认关键字数据记录");// 错误描述
		}
		
		if (defaultKeywordsResponse.getResultCode().equals(
				"100")) {
			message.what = 33;
		} else { 
			message.what = -33;
		}
		handler.sendMessage(message);
	}

	/**
	 * 按关键字执行全文检索请求<br>
	 * @param value 检索关键字
	 */
	public final void searchKeyword(String value) {
		// A new search always restarts at page 1. loadMorePage then counts up from this pageIndex.
		keyword = value;
		pageIndex = 1;
		Message message = new Message();
		RequestParams requestManager = AdSourceFactory.create(
				hostActivity);
		try {
			searchResponse = requestManager.newRequestPair(hostActivity, value, "" + pageIndex);
			if (searchResponse != null) {
				if (searchResponse.getResultCode().equals("100")) {
					message.what = 11;
					searchState = 1;
					// fillAdItems completes the items for page "1010". Items whose ad type reads
					// "3" are also collected, to be stored separately through replaceUpdates.
					List<MenuItem2> tempItems = searchResponse.getItems();
					tempItems = PushUtils.fillAdItems(hostActivity, tempItems, "1010");
					List<MenuItem2> updateItems = new ArrayList<MenuItem2>();
					for(MenuItem2 item : tempItems) {
						if("3".equals(String.valueOf(item.getAdType()))) { 
							updateItems.add(item);
						}
					}
					searchResponse.setItems(tempItems);
					searchResponse.setDisplayItems(tempItems);
					
					// The first page is stored with saveMenuItems. Later pages are added with
					// insertItemsWithType in loadMorePage.
					dataManager.saveMenuItems(searchResponse,"1010");// 保存广告列表
					// 保存类型为 3 的广告数据
					dataManager.replaceUpdates(updateItems, "1010", "list");
					
					// 更新统计操作
					StringBuffer adIdToken = new StringBuffer(100);
					// Joins the ad ids with ";" and no leading separator, e.g. ids 7, 9 and 12
					// give "7;9;12".
					int sequence = 0;
					for(MenuItem2 item : tempItems) {
						if(sequence == 0) {
							adIdToken.append(item.getAdId());
						} else {
							adIdToken.append(";" + item.getAdId());
						}
						sequence++;
					}
					
					// One report, with action "10", source "1" and page "1010", is handed to
					// ListPersistThread for this page.
					List<ReportData> onlineReports = new ArrayList<ReportData>();
					ReportData virNode = new ReportData();
					virNode.setActionType("10");
					virNode.setSource("1");
					virNode.setReportId(searchResponse.getReportId());
					virNode.setAdIds(String.valueOf(adIdToken));
					virNode.setPageCode("1010");
					onlineReports.add(virNode);
					ListPersistThread thread = new ListPersistThread(this, onlineReports);
					thread.start();
				} else {
					message.what = -11;
					searchState = 0;
				}
			} else {
				message.what = -11;
				searchState = 0;
			}
			// Posts 11 on result code "100" and -11 otherwise. searchState is set to match.
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			message.what = -11;
			searchState = 0;
			handler.sendMessage(message);
		}
	}

	/**
	 * 从repository中随机获取10个关键字
	 * @param flow JZADSearchKeywordFlow对象
	 * @param repository 存放全体记录的数组
	 */
	private static void pickRandomKeywords(JZADSearchKeywordFlow flow, String[] repository) {
		// A null or empty repository adds nothing. With fewer than ten entries, all of them are
		// added in order.
		if (repository != null && repository.length > 0) {  
			int entryCount = repository.length;
			int[] randCachePool = null;
			if (10 > entryCount - 0 || entryCount < 0) {
				randCachePool = null;
			} else {  
				// Draws ten distinct indices by redrawing any repeat. For 25 keywords, indices
				// come from 0–24 and the loop ends once ten different ones are found. With exactly
				// ten entries, every index is picked, in random order.
				randCachePool = new int[10];
				for (int loop = 0; loop < 10;) {
					// Math.random() is in [0,1), so after the cast the index falls in 0 to
					// entryCount-1.
					int tempNum = (int) (Math.random() * (entryCount - 0)) + 0;
					boolean novel = true;
					for (int index = 0; index < loop; index++) {
						if (tempNum == randCachePool[index]) {
							novel = false;
							break;
						}
					}
					if (novel) {  
						randCachePool[loop] = tempNum;
						loop++;
					}
				}
			}

			if (randCachePool == null) {
				// 关键字不足10个时全部显示
				for (int index = 0; index < entryCount; index++) {
					flow.addKeyword(repository[index]);
				}
				return;
			}
			for (int index = 0; index < 10; index++) {
				flow.addKeyword(repository[randCachePool[index]]);
			}
		}
	}
	
	
	/**
	 * 保存历史关键字
	 */
	public static void saveKeywordHistory(JZADSearchActivity jzadSearchActivity) {
		// Re-reads the stored history and returns if the current keyword is already in it.
		// Otherwise it appends keyword plus a comma, e.g. "a,b," becomes "a,b,c,".
		String inputKeywords = jzadSearchActivity.preferences.getString("search_keywords", "");
		// split drops trailing empty strings, so the trailing comma leaves no empty entry.
		jzadSearchActivity.keywordHistory = inputKeywords.split(","); 
		for(int index = 0; index< jzadSearchActivity.keywordHistory.length; index++) {
			if(jzadSearchActivity.keywordHistory[index].equals(jzadSearchActivity.keyword)) {
				return;
			}
		}
		StringBuilder historyList = new StringBuilder(inputKeywords);
		historyList.append(jzadSearchActivity.keyword + ","); //将关键字存入历史记录中
		jzadSearchActivity.preferences
			.edit()
			.putString("search_keywords", historyList.toString())
			.commit();
	}

	/**
	 * 加载下一页全文检索结果<br>
	 */
	public static void loadMorePage(JZADSearchActivity activity) {
		// The page number goes up before the request. Each failure path lowers it again, so after
		// a failed page 2, the next attempt asks for page 2 again.
		activity.pageIndex++;//页数
		Message message = new Message();
		RequestParams requestManager = AdSourceFactory
		.create(activity.hostActivity);
		try {
			activity.pageResponse = requestManager
			.newRequestPair(activity.hostActivity, activity.keyword, "" + activity.pageIndex);
			if (activity.pageResponse != null) {  
				if (activity.pageResponse.getResultCode().equals("100")) {
					message.what = 22;

					List<MenuItem2> tempItems = activity.pageResponse.getItems();
					tempItems = PushUtils.fillAdItems(activity.hostActivity, tempItems, "1010");
					List<MenuItem2> updateItems = new ArrayList<MenuItem2>();
					for(MenuItem2 item : tempItems) {
						if("3".equals(String.valueOf(item.getAdType()))) { 
							updateItems.add(item);
						}
					}
					activity.pageResponse.setItems(tempItems);
					activity.pageResponse.setDisplayItems(tempItems);
					
					// Appends this page to the stored list, unlike searchKeyword, which saves the
					// first page with saveMenuItems.
					activity.dataManager.insertItemsWithType(activity.pageResponse.getItems(), "1010", "list");// 保存广告列表
					// 保存类型为 3 的广告数据
					activity.dataManager.replaceUpdates(updateItems, "1010", "list");
					// 更新统计操作
					StringBuffer adIdToken = new StringBuffer(100);
					int sequence = 0;
					for(MenuItem2 item : tempItems) {
						if(sequence == 0) {
							adIdToken.append(item.getAdId());
						} else {
							adIdToken.append(";" + item.getAdId());
						}
						sequence++;
					}
					
					List<ReportData> onlineReports = new ArrayList<ReportData>();
					ReportData virNode = new ReportData();
					virNode.setActionType("10");
					virNode.setSource("1");
					virNode.setReportId(activity.pageResponse.getReportId());
					virNode.setAdIds(String.valueOf(adIdToken));
					virNode.setPageCode("1010");
					onlineReports.add(virNode);
					// The page's report is handed to ResultSaveThread, built the same way as in
					// searchKeyword.
					ResultSaveThread thread = new ResultSaveThread(activity, onlineReports);
					thread.start();
				} else {
					message.what = -22;
					activity.pageIndex--;
				}
			} else {
				message.what = -22;
				activity.pageIndex--;

			}
			// Posts 22 on result code "100" and -22 otherwise.
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			message.what = -22;
			activity.pageIndex--;
			activity.handler.sendMessage(message);
		}
	}

	/**
	 * On "succ", adds the page size to loadedCount and appends the page's display items. The
	 * footer is removed once loadedCount reaches totalCount or the page is empty, e.g. 40 loaded
	 * plus 5 of 45 reaches 45 and removes it.
	 */
	public static void handleLoadMoreResult(JZADSearchActivity jzadSearchActivity,
			String flag) {
		if (flag.equals("succ")) {  
			jzadSearchActivity.loadMoreButton.setText("点击此处查看更多");
			jzadSearchActivity.loadMoreProgress.setVisibility(View.GONE);
			
			jzadSearchActivity.loadedCount += jzadSearchActivity.pageResponse
					.getItems().size();

			//加载更多完成
			if (jzadSearchActivity.loadedCount >= jzadSearchActivity.totalCount) {  
				jzadSearchActivity.resultList.removeFooterView(jzadSearchActivity.loadMoreLayout);
			}

			if (jzadSearchActivity.pageResponse.getItems() == null
					|| jzadSearchActivity.pageResponse.getItems().size() <= 0) {  
				jzadSearchActivity.resultList.removeFooterView(jzadSearchActivity.loadMoreLayout);
			} else {  
				jzadSearchActivity.resultAdapter
						.addAll(jzadSearchActivity.pageResponse.getDisplayItems());
			}
		} else if (flag.equals("fail")) {  
			// On "fail" with no network, the footer is relabeled and opens settings through
			// SettingsLaunchClickListener. Codes "101001" and "201001" show a server-busy text;
			// anything else shows a generic retry text.
			if (PushUtils.getNetworkType(jzadSearchActivity.hostActivity).equals("_NO_NETWORK")) {  
				jzadSearchActivity.loadMoreButton.setText("网络未连接,点击此处设置网络连接");
				jzadSearchActivity.loadMoreProgress.setVisibility(View.GONE);
				jzadSearchActivity.loadMoreLayout.setOnClickListener(new SettingsLaunchClickListener(jzadSearchActivity));
			} else {  
				if (jzadSearchActivity.pageResponse != null
						&& (jzadSearchActivity.pageResponse.getResultCode().equals("101001")
						|| jzadSearchActivity.pageResponse.getResultCode().equals("201001"))) {
					jzadSearchActivity.loadMoreButton.setText("服务器网络繁忙,请稍后再试");
					jzadSearchActivity.loadMoreProgress.setVisibility(View.GONE);
				} else {  
					jzadSearchActivity.loadMoreButton.setText("当前加载不给力,请稍后再试");
					jzadSearchActivity.loadMoreProgress.setVisibility(View.GONE);
				}
			}
		}
		// Runs for every flag value. Resetting loadingFlag to 1 lets the next load-more start.
		jzadSearchActivity.resultAdapter.notifyDataSetChanged();
		jzadSearchActivity.loadingFlag = 1;
	}

	/**
	 * 启动语音识别，未安装语音识别软件时给出提示
	 */
	public static void startVoiceRecognition(JZADSearchActivity activity) {
		// Request code 1234 is the one onActivityResult checks. If the recognizer starts, the
		// voice button stays shown and the search button stays hidden.
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "语音搜索识别");
		try {
			activity.startActivityForResult(intent, 1234);
			activity.searchButton.setVisibility(View.GONE);
			activity.voiceButton.setVisibility(View.VISIBLE);
		} catch (ActivityNotFoundException e) {
			// With no recognizer, the buttons swap and a toast is shown. A fixed placeholder text
			// goes into both the input box and keyword.
			activity.searchButton.setVisibility(View.VISIBLE);
			activity.voiceButton.setVisibility(View.GONE);
			Toast.makeText(activity,
					"抱歉，您的手机未安装谷歌语音识别软件，请进行搜索安装",
					Toast.LENGTH_LONG).show();
			activity.searchInput.setText("语音搜索");
			activity.keyword = "语音搜索";
		}
	}

	/**
	 * 开始加载更多
	 */
	public static void startLoadMore(JZADSearchActivity activity) {
		// Marks a load in progress before SearchLoadThread starts. handleLoadMoreResult clears the
		// mark.
		activity.loadingFlag = 0;
		new SearchLoadThread(activity).start();
	}

	/**
	 * Public entry to pickRandomKeywords. It only adds keywords to the flow and does not call
	 * showKeywords on it.
	 */
	public static void showKeywords(JZADSearchKeywordFlow flow, String[] repository) {
		pickRandomKeywords(flow, repository);
	}

	/**
	 * This setter and the two below return the value they store.
	 */
	public static int setSearchMode(JZADSearchActivity activity, int mode) {
		activity.searchMode = mode;
		return mode;
	}

	public static int setSelectedIndex(JZADSearchActivity activity, int index) {
		activity.selectedIndex = index;
		return index;
	}

	public static String setKeyword(JZADSearchActivity activity, String value) {
		activity.keyword = value;
		return value;
	}

	/**
	 * Always returns false, the value it stores.
	 */
	public static boolean resetSearching(JZADSearchActivity activity) {
		activity.searching = false;
		return false;
	}

	/**
	 * These accessors return references to the activity's own views and state, so changes made
	 * through them act on this screen directly.
	 */
	public static LinearLayout getLoadingView(JZADSearchActivity activity) {
		return activity.loadingView;
	}

	public static Activity getHostActivity(JZADSearchActivity activity) {
		return activity.hostActivity;
	}

	public static JZADSearchKeywordFlow getKeywordFlow(JZADSearchActivity activity) {
		return activity.keywordFlow;
	}

	public static LinearLayout getNoNetView(JZADSearchActivity activity) {
		return activity.noNetView;
	}

	public static LinearLayout getNoDownloadView(JZADSearchActivity activity) {
		return activity.noDownloadView;
	}

	public static int getSearchMode(JZADSearchActivity activity) {
		return activity.searchMode;
	}

	public static String getKeyword(JZADSearchActivity activity) {
		return activity.keyword;
	}

	public static AutoCompleteTextView getSearchInput(JZADSearchActivity activity) {
		return activity.searchInput;
	}

	public static ImageView getSearchButton(JZADSearchActivity activity) {
		return activity.searchButton;
	}

	public static ImageView getVoiceButton(JZADSearchActivity activity) {
		return activity.voiceButton;
	}

	/**
	 * 0 while a load-more request is in progress; 1 otherwise.
	 */
	public static int getLoadingFlag(JZADSearchActivity activity) {
		return activity.loadingFlag;
	}

	public static Button getLoadMoreButton(JZADSearchActivity activity) {
		return activity.loadMoreButton;
	}

	public static ProgressBar getLoadMoreProgress(JZADSearchActivity activity) {
		return activity.loadMoreProgress;
	}

	public static ArrayAdapter getKeywordAdapter(JZADSearchActivity activity) {
		return activity.keywordAdapter;
	}

	public static Drawable getClearIcon(JZADSearchActivity activity) {
		return activity.clearIcon;
	}

	public static int getSelectedIndex(JZADSearchActivity activity) {
		return activity.selectedIndex;
	}

	public static ArrayList getVoiceResults(JZADSearchActivity activity) {
		return activity.voiceResults;
	}

	public static SearchSession getSession(JZADSearchActivity activity) {
		return activity.session;
	}

	public static MenuLoader getDataManager(JZADSearchActivity activity) {
		return activity.dataManager;
	}

	/**
	 * Returns the DownloadMessageHandler, not the search handler that the loader methods post to.
	 */
	public static Handler getResultHandler(JZADSearchActivity activity) {
		return activity.resultHandler;
	}
}
