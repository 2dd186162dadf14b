/*
 * Feeds MenuItem2 images to a JZADGallery, where each row is one ImageView built by
 * GalleryItemViewFactory for the given mode. The mode string also picks the loading path.
 * "bigimgOFdetail" uses Universal Image Loader with a disc cache and a 100 ms fade. The two click
 * modes use ImageLoader2 with a callback that finds the view by its URL tag. The gallery, items
 * and activity fields are read by those callbacks and the click listeners.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalmetix.common.component.JZADGallery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public final class ImageGalleryAdapter extends BaseAdapter {
	Activity activity;
	List items;
	JZADGallery gallery;
	private String mode;
	private ImageLoader2 imageFetcher;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private PushUtils pushUtils = new PushUtils();

	public ImageGalleryAdapter(Activity activity, List detailitems, String mode, JZADGallery detailGallery, ImageLoader2 imagefetcher) {
		this.activity = activity;
		items = detailitems;
		gallery = detailGallery;
		this.mode = mode;
		this.imageFetcher = imagefetcher;
		displayOptions = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(false).displayer(new FadeInBitmapDisplayer(100)).build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Only calls imageFetcher.release(), skipping a null fetcher; the item list and imageLoader
	 * are untouched.
	 */
	public final void refresh() {
		if (imageFetcher != null) {
			imageFetcher.release();
		}
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		// A null list or an out-of-range position finishes the activity and returns a new
		// MenuItem2 instead of throwing.
		if ((items != null) && (items.size() > position)) {

			return items.get(position);
		}
		activity.finish();
		return new MenuItem2();
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		ImageViewHolder3 holder = null;
		if (convertView == null) {
			holder = new ImageViewHolder3(this);
			GalleryItemViewFactory galleryItem = new GalleryItemViewFactory();
			itemView = galleryItem.createView(activity, mode);
			holder.imageView = galleryItem.getImageView();

			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (ImageViewHolder3) convertView.getTag();
		}

		// The URL tag lets the image callbacks find this view through findViewWithTag. A recycled
		// view re-tagged to another URL does not receive an older request's bitmap.
		String imgUrl = ((MenuItem2) this.getItem(position)).getImageUrl();
		ImageView tempimg = holder.imageView;
		tempimg.setTag(imgUrl);
		SdkManager.getInstance();
		tempimg.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_icon_bigimg"));
		tempimg.setScaleType(ImageView.ScaleType.FIT_XY);

		// In the ImageLoader2 modes, a non-null return from getBitmap is shown at once. In the
		// bigimgOFdetail mode, and for any other mode, bitmap stays null, so the placeholder is
		// set again after the dispatch.
		Bitmap bitmap = null;
		try {
			if (mode.equals("bigimgOFdetail")) {
				imageLoader.displayImage(imgUrl, tempimg, displayOptions);
			} else if (mode.equals("bigimgOFdetailClick")) {
				bitmap = imageFetcher.getBitmap(imgUrl, "Icon_bigImg",
						new DetailImageCallback(this));
			} else if (mode.equals("bigimgOF_RecomClick")) {
				bitmap = imageFetcher.getBitmap(imgUrl,
						"Icon_bigImgBig_Recom", new RecomImageCallback(this));
			}
			
			if (bitmap == null) {
				tempimg.setImageResource(PushUtils.getDrawableResId(activity, "jzad_30_icon_bigimg"));
			} else {
				tempimg.setImageBitmap(bitmap);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return itemView;
	}
}
