/*
 * Click listener that finishes the owning detail view's activity on any tap.
 */
package com.jalmetix.ads;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
	
	private PushDetailView owner = null;
	
    FinishClickListener2(PushDetailView paramPushDetailView) {
    	this.owner = paramPushDetailView;
	}
	
	@Override
	public final void onClick(View paramView) {
		owner.activity.finish();
	}
	
}
