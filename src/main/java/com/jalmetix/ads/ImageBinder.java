/*
 * Image-load callback that puts each finished bitmap on the ImageView in the detail layout that
 * carries the same tag, and skips it when no view has that tag or the bitmap is null.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片异步加载回调
 *
 */
final class ImageBinder implements ImageLoadCallback{

	private PushDialogHost host;

	ImageBinder(PushDialogHost host) {
		this.host = host;
	}

	/**
	 * 将加载完成的图片设置到带对应tag的ImageView上
	 */
	public final void onBitmapLoaded(Bitmap bitmap,
			String tag) {
		// 设置图片
		ImageView iv = (ImageView) host.detailLayout.findViewWithTag(tag);
		if ((iv != null) && (bitmap != null)) {
			iv.setImageBitmap(bitmap);
		}
	}
}
