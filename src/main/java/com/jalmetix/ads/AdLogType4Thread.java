package com.jalmetix.ads;

import android.content.Context;

import com.jalmetix.common.service.JZADSetupBC;

import java.util.List;

/** An advertised app was removed: marks its download as downloaded again (4) and sends the report. */
public final class AdLogType4Thread extends Thread {
	private JZADSetupBC receiver;
	private MenuLoader db;
	private StringBuffer packageName;
	private Context context;
	private List<ReportData> reports;

	public AdLogType4Thread(JZADSetupBC receiver, MenuLoader db, StringBuffer packageName, Context context,
			List<ReportData> reports) {
		this.receiver = receiver;
		this.db = db;
		this.packageName = packageName;
		this.context = context;
		this.reports = reports;
	}

	@Override
	public final void run() {
		db.updateSetupStatus(packageName.toString(), 4);
		PushUtils.fetchAds(context, reports);
		reports.clear();
	}
}
