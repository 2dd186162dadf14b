/*
 * Receives image-loader callbacks for one app-list icon. When a download completes, the bitmap
 * goes through PushUtils.toRoundedBitmap and the result is set on the ImageView given at
 * construction. Start, failure and cancel callbacks do nothing, so after a failure the placeholder
 * set by the adapter stays.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class AdIconLoadListener implements ImageLoadingListener {

    private AppListAdapter adapter;

    private ImageView icon;

    AdIconLoadListener(AppListAdapter adapter, ImageView icon) {
        this.adapter = adapter;
        this.icon = icon;
    }

    public final void onLoadingCancelled(String imageUri, View view) {
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap image) {
        image = PushUtils.toRoundedBitmap(image);
        this.icon.setImageBitmap(image);
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public final void onLoadingStarted(String imageUri, View view) {
    }
}
