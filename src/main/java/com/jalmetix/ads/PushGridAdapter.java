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
	/**
	 * mode picks the cell layout and tells BitmapLoadCallback where to search: "bigimgOFdetail"
	 * searches the grid, "bigimgOFdetailClick" the gallery.
	 */
	String mode;
	private ImageLoader2 imageLoader;
	private List bitmaps;
	private List imageViews;

	public PushGridAdapter(Activity paramActivity, List paramList,
			String paramString, GridView gv, JZADGallery fg) {
		this.activity = paramActivity;
		this.items = paramList;
		this.gridView = gv;
		this.gallery = fg;
		this.mode = paramString;
		this.imageLoader = new ImageLoader2(paramActivity);
		this.imageViews = new ArrayList();
		this.bitmaps = new ArrayList();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ImageViewHolder2 holder;
		View view;
		if (paramView == null) {
			holder = new ImageViewHolder2(this);
			GalleryItemViewFactory factory = new GalleryItemViewFactory();
			view = factory.createView(this.activity, this.mode);
			holder.image = factory.getImageView();
			view.setTag(holder);
		} else {
			view = paramView;
			holder = (ImageViewHolder2) paramView.getTag();    	
		}
		MenuItem2 entry = (MenuItem2) getItem(paramInt);
		String url = entry.getIconUrl();
		ImageView image = holder.image;
		// The URL tag lets the async callback find this image. A recycled view gets re-tagged, so
		// a late load for its old URL finds nothing.
		image.setTag(url);
		try {
			ImageLoader2 loader = this.imageLoader;
			BitmapLoadCallback callback = new BitmapLoadCallback(
					PushGridAdapter.this);
			SdkManager.getInstance();
			Bitmap bitmap = loader.getBitmap(url, "Icon_pushBigImg", callback);
			// A null bitmap means the image is not ready yet, so a gray placeholder shows until
			// the callback fills it in.
			if (bitmap == null) {
				Activity acti = this.activity;
				SdkManager.getInstance();
				image.setImageResource(PushUtils.getDrawableResId(acti, "jzad_30_button_gray"));
			} else {
				image.setImageBitmap(bitmap);
			}
			// One entry per image view, refreshed on every getView call and removed only in the
			// OutOfMemoryError branch below.
			int index = this.imageViews.indexOf(image);
			if (index >= 0) {
				this.bitmaps.set(index, bitmap);
			} else {
				this.imageViews.add(image);
				this.bitmaps.add(bitmap);
			}
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
			Activity acti = this.activity;
			List imageList = this.imageViews;
			List bList = this.bitmaps;
			SdkManager.getInstance();
			int i = imageList.size();
			for (int j = 0; j < i; j++) {
				ImageView iv = (ImageView) imageList.get(j);
				iv.setImageResource(PushUtils.getDrawableResId(acti, "jzad_30_button_gray"));
			}
			imageList.clear();
			int k = bList.size();
			for (int l = 0; l < k; l++) {
				Bitmap bmp = (Bitmap) bList.get(l);
				if (bmp != null) {
					bmp.recycle();
				}
			}
			bList.clear();
		}
		// FIT_XY stretches the image to the cell, ignoring aspect ratio.
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		return view;
	}
}
