/*
 * Holds the widgets of one list row (title, rating, subtitle, progress bar, icon and price) so
 * they can be reused without being looked up again. The fields are package-private and stay null
 * until something outside this class assigns them.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalmetix.common.component.JZADProgressBar;

/************************************************************************
 * * 推荐位列表视图持有者
 ************************************************************************/

final class CardViewHolder {

	/** 标题 **/
	TextView titleView;
	/** 星级 **/
	RatingBar ratingBar;
	/** 描述 **/
	TextView subtitleView;
	/** 进度条 **/
	JZADProgressBar progressBar;
	/** 图标 **/
	ImageView icon;

	/**
	 * Price text widget. Like the other view fields, it is null until assigned from outside.
	 */
	TextView priceView;
	/** 数据引用 **/
	private UpdateListAdapter owner;

	/***********************************************************************
	 * * 构造函数
	 * @param imadapter 数据引用
	 ***********************************************************************/

	CardViewHolder(UpdateListAdapter imadapter) {
		owner = imadapter;
	}
}
