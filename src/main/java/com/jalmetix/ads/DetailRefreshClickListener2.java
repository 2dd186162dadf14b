/*
 * Click listener that, like the other refresh listener, calls refresh on the owning detail view on
 * any tap.
 */
package com.jalmetix.ads;

import android.view.View;

final class DetailRefreshClickListener2 implements View.OnClickListener {
	
	private PushDetailView owner = null;
	
	DetailRefreshClickListener2(PushDetailView paramPushDetailView) {
		this.owner = paramPushDetailView;
	}
	
	@Override
	public final void onClick(View view)
    {
	  owner.refresh();
    }
	
}
