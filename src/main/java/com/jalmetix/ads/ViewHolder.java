/*
 * Holds a row's title, description and image views, plus the BadgeListAdapter that owns it.
 */
package com.jalmetix.ads;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder{
	
	TextView title;
	TextView desc;
	ImageView image;
	private BadgeListAdapter owner;
	
	ViewHolder(BadgeListAdapter owner){
		
		this.owner = owner;
	}
}
