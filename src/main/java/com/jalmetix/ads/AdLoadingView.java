package com.jalmetix.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

/**
 * One tab of the category page: the keywords (sub-categories) of one category menu, from the
 * store server (adcate/getMenuAdCategories.do) or, when that fails, from the cache where they
 * are kept under item type "23". A tap opens the keyword's list (page "29").
 */
public class AdLoadingView extends Fragment {
	Activity activity;
	Context context;
	BaseAdapter adapter;
	/** The category menu's id and its type. */
	String category;
	String source;
	int index;
	View errorView;
	View loadingView;
	View noNetView;
	boolean loaded;
	private View rootView;
	private ListView listView;
	private List items;
	private final LoadResultHandler handler = new LoadResultHandler(this);

	public AdLoadingView() {
	}

	public AdLoadingView(FragmentActivity activity, String menuId, String menuType, int index) {
		this.activity = activity;
		this.context = activity;
		this.category = menuId;
		this.source = menuType;
		this.index = index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (activity == null) {
			return null;
		}
		if (rootView == null) {
			rootView = PushUtils.inflateLayout(activity, "jzad_30_sort");
			listView = (ListView) PushUtils.findViewByName(activity, "jzad_30_sort_list", rootView);
			loadingView = PushUtils.findViewByName(activity, "jzad_30_loading_view", rootView);
			noNetView = PushUtils.findViewByName(activity, "jzad_30_no_net_view", rootView);
			errorView = PushUtils.findViewByName(activity, "jzad_30_no_data_view", rootView);
			ImageView loadingImage = (ImageView) PushUtils.findViewByName(activity, "jzad_30_loading_img", rootView);
			loadingImage.startAnimation(AnimationUtils.loadAnimation(activity,
					PushUtils.getAnimResId(activity, "jzad_30_loading_animation")));
			noNetView.setOnClickListener(new NetworkRetryClickListener(this));
			errorView.setOnClickListener(new ReloadClickListener2(this));
			listView.setOnItemClickListener(new ItemClickListener4(this));
			handler.postDelayed(new DelayedLoader(this), 100L);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	/** Loads the keywords (server first, then cache) and reports 33 or -33 to the handler. */
	final void loadData() {
		Message message = new Message();
		List result = null;
		try {
			MenuResponse response = AdSourceFactory.create(activity).newDecodedRequest(activity, category);
			if (response != null && "100".equals(response.getCode()) && response.getDfKeys() != null) {
				result = response.getDfKeys();
				new MenuLoader(activity).replaceDfKeys(result, "23", category);
			} else if (response != null && StringUtils.isUsable(response.getCode())
					&& NumberUtil.isNumeric(response.getCode())) {
				message.arg1 = Integer.parseInt(response.getCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (result == null || result.size() == 0) {
			result = new MenuLoader(activity).loadDfKeys("23", category);
		}
		items = result;
		message.what = items != null && items.size() > 0 ? 33 : -33;
		handler.sendMessage(message);
	}

	/** Shows the list after "succ", the no-network or no-data view after "fail". */
	final void notifyResult(String result) {
		if ("succ".equals(result)) {
			adapter = new AdListAdapter(activity, items, "sortDFKeys");
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			noNetView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		} else if ("_NO_NETWORK".equals(PushUtils.getNetworkType(activity))) {
			noNetView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		} else {
			noNetView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}
}
