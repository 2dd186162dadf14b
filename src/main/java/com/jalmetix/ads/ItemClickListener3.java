/*
 * Maps a tap on list positions 0 to 3 to a fixed ad type code. When StringUtils.isUsable accepts
 * that code, it opens the ad activity for it from the adapter's activity.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener3 implements AdapterView.OnItemClickListener {

	private BadgeListAdapter owner;
	
	public ItemClickListener3(BadgeListAdapter owner){
		
		this.owner = owner;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		String adType = "";
		// Positions 0, 1, 2 and 3 give 25, 26, 27 and 30; any other position leaves adType as the
		// empty string.
		if(position == 0){
			
			adType = "25";
		}else if(position == 1){
			
			adType = "26";
		}else if(position == 2){
			
			adType = "27";
		}else if(position == 3){
			
			adType = "30";
		}
		
		if(StringUtils.isUsable(adType)){
			AdUtils.openAdActivity(owner.activity, adType);
		}
	}

}
