package com.jalmetix.ads;

/** Fetches the push ads (push/ads/new/getPushAds.do) and hands the outcome to PushManager on its thread (MessageDispatcher). */
final class FetchAdThread extends Thread {
	private PushManager manager;

	FetchAdThread(PushManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		int status = manager.statusFailed;
		try {
			String serviceTime = manager.context.getSharedPreferences("jzad_30_PushGetData", 0).getString("servicetime", "");
			manager.pendingResponse = AdResponseParser.parsePushAd(manager.context,
					AdSourceFactory.create(manager.context).parseResponse(manager.context, serviceTime));
			if (manager.pendingResponse != null && "100".equals(manager.pendingResponse.getCode())) {
				status = manager.statusGotData;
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
