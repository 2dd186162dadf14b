/*
 * Holds the image view of one ad row together with the host screen it belongs to.
 */
package com.jalmetix.ads;

import android.widget.ImageView;

// 用来保存广告浏览界面中图片组件的容器类.
final class ImageViewHolder {
	//图片组件
	ImageView image;
	//从属的广告浏览界面.
	private AdListHost owner;
	ImageViewHolder(AdListHost owner){
		this.owner = owner;
	}
}
