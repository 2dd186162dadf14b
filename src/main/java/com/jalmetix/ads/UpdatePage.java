/*
 * Builds the update-management page. createSearchLayout inflates the search layout, and setupViews
 * must run after it because every lookup searches searchLayout. setupViews retitles the page,
 * hides the search, download and keyword parts, and wires the return button. Updates read from
 * MenuLoader fill a ListView through UpdateListAdapter; when there are none, an empty-state panel
 * with its own image and text is shown instead. reset clears the adapter and the list and closes
 * the loader.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class UpdatePage {
	Activity activity;
	public ListView listView;
	private TextView emptyText;
	private LinearLayout emptyLayout;
	private LinearLayout searchLayout;
	private MenuLoader updateManager;
	public UpdateListAdapter listAdapter;
	private List updateList = new ArrayList();
	private PushUtils helper = new PushUtils();
	
	public UpdatePage(Activity activity) {
		this.activity = activity;
		updateManager = new MenuLoader(activity);
	}

	/**
	 * Also closes the MenuLoader created in the constructor; nothing in this class reopens it.
	 */
	public final void reset() {
		if (listAdapter != null) {
			listAdapter.clear();
		}
		if (updateList != null) {
			updateList.clear();
		}
		if (updateManager != null) {
			updateManager.close();
		}
	}

	public final View createSearchLayout() {
		SdkManager.getInstance();
		searchLayout = ((LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_search"));
		return searchLayout;
	}

	public final void setupViews() {
		SdkManager.getInstance();
		((TextView) PushUtils.findViewByName(activity, "jzad_30_TitleText", searchLayout)).setText("更新管理");
		
		PushUtils.findViewByName(this.activity, "jzad_30_view", searchLayout).setVisibility(View.GONE);

		SdkManager.getInstance();
		LinearLayout returnLayout = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleReturnButtonLayout", searchLayout);
		
		returnLayout.setOnClickListener(new FinishClickListener3(this));
		SdkManager.getInstance();
		((LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleSearchButtonLayout", searchLayout)).setVisibility(View.GONE);
		SdkManager.getInstance();
		((LinearLayout) PushUtils.findViewByName(activity, "jzad_30_TitleDownButtonLayout", searchLayout)).setVisibility(View.GONE);
		SdkManager.getInstance();
		((LinearLayout) PushUtils.findViewByName(activity, "jzad_30_2_SearchKeywordsLayout", searchLayout)).setVisibility(View.GONE);
		SdkManager.getInstance();
		this.listView = (ListView) PushUtils.findViewByName(activity, "jzad_30_2_MyStoreList", searchLayout);
		SdkManager.getInstance();
		this.emptyLayout = ((LinearLayout) PushUtils.findViewByName(activity, "jzad_30_no_download", searchLayout));
		// Both empty-state views start hidden. Only the branch below can show emptyLayout again,
		// and emptyText stays GONE.
		this.emptyLayout.setVisibility(View.GONE);
		SdkManager.getInstance();
		this.emptyText = ((TextView) PushUtils.findViewByName(activity, "jzad_30_nodata", searchLayout));
		this.emptyText.setVisibility(View.GONE);
		SdkManager.getInstance();
		ImageView noUpdateImage = (ImageView) PushUtils.findViewByName(activity, "jzad_30_no_download_image", searchLayout);
		SdkManager.getInstance();
		// The empty panel is given an update-specific image and message.
		noUpdateImage.setImageResource(PushUtils.getDrawableResId(this.activity, "jzad_30_no_update"));
		SdkManager.getInstance();
		((TextView) PushUtils.findViewByName(activity, "jzad_30_nodata_text_2", searchLayout)).setText("还未收到更新通知，改天再来吧！");
		// A null or empty result from loadUpdates takes the empty-state branch.
		this.updateList = this.updateManager.loadUpdates();
		if ((this.updateList != null) && (!this.updateList.isEmpty())) {
			emptyLayout.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
			SdkManager.getInstance();
			// The adapter gets fillAdItems' result rather than updateList itself, which is why
			// reset clears the adapter and updateList separately.
			List adItems = PushUtils.fillAdItems(activity, this.updateList, "1314");
			listAdapter = new UpdateListAdapter(this.activity, adItems);
			this.listView.setAdapter(this.listAdapter);
			this.listView.setOnItemClickListener(new ItemPickListener(this));
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}
}
