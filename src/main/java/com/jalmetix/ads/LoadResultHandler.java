/*
 * Runs on the handler's thread and turns load result codes into view and state changes on the
 * loading view. Code 33 marks the load as done, hides the spinner and reports "succ". Code -33
 * hides the spinner and reports "fail" only if no success has been seen yet. Code -333 clears the
 * success flag so a later failure is reported again.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

//用来处理广告加载返回的消息的处理器.
final class LoadResultHandler extends Handler
{
	private AdLoadingView owner;
	LoadResultHandler(AdLoadingView owner)
	{
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what == 33)
		{
			// 加载成功.
			owner.loaded = true;
			if(owner.loadingView != null)
				owner.loadingView.setVisibility(View.GONE);
			owner.notifyResult("succ");
		}
		else if (msg.what == -33)
		{
			if (owner.loadingView != null)
				owner.loadingView.setVisibility(View.GONE);
			// 尚未加载成功时通知失败.
			if(!owner.loaded) {
				String code = "" + msg.arg1;
				owner.notifyResult("fail");
			}
		}else if(msg.what == -333){
			// 重置加载状态.
			owner.loaded = false;
		}
	}
}
