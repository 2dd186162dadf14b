/*
 * Holds the widgets of a recommendation row that shows two entries. The first entry has an icon,
 * title, category, rating, progress bar and description, and the second has its own icon, title,
 * category, rating and progress bar. The row also has table and footer layouts. All fields are
 * package-private and null until assigned.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetix.common.component.JZADProgressBar;

/*************************************************************************
 *应用列表项目视图类 <br>
 *******************************************************************************/

final class ItemViewHolder {
	/** 图标 **/
	ImageView icon;
	/** 名称 **/
	TextView titleView;
	/** 分类 **/
	TextView subtitleView;
	/** 星级 **/
	RatingBar ratingBar;
	/** 进度条 **/
	JZADProgressBar progressBar;
	/** 描述 **/
	TextView descView;
	/** 表格区域 **/
	RelativeLayout layout;
	/**
	 * Tag text widget. It is null until assigned.
	 */
	TextView tagView;
	/** 第二项图标 **/
	ImageView secondIcon;
	/** 第二项名称 **/
	TextView secondTitleView;
	/** 第二项分类 **/
	TextView secondSubtitleView;
	/** 星级 **/
	RatingBar secondRatingBar;
	/** 底层进度条 **/
	JZADProgressBar secondProgressBar;
	/** 底层描述 **/
	TextView statusView;
	/** 底部展示层 **/
	RelativeLayout footerLayout;
	/** 表格数据引用 **/
	private RecommendListAdapter owner;

	ItemViewHolder(RecommendListAdapter imadapter) {
		owner = imadapter;
	}
}
