/*
 * Handles the reload button on the error view: hides the error view, shows the spinner, then
 * reloads the data on a `ReloadThread2`.
 */
package com.jalmetix.ads;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
	final AdLoadingView owner;
	ReloadClickListener2(AdLoadingView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.errorView.setVisibility(View.GONE);
	    owner.loadingView.setVisibility(View.VISIBLE);
		// 在新线程中重新加载数据.
		new ReloadThread2(this).start();
	}
}
