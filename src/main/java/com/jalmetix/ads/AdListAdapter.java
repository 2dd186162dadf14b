/*
 * Adapter that binds `MenuItem2` rows into one of two layouts, chosen once by the `type` string.
 * The keyword types "searchDFKeys", "sortDFKeys" and "sort_singleDFKeys" use a keyword row with
 * icon, name and slogan. Every other type uses an app row with icon, name, score, slogan, size,
 * star rating and a download progress bar. Child views are kept in an `ItemViewHolder2` stored as
 * the row's tag, so recycled rows skip the lookups. Icons load asynchronously through Universal
 * Image Loader after a local placeholder is shown. The download button's listener depends on
 * `type`.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.jalmetix.common.component.JZADProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

// 广告平铺列表的适配器.
public final class AdListAdapter extends BaseAdapter {
	private Activity activity;
	// 列表项用到的列表.
	private List items;
	private String type;
	private PushUtils utils = new PushUtils();
	public AdListAdapter(Activity activity, List items, String type) {
		this.activity = activity;
		// The list is kept by reference, so `clear` and `addAll` change the caller's list. Neither
		// method calls `notifyDataSetChanged`, so the caller must do that.
		this.items = items;
		this.type = type;
	}
	//清空列表.
	public void clear(){
		if(items != null)
			items.clear();
	}
	// 加入列表项.
	public void addAll(List items){
		// A null argument is ignored.
		if(items != null)
			this.items.addAll(items);
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder2 holder = null;
		//若无缓存, 创建新组件.
		if(convertView == null){
			holder = new ItemViewHolder2(this);
			// Because `type` is fixed for the adapter's life, a recycled view always has the same
			// layout as a newly created one.
			if(type.equals("searchDFKeys")||type.equals("sortDFKeys")||type.equals("sort_singleDFKeys")){
					KeywordItemHolder keywordhold = new KeywordItemHolder();
					convertView = keywordhold.inflateItem(activity, type);
					holder.thumb = keywordhold.getIcon();
					holder.nameView= keywordhold.getName();
					holder.descView= keywordhold.getSlogan();
					convertView.setTag(holder);
			}else{
					AppItemView appview = new AppItemView();
					convertView = appview.createItemView(activity, type);
					holder.thumb = appview.getAppIcon();
					holder.nameView= appview.getAppName();
					holder.descView= appview.getSlogan();
					holder.sizeView= appview.getAppSize();
					holder.ratingBar= appview.getAppStar();
					holder.progressBar= appview.getProgressBar();
					holder.statusView = appview.getScore();
					convertView.setTag(holder);
			}
		}else{
			holder = (ItemViewHolder2) convertView.getTag();
		}
		MenuItem2 menuItem = (MenuItem2)getItem(position);
		if(type.equals("searchDFKeys")||type.equals("sortDFKeys")||type.equals("sort_singleDFKeys")){
				holder.nameView.setText(menuItem.getKeyword());
				// In search keyword rows without an icon, the keyword gets a 1-based rank prefix;
				// for example, position 0 with keyword "abc" shows "1. abc".
				if(type.equals("searchDFKeys")){
					if(StringUtils.isUsable(menuItem.getIconUrl()))
						holder.nameView.setText(menuItem.getKeyword());
					else
						holder.nameView.setText((position + 1) + ". " + menuItem.getKeyword());
				}
				if(StringUtils.isUsable(menuItem.getSlogan())){
					holder.descView.setVisibility(View.VISIBLE);
					holder.descView.setText(menuItem.getSlogan());
				}else{
					holder.descView.setVisibility(View.GONE);
				}
				final String iconurl = menuItem.getIconUrl();
				final ImageView iconview = holder.thumb;
				if(StringUtils.isUsable(iconurl)){
					iconview.setVisibility(View.VISIBLE);
					// The placeholder is set before the asynchronous load, so a recycled view does
					// not keep showing the previous row's icon while the new one downloads.
					iconview.setTag(iconurl);
					// 设置默认图片.
					int defIcon = PushUtils.getDrawableResId(activity, "jzad_30_icon");
					iconview.setImageResource(defIcon);
					ImageLoader.getInstance().displayImage(iconurl, iconview, new AdImageFallbackListener(this, iconview));
				} else {
					//隐藏图标.
					iconview.setVisibility(View.GONE);
				}
		}else{
				//图标的下载地址.
				final String iconurl = menuItem.getIconUrl();
				final ImageView iconview = holder.thumb;
				//显示图标.
				iconview.setTag(iconurl);
				// 设置默认图片.
				int defIcon = PushUtils.getDrawableResId(activity, "jzad_30_icon");
				iconview.setImageResource(defIcon);
				// App rows use a different image listener from keyword rows.
				ImageLoader.getInstance().displayImage(iconurl, iconview, new AdImageLoadListener(this, iconview));

				// 设置界面文本.
				holder.nameView.setText(menuItem.getAppName());
				if(StringUtils.isUsable(menuItem.getScoreText())){
					holder.statusView.setVisibility(View.VISIBLE);
					holder.statusView.setText(menuItem.getScoreText());
				}else{
					holder.statusView.setVisibility(View.GONE);
				}
				holder.descView.setText(menuItem.getSlogan());
				// The size label is "下载" followed by the formatted size.
				holder.sizeView.setText("下载" + PushUtils.formatFileSize(menuItem.getSize()));
				
				//****************设置评分, 安装包大小等.****************
				RatingBar appStar = holder.ratingBar;
				appStar.setNumStars(5);
				appStar.setStepSize(0.5f);
				appStar.setIsIndicator(true);
				//评论分数.
				float score = PushUtils.parseRating(menuItem.getRating());
				// A parsed score of 0 shows 3 stars instead. The bar has 5 stars in steps of 0.5
				// and cannot be changed by the user.
				if(score!=0){
					appStar.setRating(score);
				}else{
					appStar.setRating(3);
				}
				//************处理进度条事件.****************.
				JZADProgressBar progressBar = holder.progressBar;
				// The progress bar is tagged with the item's link URL, which ties the bar to this
				// row's download.
				progressBar.setTag(menuItem.getLinkUrl());
				
				//列表项的点击事件.
				DownloadClickListener clickListener = null;
				// Type "28" passes ("28", "10") and type "29" passes ("29", "13"). Type "32"
				// passes origin "16" when the click type is "6" and "15" otherwise. For any other
				// type the listener stays null, so `setOnClickListener(null)` clears a listener
				// left on a recycled view.
				if(type.equals("28")){
					clickListener = new DownloadClickListener(activity, progressBar, menuItem, "28", "10", holder.statusView, null);
				}else if(type.equals("29")){
					clickListener = new DownloadClickListener(activity, progressBar, menuItem, "29", "13", holder.statusView, null);
				}else if(type.equals("32")){
					String fromView = "15";
					if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("5"))
						fromView = "15";
					else if(StringUtils.isUsable(menuItem.getClickType()) && menuItem.getClickType().equals("6"))
						fromView = "16";
					
					clickListener = new DownloadClickListener(activity, progressBar, menuItem, "32", fromView, holder.statusView, null);
				}
				progressBar.setOnClickListener(clickListener);
		}
		return convertView;	
	}
}
