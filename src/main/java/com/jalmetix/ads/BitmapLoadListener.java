/*
 * Image-loader callback that shows the loaded bitmap, rounded by PushUtils.toRoundedBitmap, in the
 * owning DownloadTask's app icon view; start, failure and cancel do nothing.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class BitmapLoadListener implements ImageLoadingListener {
    private DownloadTask page;

    BitmapLoadListener(DownloadTask holder) {
        this.page = holder;
    }

    public final void onLoadingStarted(String s, View view) {
    }

    public final void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    /**
     * Only this callback writes the icon, so after a failed or cancelled load the view keeps
     * whatever it showed before.
     */
    public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
        page.appIconView.setImageBitmap(PushUtils.toRoundedBitmap(bitmap));// 设置广告图标
    }

    public final void onLoadingCancelled(String s, View view) {
    }
}
