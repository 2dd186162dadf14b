package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;

/*************************************************************************
 * * 应用推荐位点击事件 <br>
 ************************************************************************/

final class ItemSecondClickListener implements View.OnClickListener {
	/** 关联适配器 **/
	final RecommendListAdapter owner;
	/** 点击关联数据 **/
	final MenuItem2 item;

	/***********************************************************************
	 * * 构造函数 <br>
	 * @param recommendlistadapter 关联适配器
	 * @param adItem 点击关联数据
	 ***********************************************************************/

	ItemSecondClickListener(RecommendListAdapter recommendlistadapter, MenuItem2 adItem) {
		owner = recommendlistadapter;
		item = adItem;
	}

	/***********************************************************************
	 * * 点击操作 <br>
	 ***********************************************************************/

	public final void onClick(View view) { 
		// Handles a tap on the second entry of a row. It shares ClickState.clickable with
		// ItemClickListener, so a tap on either entry blocks both until the flag is set back
		// elsewhere.
		if (ClickState.getInstance().clickable) {
			ClickState.getInstance().clickable = false;
			Activity activity = owner.activity;
			MenuItem2 bean = item;
			String s = "55";
			// The report runs on its own thread after the detail screen is asked to open.
			AdUtils.openDetailActivity(activity, bean, s);
			(new ItemSecondReportThread(this)).start();
		}
	}
}
