/*
 * Builds one comment list row by inflating a layout looked up by resource name and finding its
 * child views by name. It keeps references to the app name, comment time, content, rating bar and
 * pinned-comment image so a caller can fill them through the getters. The getters return null
 * until `inflate` has run.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

// 评论界面生成载入组件的类.
public final class CommentItemView {
	//应用名称.
	private TextView appName;
	//评论时间.
	private TextView commentTime;
	//评论内容.
	private TextView content;
	//评论分数组件.
	private RatingBar ratingBar;
	//固定评论图标.
	private ImageView topImage;
	//生成组件.
	public View inflate(Activity context){
		new PushUtils();
		// The cast requires the layout's root to be a `RelativeLayout`; any other root throws
		// `ClassCastException`.
		RelativeLayout rootView = (RelativeLayout) PushUtils.inflateLayout(context, "jzad_30_comment_list_item");
		rootView.setWillNotCacheDrawing(true);
		//设置应用名称.
		appName = (TextView) PushUtils.findViewByName(context, "jzad_30_appname", rootView);
		commentTime = (TextView) PushUtils.findViewByName(context, "jzad_30_commentTime", rootView);
		content = (TextView) PushUtils.findViewByName(context, "jzad_30_content", rootView);
		ratingBar = (RatingBar) PushUtils.findViewByName(context, "jzad_30_appstar", rootView);
		// Drawing caching is turned off on both the root and the rating bar.
		ratingBar.setWillNotCacheDrawing(true);
		topImage = (ImageView) PushUtils.findViewByName(context, "jzad_30_topimage", rootView);
		return rootView;
	}
	/**
	 * Returns null if `inflate` has not been called yet.
	 */
	public TextView getAppName() {
		return appName;
	}
	public TextView getCommentTime() {
		return commentTime;
	}
	public TextView getContent() {
		return content;
	}
	public RatingBar getRatingBar() {
		return ratingBar;
	}
	public ImageView getTopImage() {
		return topImage;
	}
}
