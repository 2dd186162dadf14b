/*
 * Feeds a HorizontalListView of gallery images whose items are URL strings. getView reuses row
 * views through ViewHolder, tags each ImageView with its URL and asks ImageCache for the bitmap,
 * passing a callback. A bitmap returned at once is shown directly; otherwise a placeholder appears
 * and BitmapTagCallback finds the row later by that tag.
 */
package com.valdelix.mzzq.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdelix.app.R;
import com.valdelix.app.net.background.ImageCache;
import com.valdelix.mzzq.ui.HorizontalListView;

import java.util.ArrayList;

public final class ImageAdapter  extends BaseAdapter {
	
    private ImageCache imageLoader;
    private Context context = null;
	private ArrayList items;
	/**
	 * Package-visible so BitmapTagCallback can search this list for a tagged ImageView.
	 */
	HorizontalListView listView;

    public ImageAdapter(Activity activity, HorizontalListView listView) {
    	this.context = activity;
    	this.listView = listView;
    	this.items = new ArrayList();
    	this.imageLoader = new ImageCache();
    }
	
	/**
	 * Replaces the list by reference; a null list gives a count of 0.
	 */
	public final void setItems(ArrayList items){
		this.items = items;
	}
	
	@Override
	public final int getCount(){
		return (items == null || items.size() <=0 ? 0: items.size());
	}
	
	@Override
	public final Object getItem(int position){
        return (items == null || items.size()<=0? null : items.get(position));
	}
	
	@Override
	public final long getItemId(int position){
		return position;
	}
	
	@Override
	public final View getView(int position,View convertView,ViewGroup parent){
        final String gallery = (String)items.get(position);
		ViewHolder viewHolder = null;
		View view;
        if(convertView ==null){
			view = LayoutInflater.from(this.context).inflate(R.layout.la_gallery_item, null);
			viewHolder = new ViewHolder(this);
            viewHolder.imageView = (ImageView)view.findViewById(R.id.gallery_item_pic);
			view.setTag(viewHolder);
		}else{ 
			view = convertView;
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// The tag is set before load because the callback looks the view up by it; a recycled row
		// takes its new URL, so a callback for its old URL finds nothing.
		viewHolder.imageView.setTag(gallery);
		Bitmap bitmap = this.imageLoader.load(gallery, new BitmapTagCallback(ImageAdapter.this));
		if (bitmap != null) {
            viewHolder.imageView.setImageBitmap(bitmap);
		} else {
			// Clears any bitmap left from the recycled row before showing the placeholder
			// background.
			viewHolder.imageView.setImageBitmap(null);
			viewHolder.imageView.setBackgroundResource(R.drawable.gallery_pic_background);
		}
		return view;
	}
}
