/*
 * Click listener that calls refresh on the owning detail view whenever the bound view is tapped.
 */
package com.jalmetix.ads;

import android.view.View;

final class DetailRefreshClickListener implements View.OnClickListener {
	
	private PushDetailView owner = null;
	
	DetailRefreshClickListener(PushDetailView paramPushDetailView) {
		this.owner = paramPushDetailView;
	}
	
	@Override
	public final void onClick(View view)
    {
	  owner.refresh();
    }
	
}
