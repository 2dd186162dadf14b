/*
 * Applies background load results to a SearchResultsView on the handler's thread. Codes 11 and -11
 * come from loadFirstPage and end in showResult. Codes 22 and -22 come from NextPageLoader: they
 * update the load-more footer, append displayable items to the adapter, and set loadState back to
 * 1.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

final class ResultHandler extends Handler {

	private SearchResultsView owner;
	
	ResultHandler(SearchResultsView view){
		
		this.owner = view;
	}
	
	@Override
	public final void handleMessage(Message msg){
		
		if(msg.what == 11){
			if(owner.loadingView != null){
				owner.loadingView.setVisibility(LinearLayout.GONE);
			}
			owner.showResult("succ");
		}else if(msg.what == -11){
			if(owner.loadingView != null){
				owner.loadingView.setVisibility(LinearLayout.GONE);
			}
			owner.showResult("fail");
		}
		else if(msg.what == 22){
			owner.loadingView.setVisibility(LinearLayout.GONE);
				
			owner.loadMoreButton.setText("点击此处查看更多");
			owner.loadMoreBar.setVisibility(ProgressBar.GONE);
			
			// loadedCount counts every raw item returned, hidden ad types included, and the footer
			// is dropped once it reaches totalCount. For example, 980 loaded plus 20 new against a
			// total of 1000 removes it.
			owner.loadedCount += owner.nextResult.getItems() == null ? 0 : owner.nextResult.getItems().size();
			if(owner.loadedCount >= owner.totalCount){
				
				owner.listView.removeFooterView(owner.loadMoreLayout);
			}

			//set next items
			if(owner.nextResult.getItems() != null && owner.nextResult.getItems().size() > 0){
				
				// The raw items are expanded again and filtered with the same ad-type rule as
				// NextPageLoader, so only the display list is appended.
				List<MenuItem2> items = AdUtils.fillAdItems
						(owner.activity, owner.nextResult.getItems(), owner.keyword);
				List<MenuItem2> items2 = new ArrayList<MenuItem2>();
				for(MenuItem2 item : items){
					if("3".equals(String.valueOf(item.getAdType()))||"22".equals(String.valueOf(item.getAdType()))
							||"2".equals(String.valueOf(item.getAdType()))||"4".equals(String.valueOf(item.getAdType())))
					{
						
					}
					else
					items2.add(item);
				}
				owner.adapter.addAll(items2);
			}else{
				
				// A page with no items also removes the footer, which ends paging.
				owner.listView.removeFooterView(owner.loadMoreLayout);
			}
			owner.adapter.notifyDataSetChanged();
			owner.loadState = 1;
		}
		else if(msg.what == -22){
				
			String netType = AdUtils.getNetworkType(owner.activity);
			if(netType.equals("_NO_NETWORK")){
				
				owner.loadMoreButton.setText("网络未连接,点击此处设置网络连接");
				owner.loadMoreBar.setVisibility(ProgressBar.GONE);
				
				// With no network, tapping the footer is switched to opening the system settings.
				owner.loadMoreLayout.setOnClickListener(new SettingsClickListener6(owner));
			}else{
			// Status 101001 or 201001 shows the server-busy text. Any other failure shows the
			// generic retry text and returns early after the same notify and state reset.
			if(owner.nextResult != null && (owner.nextResult.getStatusCode().equals("101001") ||
					owner.nextResult.getStatusCode().equals("201001"))){
				
				owner.loadMoreButton.setText("服务器网络繁忙,请稍后再试");
				owner.loadMoreBar.setVisibility(ProgressBar.GONE);
			}else{
			
				owner.loadMoreButton.setText("当前加载不给力,请稍后再试");
				owner.loadMoreBar.setVisibility(ProgressBar.GONE);
				
				owner.adapter.notifyDataSetChanged();
				owner.loadState = 1;
				return;
			}
			}
			owner.adapter.notifyDataSetChanged();
			owner.loadState = 1;
		}
	}
}
