/*
 * Image-loader callback for one favourite-row icon. When the download completes, the bitmap goes
 * through PushUtils.toRoundedBitmap and is set on the ImageView captured at construction. Start,
 * failure and cancel callbacks do nothing, leaving the adapter's placeholder in place.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class FavoriteIconLoadListener implements ImageLoadingListener {

    private FavoriteListAdapter host;

    private ImageView icon;

    FavoriteIconLoadListener(FavoriteListAdapter host, ImageView icon) {
        this.host = host;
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
