package com.jalmetix.ads;

import android.content.Context;

import com.jalmetix.common.service.JZADSetupBC;

import java.util.List;

/** An advertised app was removed: marks its download as downloaded again (4) and sends the report. */
public final class AdLogType4Thread extends AdLogType2Thread {

	public AdLogType4Thread(JZADSetupBC receiver, MenuLoader db, StringBuffer packageName, Context context,
			List<ReportData> reports) {
		super(receiver, db, packageName, context, reports, 4);
	}
}
