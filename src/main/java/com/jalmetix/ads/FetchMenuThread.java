package com.jalmetix.ads;

/** Fetches the push rule (push/rule/new/getPushRule.do) and hands the outcome to PushManager on its thread (MessageDispatcher). */
final class FetchMenuThread extends Thread {
	private PushManager manager;

	FetchMenuThread(PushManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		int status = manager.statusNone;
		try {
			manager.pendingResponse = AdResponseParser.parsePushConfig(manager.context,
					AdSourceFactory.create(manager.context).buildSignature(manager.context));
			if (manager.pendingResponse != null && "100".equals(manager.pendingResponse.getCode())
					&& manager.pendingResponse.getConfigItem() != null) {
				status = manager.statusSuccess;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (manager.pendingResponse == null) {
			manager.pendingResponse = new MenuResponse();
		}
		manager.handler.sendEmptyMessage(status);
	}
}
