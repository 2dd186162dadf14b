/*
 * Inflates a list row that shows two app entries, and keeps references to each entry's icon, name,
 * size, rating bar, progress bar, score text and score layout for callers to fill. The first set
 * of fields belongs to the first entry and the fields ending in 2 to the second. createView must
 * run before any getter, or the getters return null. Every view it fetches has drawing caching
 * disabled. Both progress bars are set to show the label "下载" with no percentage. All visible
 * entry views are forced visible whatever the layout file sets.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetix.common.component.JZADProgressBar;

public final class AppListItemHolder {
	private ImageView icon;
	private TextView size;
	private TextView name;
	private RatingBar ratingBar;
	private JZADProgressBar progressBar;
	private TextView score;
	private RelativeLayout scoreLayout;
	private ImageView icon2;
	private TextView size2;
	private TextView name2;
	private RatingBar ratingBar2;
	private JZADProgressBar progressBar2;
	private TextView score2;
	private RelativeLayout scoreLayout2;
	/**
	 * One lookup helper per holder, shared by all findViewByName calls in createView.
	 */
	private PushUtils resourceHelper = new PushUtils();

	public AppListItemHolder() {
	}

	/**
	 * The suppression covers setAlwaysDrawnWithCacheEnabled and setAnimationCacheEnabled, which
	 * are deprecated ViewGroup methods.
	 */
	@SuppressWarnings("deprecation")
	public final View createView(Context context) {
		LinearLayout view = (LinearLayout) PushUtils.inflateLayout(context,
				"jzad_30_listview_item_2");	// R.layout.jzad_30_listview_item_2
		// These four calls turn off every drawing and animation cache on the row container. The
		// same setWillNotCacheDrawing call is then repeated on the child views below.
		view.setDrawingCacheEnabled(false);
		view.setAlwaysDrawnWithCacheEnabled(false);
		view.setAnimationCacheEnabled(false);
		view.setWillNotCacheDrawing(true);
		// 第一个应用图标
		this.icon = (ImageView) this.resourceHelper.findViewByName(context, "jzad_30_appicon",
				view);	// R.id.jzad_30_appicon
		this.icon.setWillNotCacheDrawing(true);
		// 第一个应用名称
		this.name = (TextView) this.resourceHelper.findViewByName(context, "jzad_30_appname",
				view);	// R.id.jzad_30_appname
		// 第一个应用大小
		this.size = (TextView) this.resourceHelper.findViewByName(context,
				"jzad_30_appsize", view);	// R.id.jzad_30_appsize
		// 第一个应用星级
		this.ratingBar = (RatingBar) this.resourceHelper.findViewByName(context,
				"jzad_30_appstar", view);	// R.id.jzad_30_appstar
		// The rating bar's cache is disabled on its own, because the container call does not reach
		// child views.
		this.ratingBar.setWillNotCacheDrawing(true);
		// 第一个应用进度条
		this.progressBar = (JZADProgressBar) this.resourceHelper.findViewByName(context,
				"jzad_30_mBar", view);	// R.id.jzad_30_mBar
		// The label is shown and both percentage displays are hidden, so the bar shows only the
		// fixed text set on the next line. These calls assume the view found is a JZADProgressBar;
		// another type fails the cast above with ClassCastException.
		this.progressBar.setShowlabel(true);
		this.progressBar.setShowPercent(false);
		this.progressBar.setShowPercentSize(false);
		this.progressBar.setText_label("下载");
		this.progressBar.setWillNotCacheDrawing(true);
		// 第一个应用分数
		this.score = (TextView) this.resourceHelper.findViewByName(context, "jzad_30_2_Score",
				view);	// R.id.jzad_30_2_Score
		// 第一个应用分数布局
		this.scoreLayout = (RelativeLayout) this.resourceHelper.findViewByName(context, "jzad_30_2_layout", view);	// R.id.jzad_30_2_layout
		// Only the score layout's cache is disabled here; its visibility is left as the layout
		// defines it.
		this.scoreLayout.setWillNotCacheDrawing(true);

		// Every first-entry view except the score layout is forced visible, so a row starts with
		// all parts showing. Callers that want to hide a part must do it after createView.
		this.icon.setVisibility(View.VISIBLE);
		this.name.setVisibility(View.VISIBLE);
		this.size.setVisibility(View.VISIBLE);
		this.ratingBar.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
		this.score.setVisibility(View.VISIBLE);

		// 第二个应用图标
		this.icon2 = (ImageView) this.resourceHelper.findViewByName(context, "jzad_30_appicon_2",
				view);	// R.id.jzad_30_appicon_2
		// The second entry repeats the first entry's setup step for step, using the names that end
		// in _2.
		this.icon2.setWillNotCacheDrawing(true);
		// 第二个应用名称
		this.name2 = (TextView) this.resourceHelper.findViewByName(context, "jzad_30_appname_2",
				view);	// R.id.jzad_30_appname_2
		// 第二个应用大小
		this.size2 = (TextView) this.resourceHelper.findViewByName(context,
				"jzad_30_appsize_2", view);	// R.id.jzad_30_appsize_2
		// 第二个应用星级
		this.ratingBar2 = (RatingBar) this.resourceHelper.findViewByName(context,
				"jzad_30_appstar_2", view);	// R.id.jzad_30_appstar_2
		this.ratingBar2.setWillNotCacheDrawing(true);
		// 第二个应用进度条
		this.progressBar2 = (JZADProgressBar) this.resourceHelper.findViewByName(context,
				"jzad_30_mBar_2", view);	// R.id.jzad_30_mBar_2
		// Same progress bar setup as the first entry: label "下载", no percentage, no size
		// percentage.
		this.progressBar2.setShowlabel(true);
		this.progressBar2.setShowPercent(false);
		this.progressBar2.setShowPercentSize(false);
		this.progressBar2.setText_label("下载");
		this.progressBar2.setWillNotCacheDrawing(true);
		// 第二个应用分数
		this.score2 = (TextView) this.resourceHelper.findViewByName(context, "jzad_30_2_Score_2",
				view);	// R.id.jzad_30_2_Score_2
		// 第二个应用分数布局
		this.scoreLayout2 = (RelativeLayout) this.resourceHelper.findViewByName(context, "jzad_30_2_layout_2", view);	// R.id.jzad_30_2_layout_2
		this.scoreLayout2.setWillNotCacheDrawing(true);

		// As with the first entry, the second score layout's visibility is not changed here.
		this.icon2.setVisibility(View.VISIBLE);
		this.name2.setVisibility(View.VISIBLE);
		this.size2.setVisibility(View.VISIBLE);
		this.ratingBar2.setVisibility(View.VISIBLE);
		this.progressBar2.setVisibility(View.VISIBLE);
		this.score2.setVisibility(View.VISIBLE);

		// The returned row is the one whose children the getters now point at.
		return view;
	}

	/**
	 * The layout that wraps the first score text; getScore returns the text view inside it.
	 */
	public final RelativeLayout getScoreLayout() {
		return this.scoreLayout;
	}

	public final RelativeLayout getScoreLayout2() {
		return this.scoreLayout2;
	}

	public final TextView getScore() {
		return this.score;
	}

	public final ImageView getIcon() {
		return this.icon;
	}

	public final TextView getName() {
		return this.name;
	}

	public final JZADProgressBar getProgressBar() {
		return this.progressBar;
	}

	public final TextView getSize() {
		return this.size;
	}

	public final RatingBar getRatingBar() {
		return this.ratingBar;
	}

	public final ImageView getIcon2() {
		return this.icon2;
	}

	public final TextView getName2() {
		return this.name2;
	}

	public final TextView getSize2() {
		return this.size2;
	}

	public final RatingBar getRatingBar2() {
		return this.ratingBar2;
	}

	public final JZADProgressBar getProgressBar2() {
		return this.progressBar2;
	}

	public final TextView getScore2() {
		return this.score2;
	}

}
