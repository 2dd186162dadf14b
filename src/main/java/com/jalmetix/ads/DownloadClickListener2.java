/*
 * Load-more handler that acts only when the owner's loading flag is 1: it shows a waiting message
 * on the button, makes the progress bar visible and calls start2 on the owner.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.Button;

final class DownloadClickListener2  implements View.OnClickListener {
	
	private PushDetailView owner = null;
	
	DownloadClickListener2(PushDetailView paramPushDetailView) {
		this.owner = paramPushDetailView;
	}
	
	@Override
	public final void onClick(View view) {
      if (this.owner.loading == 1)
      {
        Button button = this.owner.loadMoreButton;
        SdkManager.getInstance();
        button.setText("一小波数据正在靠近……");
        this.owner.loadMoreBar.setVisibility(View.VISIBLE);
        this.owner.start2();
      }
    }
	
}
