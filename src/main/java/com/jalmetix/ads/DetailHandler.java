/*
 * Turns result codes from background loads into calls on the detail view: 22 and 11 apply the "db"
 * or "service" state, with 22 also setting cacheMode to 1; -22 clears cacheMode and loads comment
 * data; -11 reloads only when cacheMode is 0 and reports a failed load-more; 33 and -33 report
 * load-more success or failure.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler {
	
	private PushDetailView owner = null;
	
	DetailHandler(PushDetailView paramPushDetailView) {
		this.owner = paramPushDetailView;
	}
	
	@Override
	public final void handleMessage(Message msg) {   
		 if (msg.what == 22) {
			owner.cacheMode = 1;
			owner.applyState("db");
		} else if (msg.what == -22) {
			owner.cacheMode = 0;		
			owner.loadCommentData();
		} else if (msg.what == 11) {
			owner.applyState("service");
		} else if (msg.what == -11) {
			if (owner.cacheMode == 0) {					
				owner.loadCommentData();
			}
			PushDetailView.onLoadMoreResult(owner, "fail");
		} else if (msg.what == 33) {
			PushDetailView.onLoadMoreResult(owner, "succ");
		} else if (msg.what == -33) {
			PushDetailView.onLoadMoreResult(owner, "fail");
		}
	}
	
}
