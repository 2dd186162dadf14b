package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/************************************************************************
 * * 应用列表项图片加载异步监听
 *************************************************************************/

final class ImageLoadListener implements ImageLoadingListener {
	/** 适配器 **/
	private RecommendListAdapter owner;
	/** 要加载的图片视图 **/
	private ImageView imageView;

	/***********************************************************************
	 * * 构造函数
	 * @param i 适配器
	 * @param v 要加载的图片视图
	 ***********************************************************************/

	ImageLoadListener(RecommendListAdapter i, ImageView v) {
		// Image-loader callback that puts a rounded copy of the loaded bitmap on the view given
		// here. The callback's own view argument is ignored.
		owner = i;
		imageView = v;
	}

	/***********************************************************************
	 * * 启动加载
	 * @param imageUri 路径
	 * @param view 视图
	 ***********************************************************************/

	public final void onLoadingStarted(String imageUri, View view) {

	}

	/***********************************************************************
	 * * 加载失败
	 * @param imageUri 路径
	 * @param view 视图
	 * @param failReason 失败原因
	 ***********************************************************************/

	public final void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	/***********************************************************************
	 * * 加载成功
	 * @param imageUri 路径
	 * @param view 视图
	 * @param loadedImage 位图
	 ***********************************************************************/

	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Only completion acts. Start, failure and cancel change nothing, so the view keeps
		// whatever image it already showed. The rounding is done by AdUtils on the loaded bitmap
		// before it is set.
		imageView.setImageBitmap(AdUtils.toRoundedBitmap(loadedImage));
	}

	/***********************************************************************
	 * * 取消加载
	 * @param imageUri 路径
	 * @param view 视图
	 ***********************************************************************/

	public final void onLoadingCancelled(String imageUri, View view) {

	}
}
