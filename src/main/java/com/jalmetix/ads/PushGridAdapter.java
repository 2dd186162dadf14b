/*
 * Shows one image per MenuItem2 in either a GridView or a JZADGallery, and the mode string picks
 * both the cell layout and which container BitmapLoadCallback searches. Each cell's image view is
 * tagged with its item's icon URL. When getBitmap returns null a gray placeholder is shown, and
 * the callback passed along can fill the view later by matching that tag. imageViews and bitmaps
 * are parallel lists that record the last bitmap shown in each view, so all of them can be
 * recycled when memory runs out.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalmetix.common.component.JZADGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:gallery适配器<br>
 */
public final class PushGridAdapter extends BaseAdapter {
	private PushUtils helper = new PushUtils();
	Activity activity;
	GridView gridView;
	JZADGallery gallery;
	List items;
	String mode;
	private ImageLoader2 imageLoader;
	private List bitmaps;
	private List imageViews;

	public PushGridAdapter(Activity activity, List items,
			String mode, GridView gv, JZADGallery fg) {
		this.activity = activity;
		this.items = items;
		this.gridView = gv;
		this.gallery = fg;
		this.mode = mode;
		this.imageLoader = new ImageLoader2(activity);
		this.imageViews = new ArrayList();
		this.bitmaps = new ArrayList();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder2 holder;
		View view;
		// A cell is built only when no recycled view is given, and its holder is stored as the
		// view's tag; a recycled view is assumed to come from this adapter and carry such a
		// holder.
		if (convertView == null) {
			holder = new ImageViewHolder2(this);
			GalleryItemViewFactory factory = new GalleryItemViewFactory();
			view = factory.createView(this.activity, this.mode);
			holder.image = factory.getImageView();
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ImageViewHolder2) convertView.getTag();    	
		}
		MenuItem2 entry = (MenuItem2) getItem(position);
		String url = entry.getIconUrl();
		ImageView image = holder.image;
		// The tag is reset on every bind, so a recycled cell matches only its current URL.
		image.setTag(url);
		try {
			BitmapLoadCallback callback = new BitmapLoadCallback(
					PushGridAdapter.this);
			SdkManager.getInstance();
			Bitmap bitmap = this.imageLoader.getBitmap(url, "Icon_pushBigImg", callback);
			if (bitmap == null) {
				SdkManager.getInstance();
				image.setImageResource(PushUtils.getDrawableResId(this.activity, "jzad_30_button_gray"));
			} else {
				image.setImageBitmap(bitmap);
			}
			// One entry per image view, refreshed on every getView call and removed only in the
			// OutOfMemoryError branch below.
			int index = this.imageViews.indexOf(image);
			// indexOf finds a view by equality, which for views is identity, so an index points at
			// the same slot in both lists.
			if (index >= 0) {
				this.bitmaps.set(index, bitmap);
			} else {
				this.imageViews.add(image);
				this.bitmaps.add(bitmap);
			}
		} catch (OutOfMemoryError error) {
			// Every tracked view is reset to the placeholder before its bitmap is recycled, so no
			// view keeps drawing a recycled bitmap; both lists then start empty.
			error.printStackTrace();
			SdkManager.getInstance();
			int i = this.imageViews.size();
			for (int j = 0; j < i; j++) {
				ImageView iv = (ImageView) this.imageViews.get(j);
				iv.setImageResource(PushUtils.getDrawableResId(this.activity, "jzad_30_button_gray"));
			}
			this.imageViews.clear();
			int k = this.bitmaps.size();
			for (int l = 0; l < k; l++) {
				Bitmap bmp = (Bitmap) this.bitmaps.get(l);
				if (bmp != null) {
					bmp.recycle();
				}
			}
			this.bitmaps.clear();
		}
		// Applied on every path, including after an out-of-memory reset.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return view;
	}
}
