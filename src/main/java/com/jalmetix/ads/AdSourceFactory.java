package com.jalmetix.ads;

import android.content.Context;

public final class AdSourceFactory {
	/**
	 * sourceType is fixed to "http", so this always returns an AdHttpService.
	 */
	public static RequestParams create(Context context){
		RequestParams source = null;
		String sourceType = "http";
		if("http".equals(sourceType)){
			source = new AdHttpService();
		}else if("test".equals(sourceType)){
			source = new AssetDataSource(context);
		}
		return source;
	}
}
