/*
 * Image-loader callback that shows a downloaded icon in rounded form in the image view given at
 * construction.
 */
package com.jalmetix.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ImageLoadListener2 implements ImageLoadingListener
{
    private ExpandableAppAdapter adapter;
    private ImageView imageView;

    ImageLoadListener2(ExpandableAppAdapter paramExpandableAppAdapter, ImageView paramImageView)
    {
        this.adapter = paramExpandableAppAdapter;
        this.imageView = paramImageView;
    }

    /**
     * Cancel, failure and start are ignored, so on those events the view keeps whatever image it
     * already had.
     */
    public final void onLoadingCancelled(String paramString, View paramView)
    {
    }

    public final void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap)
    {
        // The loader's bitmap goes through the rounding helper, and the rounded result replaces
        // the view's current image.
        this.imageView.setImageBitmap(PushUtils.toRoundedBitmap(paramBitmap));
    }

    public final void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason)
    {
    }

    public final void onLoadingStarted(String paramString, View paramView)
    {
    }
}
