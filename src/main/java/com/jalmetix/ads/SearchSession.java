package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The download manager (page "25" of JZAD30ViewActivity): the SDK's downloads in three groups,
 * downloading, not installed and installed (ExpandableAppAdapter), or a note when there are none.
 */
public final class SearchSession {
	private Activity activity;
	public LinearLayout container;
	public ExpandableListView listView;
	public ExpandableAppAdapter adapter;
	private LinearLayout emptyView;

	public SearchSession(Activity activity) {
		this.activity = activity;
	}

	public View createView() {
		container = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_down");
		listView = (ExpandableListView) PushUtils.findViewByName(activity, "jzad_30_2_DownList", container);
		emptyView = (LinearLayout) PushUtils.findViewByName(activity, "jzad_30_no_download", container);
		((TextView) PushUtils.findViewByName(activity, "jzad_30_TitleText", container)).setText("\u4e0b\u8f7d\u7ba1\u7406");
		View back = PushUtils.findViewByName(activity, "jzad_30_TitleReturnButtonLayout", container);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});
		return container;
	}

	public void bindViews() {
		adapter = new ExpandableAppAdapter(activity, new ArrayList(), listView, emptyView);
		listView.setAdapter(adapter);
		refresh();
	}

	/** Reloads the groups from the download tables. */
	public void refresh() {
		if (adapter == null) {
			return;
		}
		List groups = ExpandableAppAdapter.buildDownloadGroups(adapter);
		adapter.clearGroups();
		adapter.addAndExpand(groups);
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
		listView.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
	}

	public void release() {
		if (adapter != null) {
			adapter.clearAll();
		}
	}
}
