/*
 * Click handler that swaps the detail view's URL text for a grid of big-image thumbnails. Each
 * stored URL string becomes a MenuItem2 in a fresh PushGridAdapter, which is set on the grid
 * together with a click listener, and all of this is rebuilt on every click.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页大图点击事件监听
 *
 */
final class DetailOpenListener implements View.OnClickListener {

	private PushDialogHost host;

	private String[] names;

	DetailOpenListener(PushDialogHost host, String[] titles) {
		this.host = host;
		names = titles;
	}

	/**
	 * 生成大图列表
	 */
	public final void onClick(View v) {

		// With no URLs the list stays empty, so the text layout stays visible and the grid gets
		// zero columns and zero width.
		List list = new ArrayList();
		if (names.length > 0) {
			host.imageUrlsTextLayout.setVisibility(View.GONE);
			host.imageGrid.setVisibility(View.VISIBLE);

			for (int i = 0; i < names.length; i++) {
				MenuItem2 menu = new MenuItem2();
				menu.setImageUrl(names[i]);
				list.add(menu);
			}
		}

		// 设置图片布局
		host.imageGrid.setNumColumns(list.size());
		// Width is count times scaled thumb width, e.g. 3 URLs at 100 px give 300 px, one column
		// per thumbnail.
		host.imageGrid.setLayoutParams(new LinearLayout.LayoutParams(list.size()
				* PushUtils.scaleWidth(host.activity, host.thumbWidth),
				LinearLayout.LayoutParams.WRAP_CONTENT));

		PushGridAdapter adapter = new PushGridAdapter(host.activity, list,
				"bigimgOFdetail", host.imageGrid, null);

		host.imageGrid.setAdapter(adapter);
		host.imageGrid.setOnItemClickListener(new BigImageItemClickListener(
				adapter));
	}


}
