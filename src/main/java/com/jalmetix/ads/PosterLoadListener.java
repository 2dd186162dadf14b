package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/************************************************************************
 * * 应用列表项图片加载异步监听
 ************************************************************************/

final class PosterLoadListener implements ImageLoadingListener {
	/** 适配器 **/
	private RecommendListAdapter owner;
	/** 图片容器 **/
	private ImageView imageView;

	/***********************************************************************
	 * * 构造函数
	 * @param i 适配器
	 * @param iv 图片容器
	 ***********************************************************************/

	PosterLoadListener(RecommendListAdapter i, ImageView iv) {
		// Image-loader callback for poster images. When loading finishes it sets a rounded copy on
		// the view given to the constructor, not the callback's view argument.
		owner = i;
		imageView = iv;
	}

	/***********************************************************************
	 * * 加载开始事件
	 * @param imageUri 路径
	 * @param view 视图
	 ***********************************************************************/

	public final void onLoadingStarted(String imageUri, View view) {
	}

	/***********************************************************************
	 * * 加载失败事件
	 * @param imageUri 路径
	 * @param view 视图
	 * @param failReason 原因
	 ***********************************************************************/

	public final void onLoadingFailed(String imageUri, View view,FailReason failReason) {
	}

	/***********************************************************************
	 * * 加载完成事件
	 * @param imageUri 路径
	 * @param view 视图
	 * @param loadedImage 加载的位图
	 ***********************************************************************/

	public final void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
		// Failure, cancel and start leave the view untouched, so it keeps the previous image. Only
		// a finished load replaces it, and always with the rounded bitmap from AdUtils.
		imageView.setImageBitmap(AdUtils.toRoundedBitmap(loadedImage));
	}

	/***********************************************************************
	 * * 取消加载事件
	 * @param imageUri 路径
	 * @param view 视图
	 ***********************************************************************/

	public final void onLoadingCancelled(String imageUri, View view) {
	}
}
