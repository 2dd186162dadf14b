/*
 * Handles a tap on a grid cell by storing the adapter's whole item list and the tapped position in
 * the SdkManager singleton, then starting the big-image activity; the intent carries no extras, so
 * that activity has to read the list and index back from the singleton.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalmetix.push.views.JZADPushBigimgActivity;

import java.util.List;

/**
 * 类描述:点击查看大图<br>
 */

public final class BigImageItemClickListener implements
		AdapterView.OnItemClickListener {

	private PushGridAdapter baseAdapter;

	public BigImageItemClickListener(PushGridAdapter adapter) {
		this.baseAdapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 进入大图
		PushConfig config = new PushConfig();
		Context context = baseAdapter.activity;
		List itemslist = baseAdapter.items;
		SdkManager.getInstance().imageList = itemslist;
		SdkManager.getInstance().imageIndex = position;
		Intent intent = new Intent();
		intent.setClass(context, JZADPushBigimgActivity.class);
		context.startActivity(intent);
	}
}
