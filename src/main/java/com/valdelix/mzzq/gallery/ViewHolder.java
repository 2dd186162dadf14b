/*
 * Per-row holder that caches the ImageView so recycled rows skip findViewById; ImageAdapter stores
 * it as the row view's tag.
 */
package com.valdelix.mzzq.gallery;

import android.widget.ImageView;

final class ViewHolder {
	
	ImageView imageView;
	
    private ImageAdapter adapter = null;
	
	ViewHolder(ImageAdapter ia){
		this(ia,(byte)0);
	}
	
	private ViewHolder(ImageAdapter ia,byte b){
		this.adapter = ia;
		this.imageView = null;
	}

}
