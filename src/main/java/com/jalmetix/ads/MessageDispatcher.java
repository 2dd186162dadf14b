/*
 * Routes messages to PushManager's config, data or heartbeat result method by comparing
 * message.what with the manager's status fields. The earlier check wins if two fields share a
 * value, and unmatched codes are ignored.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;

/**
 * 消息分发处理
 */
final class MessageDispatcher extends Handler {
	
	private PushManager owner;

	MessageDispatcher(PushManager state){
		this.owner = state;
	}
	
	/**
	 * 按消息类型分发给对应的结果处理方法
	 */
	public final void handleMessage(Message message) {
		if ((message.what == owner.statusSuccess) || (message.what == owner.statusNone)) {
			owner.onConfigResult(message.what);
		} else if ((message.what == owner.statusGotData) || (message.what == owner.statusFailed)) {
			owner.onDataResult(message.what);
		} else if ((message.what == owner.heartTag) || (message.what == owner.heartTagFailed)) {
			owner.onHeartResult(message.what);
		}
	}
}
