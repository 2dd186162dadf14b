package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/************************************************************************
 * * 应用列表项图片加载异步监听
 ************************************************************************/

final class IconLoadListener implements ImageLoadingListener {
	/** 当前适配器 **/
	private RecommendListAdapter owner;
	/** 要补载入的图片 **/
	private ImageView imageView;

	/***********************************************************************
	 * * 构造函数
	 * @param i 当前适配器
	 * @param v 要补载入的图片
	 ***********************************************************************/

	IconLoadListener(RecommendListAdapter i, ImageView v) {
		// Image-loader callback for list icons. On completion it sets a rounded copy of the bitmap
		// on the view passed to the constructor. The callback's view argument is not used.
		owner = i;
		imageView = v;
	}

	/***********************************************************************
	 * * 开始加载事件
	 * @param imageUri 资源路径
	 * @param view 视图
	 ***********************************************************************/

	public final void onLoadingStarted(String imageUri, View view) {
	}

	/***********************************************************************
	 * * 加载失败事件
	 * @param imageUri 资源路径
	 * @param view 视图
	 * @param failReason 失败原因
	 ***********************************************************************/

	public final void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	/***********************************************************************
	 * * 完成加载事件
	 * @param imageUri 资源路径
	 * @param view 视图
	 * @param loadedImage 图片
	 ***********************************************************************/

	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Start, failure and cancel do nothing, so the view keeps its earlier image in those
		// cases. Only a completed load replaces it, and always with the rounded form.
		imageView.setImageBitmap(AdUtils.toRoundedBitmap(loadedImage));
	}

	/***********************************************************************
	 * * 取消加载事件
	 * @param imageUri 资源路径
	 * @param view 视图
	 ***********************************************************************/

	public final void onLoadingCancelled(String imageUri, View view) {
	}
}
