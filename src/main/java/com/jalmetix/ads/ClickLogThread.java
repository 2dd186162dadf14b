package com.jalmetix.ads;

import android.content.Context;

import com.jalmetix.common.service.JZADSetupBC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A pushed app (click type 4001) was installed and started: sends its activation report (3). */
public final class ClickLogThread extends Thread {
	private JZADSetupBC receiver;
	private HashMap<String, String> download;
	private Context context;

	public ClickLogThread(JZADSetupBC receiver, HashMap<String, String> download, Context context) {
		this.receiver = receiver;
		this.download = download;
		this.context = context;
	}

	@Override
	public final void run() {
		ReportData report = new ReportData();
		report.setClickType(download.get("clicktype"));
		report.setActionType("3");
		report.setReqId(download.get("reqid"));
		report.setAdId(download.get("adid"));
		report.setMenuId(download.get("menuid"));
		report.setRecomId(download.get("p_recomid"));
		report.setKeyId(download.get("keyid"));
		report.setInId(download.get("inid"));
		List<ReportData> reports = new ArrayList<ReportData>();
		reports.add(report);
		PushUtils.fetchAds(context, reports);
	}
}
