/*
 * Highlights the page indicator dot for the selected gallery item, wrapping the item position by
 * the number of dots.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

public final class PageIndicatorListener implements AdapterView.OnItemSelectedListener{
	private Context context;
	private ImageView[] indicators;
	private PushUtils utils = new PushUtils();

	public PageIndicatorListener(Context context,ImageView[] indicators){
		this.context = context;
		this.indicators = indicators;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		if(indicators!=null){
			int len = indicators.length;
			// Each pass reapplies the focused drawable at position % length and resets every other
			// dot, so 3 dots and position 7 focus dot 1; the resource ids are looked up by name on
			// every pass.
			for (int j = 0; j < len; j++) {
				int drawableFocus = PushUtils.getDrawableResId(context, "jzad_30_icon_page_indicator_focused");
				indicators[position%indicators.length].setBackgroundResource(drawableFocus);
				if(position%indicators.length!=j){
					int drawable = PushUtils.getDrawableResId(context, "jzad_30_icon_page_indicator");
					indicators[j].setBackgroundResource(drawable);
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
