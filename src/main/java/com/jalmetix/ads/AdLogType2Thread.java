package com.jalmetix.ads;

import android.content.Context;

import com.jalmetix.common.service.JZADSetupBC;

import java.util.List;

/** An advertised app was installed: marks its download installed (2) and sends the report. */
public class AdLogType2Thread extends Thread {
	private JZADSetupBC receiver;
	private MenuLoader db;
	private StringBuffer packageName;
	private Context context;
	private List<ReportData> reports;
	private final int status;

	public AdLogType2Thread(JZADSetupBC receiver, MenuLoader db, StringBuffer packageName, Context context,
			List<ReportData> reports) {
		this(receiver, db, packageName, context, reports, 2);
	}

	AdLogType2Thread(JZADSetupBC receiver, MenuLoader db, StringBuffer packageName, Context context,
			List<ReportData> reports, int status) {
		this.receiver = receiver;
		this.db = db;
		this.packageName = packageName;
		this.context = context;
		this.reports = reports;
		this.status = status;
	}

	@Override
	public final void run() {
		db.updateSetupStatus(packageName.toString(), status);
		PushUtils.fetchAds(context, reports);
		reports.clear();
	}
}
