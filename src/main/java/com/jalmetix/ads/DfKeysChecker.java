/*
 * Background thread that chooses how the search screen fills its keyword list, based on a flag
 * kept in the host activity's private preferences.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 用于检测和获取默认关键词的线程
public final class DfKeysChecker extends Thread {

	private JZADSearchActivity activity;

	// 构造方法，传入JZADSearchActivity实例
	public DfKeysChecker(JZADSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 从SharedPreferences中检查是否已获取默认关键词
		SharedPreferences userLoginInfo = JZADSearchActivity.getHostActivity(activity)
				.getSharedPreferences("jzad_30_userLogin", Context.MODE_PRIVATE);
		
		// 根据isGetDFkeys的值选择关键词的加载方式
		if (StringUtils.isUsable(userLoginInfo.getString("isGetDFkeys", ""))) {
			// Reached when the stored flag is any text except empty or "null" in any letter case.
			activity.loadLocalKeywords(); // 加载本地关键词
		} else {
			// A missing flag reads as the empty default, which isUsable rejects, so it lands here.
			activity.loadDefaultKeywords(); // 加载默认关键词
		}
	}
}
