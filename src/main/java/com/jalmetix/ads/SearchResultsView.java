/*
 * Builds and drives a paged search-result list screen. Callers use createView to inflate the
 * layout, then bind to look up its child views and start a FirstPageLoader. loadFirstPage and
 * later loadNextPage run off the UI thread, and ResultHandler turns their messages into showResult
 * calls or footer updates. The package-visible fields are state shared with those helper classes:
 * paging counters, the current responses, and loadState. cancel drops pending messages and
 * releases the responses and the cache.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultsView {

	Handler handler;
	Activity activity;
	
	String searchId;
	String keyword;
	private String title;
	String channel;
	String extra;
	String type;
	
	private LinearLayout searchView;
	public ListView listView;
	ProgressBar loadMoreBar;
	Button loadMoreButton;
	LinearLayout loadMoreLayout;
	private LinearLayout titleReturnLayout;
	LinearLayout activeHeader;
	private TextView activeDescText;
	private ImageView activeImage;
	private TextView titleText;
	private TextView noDataText;
	private AdUtils utils;
	public AdListAdapter adapter;
	LinearLayout noNetView;
	LinearLayout noDataView;
	LinearLayout loadingView;
	
	/**
	 * Starting total until the first response supplies one; showResult raises it to loadedCount if
	 * the response reports fewer.
	 */
	int totalCount = 1000;
	int pageNo = 1;
	int offset = 0;
	String sourceType = "";
	int loadedCount = 0;
	/**
	 * 1 when idle; loadNextPage sets 0 while a page loads, and ResultHandler puts 1 back on either
	 * outcome.
	 */
	int loadState = 1;
	
	MenuResponse firstResult;
	/**
	 * Latest later page; each NextPageLoader run replaces it, and ResultHandler and PageReporter
	 * read it afterwards.
	 */
	MenuResponse nextResult;
	
	/**
	 * Local store written on each successful page and closed by cancel.
	 */
	MenuLoader cacheDb;
	
	/**
	 * build search result view
	 * 
	 * @param activity owner
	 * @param keyword for retrieve
	 * @param searchId for retrieve
	 * @param channel for ads
	 * @param extra for ads
	 * @param type list type
	 */
	public SearchResultsView(Activity activity, String keyword, String searchId,
			String channel, String extra, String type) {
		
		this.utils = new AdUtils();
		// ResultHandler uses the default Handler constructor, so it binds to the looper of the
		// thread that constructs this view. Build the view on the UI thread so result messages
		// update the views there.
		this.handler = new ResultHandler(this);
		this.activity = activity;
		this.type = type;
		this.keyword = keyword;
		this.channel = channel;
		this.extra = extra;
		this.searchId = searchId;
		cacheDb = new MenuLoader(activity);
	}
	
	public final void cancel(){
		
		// All four result codes are removed so queued results are not applied after the adapter is
		// cleared and the responses are released.
		handler.removeMessages(11);
		handler.removeMessages(-11);
		handler.removeMessages(22);
		handler.removeMessages(-22);
		
		if(adapter != null){
			adapter.clear();
		}
		
		if(firstResult != null){
			firstResult.release();
		}
		
		if(nextResult != null){
			
			nextResult.release();
		}
		
		if(cacheDb != null){
			
			cacheDb.close();
		}
	}
	
	/**
	 * On "succ" with a non-empty first page, it adds the active header once for source type 6 and
	 * installs the scroll listener. It then derives totalCount and loadedCount, adds the load-more
	 * footer only while items remain, and sets the adapter from the display items. Any other
	 * status hides the loading view and shows either the no-network view or the no-data view.
	 */
	public final void showResult(String status){
		
		if(status.equals("succ")){
			
			if(firstResult != null && firstResult.getItems() != null 
					&& firstResult.getItems().size() > 0){
				
				if(sourceType != null){
				// The header is added only while listView has no header, so repeated success calls
				// do not stack it.
				if(sourceType.equals("6")
						&&firstResult.getActiveImageUrl() != null 
						&&!firstResult.getActiveImageUrl().equals("")
						&&listView.getHeaderViewsCount() == 0){
					
					activeImage.setVisibility(ImageView.VISIBLE);
					activeDescText.setVisibility(TextView.VISIBLE);
					
					ImageLoader.getInstance().displayImage(firstResult.getActiveImageUrl(), activeImage);
					activeDescText.setText(firstResult.getActiveDescription());
					listView.addHeaderView(activeHeader);
				}
				}
				
				listView.setVisibility(ListView.VISIBLE);
				ScrollListener listener = new ScrollListener(this);
				listView.setOnScrollListener(listener);
				
				// For example, a total of "45" with 20 items gives totalCount 45 and loadedCount
				// 20, so the footer is added.
				if(StringUtils.isUsable(firstResult.getTotalCount())){
					
					totalCount = Integer.parseInt(firstResult.getTotalCount());
				}
				loadedCount += firstResult.getItems().size();
				if(totalCount < loadedCount){
					totalCount = loadedCount;
				}
				
				if(loadedCount <= totalCount){
					
					 
					// The footer is removed before it may be re-added, so loadMoreLayout never
					// appears twice.
					if(listView.getFooterViewsCount() > 0){
						
						listView.removeFooterView(loadMoreLayout);
					}
					
					if(loadedCount < totalCount){
						
						loadMoreButton.setText("点击此处查看更多");
						loadMoreBar.setVisibility(ProgressBar.GONE);
						loadMoreButton.setOnClickListener(new LoadMoreClickListener2(this));
						
						listView.addFooterView(loadMoreLayout);	
					}
					// Type 29 builds the adapter with mode "29"; every other type uses "32".
					if(type.equals("29")){
					adapter = new AdListAdapter(activity, firstResult.getDisplayItems(),
							"29");
					}
					else
						adapter = new AdListAdapter(activity, firstResult.getDisplayItems(),
								"32");
					listView.setAdapter(adapter);
					listView.setOnItemClickListener(new ResultItemClickListener(this));
				}
			}
		}else{
			
			loadingView.setVisibility(LinearLayout.GONE);
			String netType = AdUtils.getNetworkType(activity);
			if(netType.equals("_NO_NETWORK")){
				noNetView.setVisibility(LinearLayout.VISIBLE);
				noDataView.setVisibility(LinearLayout.GONE);
			}else{
				noNetView.setVisibility(LinearLayout.GONE);
				noDataView.setVisibility(LinearLayout.VISIBLE);	
			}
		}
	}
	
	/**
	 * Must follow createView, because every lookup searches searchView. It sets the title, wires
	 * the title-bar, settings and no-data click handlers, starts the loading animation, and
	 * inflates the header and footer that are attached later. The loader starts last, so every
	 * view showResult touches exists before a result can arrive.
	 */
	public final void bind(String searchId, String title, String sourceType){
		
		this.searchId = searchId;
		this.title = title;
		this.sourceType = sourceType;
		
		//get title views
		titleText = (TextView)AdUtils.findViewByName(activity, "jzad_30_TitleText", searchView);
		titleText.setText(this.title);
		
		AdUtils.findViewByName(activity, "jzad_30_view", searchView).setVisibility(View.GONE);
		
		titleReturnLayout = (LinearLayout)AdUtils.findViewByName(activity, "jzad_30_TitleReturnButtonLayout", searchView);
        titleReturnLayout.setOnClickListener(new ReturnClickListener(this));
		
		activeHeader = (LinearLayout)AdUtils.inflateLayout(activity, "jzad_30_active_header");
		activeImage = (ImageView)AdUtils.findViewByName(activity, "jzad_30_active_image", activeHeader);
		activeDescText = (TextView)AdUtils.findViewByName(activity, "jzad_30_active_des", activeHeader);
        
        noNetView = (LinearLayout)AdUtils.findViewByName(activity, "jzad_30_no_net_view", searchView);
        noDataView = (LinearLayout)AdUtils.findViewByName(activity, "jzad_30_no_data_view", searchView);
        
        noNetView.setVisibility(LinearLayout.GONE);
        noNetView.setOnClickListener(new SettingsClickListener6(this));
        
        noDataView.setVisibility(LinearLayout.GONE);
        noDataView.setOnClickListener(new NoDataClickListener(this));
        
        loadingView = (LinearLayout)AdUtils.findViewByName(activity, "jzad_30_loading_view", searchView);
        loadingView.setVisibility(LinearLayout.VISIBLE);
    	
        ImageView loadImg = (ImageView)AdUtils.findViewByName(activity, "jzad_30_loading_img", searchView);
        Animation anim = AnimationUtils.loadAnimation(activity,
        		AdUtils.getAnimResId(activity, "jzad_30_loading_animation"));
        loadImg.startAnimation(anim);
		//get search button
        
        LinearLayout searchButton = (LinearLayout)AdUtils.findViewByName(activity, "jzad_30_TitleSearchButtonLayout", searchView);
        searchButton.setOnClickListener(new SearchClickListener4(this));
        
        LinearLayout downloadButton = (LinearLayout)AdUtils.findViewByName(activity, "jzad_30_TitleDownButtonLayout", searchView);
        downloadButton.setOnClickListener(new DownloadClickListener3(this));

        
		LinearLayout keywordsLayout = (LinearLayout)AdUtils.findViewByName(activity, 
        		"jzad_30_2_SearchKeywordsLayout", searchView);
        keywordsLayout.setVisibility(LinearLayout.GONE);
        
        noDataText = (TextView)AdUtils.findViewByName(activity, 
        		"jzad_30_nodata", searchView);
        noDataText.setVisibility(TextView.GONE);
        
        //add loading footer to listview
        loadMoreLayout = (LinearLayout)
        		AdUtils.inflateLayout(activity, 
        				"jzad_30_loadmore_button_layout");
        loadMoreBar = (ProgressBar)AdUtils.findViewByName(activity, 
        				"jzad_30_loadmore_button_bar", loadMoreLayout);
        loadMoreButton = (Button)AdUtils.findViewByName(activity, 
        				"jzad_30_loadmore_button", loadMoreLayout);
        
        listView = (ListView)AdUtils.findViewByName(activity, "jzad_30_2_SearchList", searchView);
        
        //load first page
        FirstPageLoader loader = new FirstPageLoader(this);
        loader.start();
	}
	
	public final View createView(){
		
	    searchView = (LinearLayout)AdUtils.inflateLayout(activity, "jzad_30_search");   
        return searchView;
	}
	
	/**
	 * Sets loadState to 0 before starting NextPageLoader; ResultHandler resets it to 1 on either
	 * outcome.
	 */
	void loadNextPage(){
		
		loadState = 0;
		NextPageLoader loader = new NextPageLoader(this);
		loader.start();
	}
	
	/**
	 * Runs on FirstPageLoader's thread. Type 29 requests page 1 the same way later pages are
	 * requested; other types parse a sort list from decryptPair's result using channel and extra.
	 * Status "100" posts 11 after filtering, caching and starting a ListReporter; a null response,
	 * any other status or any exception posts -11.
	 */
	public final void loadFirstPage(){
		
		pageNo = 1;
		Message message = new Message();
		
		RequestParams params = AdSourceFactory.create(activity);
		try {
			
			if(type.equals("29")){
				
				firstResult = params.newRequestFromPair(activity, searchId, pageNo + "");
			}else{
				
				firstResult = new AdResponseParser().parseSortList(activity, searchId, channel, extra,
						params.decryptPair(activity, searchId, pageNo + ""));
			}
			
			if(firstResult != null){
				
				if(firstResult.getStatusCode().equals("100")){
					
					message.what = 11;
					
					List<MenuItem2> items = AdUtils.fillAdItems(activity, firstResult.getItems(), keyword);
					
					List<MenuItem2> ads = new ArrayList<MenuItem2>();
					List<MenuItem2> items2 = new ArrayList<MenuItem2>();
					
					for(MenuItem2 item : items){
						// Same filter as NextPageLoader: types 3, 22, 2 and 4 stay out of the
						// display list, and type 3 items also go to replaceUpdates.
						if("3".equals(String.valueOf(item.getAdType()))||"22".equals(String.valueOf(item.getAdType()))
								||"2".equals(String.valueOf(item.getAdType()))||"4".equals(String.valueOf(item.getAdType())))
						{
								
						}
						else
						items2.add(item);
						if("3".equals(String.valueOf(item.getAdType())))
						ads.add(item);
					}
					
					firstResult.setAllItems(items);
					firstResult.setDisplayItems(items2);
					
					// Unlike later pages, the whole first response is saved with saveMenuItems.
					cacheDb.saveMenuItems(firstResult, keyword);
					cacheDb.replaceUpdates(ads, keyword, "list");
					//set list items report
					StringBuffer rids = new StringBuffer(100);
					// The ';'-joined ids come from displayed items only, and ListReporter empties
					// the buffer after sending.
					int index = 0;
					for(MenuItem2 item : items2){
						
						if(index == 0){
							
							rids.append(item.getAdId());
						}else{
							
							rids.append(";" + item.getAdId());
						}
						
						index++;
					}
					ListReporter self = new ListReporter(this, rids);
			    	self.start();
				}else{
					
					message.what = -11;
				}
			}else{
				
				message.what = -11;
			}
			
			handler.sendMessage(message);
		} catch (Exception e) {
			// Posting -11 here lets ResultHandler hide the loading view even when the request or
			// parsing throws.
			handler.sendEmptyMessage(-11);
			
			e.printStackTrace();
		}
	}
	
}
