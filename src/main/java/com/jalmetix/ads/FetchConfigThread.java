package com.jalmetix.ads;

/** Sends the push heartbeat (push/alive/sendHeart.do) and hands the outcome to PushManager on its thread (MessageDispatcher). */
final class FetchConfigThread extends Thread {
	private PushManager manager;

	FetchConfigThread(PushManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		int status = manager.heartTagFailed;
		try {
			MenuResponse reply = AdResponseParser.reportHeartbeat(AdSourceFactory.create(manager.context).getSession(manager.context));
			if (reply != null && "100".equals(reply.getCode())) {
				status = manager.heartTag;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		manager.handler.sendEmptyMessage(status);
	}
}
