/*
 * Turns call log cursors into rows for a CallLogDetailActivity. Token 1 rebuilds activity.callLogs
 * from every cursor row as a map of type, number, relative date, duration or cost text, icon and
 * id, then tells the activity that loading is done. Token 3 reads a number from the first row and
 * asks the activity for its display name. The cursor is closed after either branch, and also for
 * any other token.
 */
package com.valdelix.ui.call;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import java.util.HashMap;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.util.CommonUtils;

/**
 * 用于查询通话记录具体项的数据库
 * 
 */
final class CallLogDetailQueryHandler extends AsyncQueryHandler {

	private CallLogDetailActivity activity;
	
	public CallLogDetailQueryHandler(CallLogDetailActivity activity,
			ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
		switch (token) {
		case 1:
			if (cursor != null) {
				int count = cursor.getCount();
				String startNumber = "CallLogDetail--------------------onQueryComplete.count/"+count;
				CallLogDetailActivity.setCallLogCount(activity, count);
				if (activity.callLogs != null && activity.callLogs.size() > 0) {
					activity.callLogs.clear();
				}
				// Column order is fixed: 0 type, 1 number, 2 date in milliseconds, 3 duration, 5
				// id; columns 2 and 3 must parse as longs or the parse throws.
				while(cursor.moveToNext()) {
					int ty = cursor.getInt(0);
					String tempNumber = cursor.getString(1);
					long newDate = Long.parseLong(cursor.getString(2));
					String dt = CommonUtils.formatRelativeTime(newDate);
					long tempTime = Long.valueOf(cursor.getString(3));
					String _id = cursor.getString(5);
					// 创建一个Hash对象
					HashMap<String, Object> item = new HashMap<String, Object>(7);
					item.put("ty", ty);
					// The phoneQueryMode test runs first, so it wins over the fixed type checks.
					// Every branch but the missed-call one scales the duration by 1000, e.g. 65
					// becomes 65000 before calculateCost and formatDuration.
					if (ty == AppConfig2.phoneQueryMode) {// 有话费计算
						tempTime = tempTime * 1000;
						String cost = CommonUtils.calculateCost(tempTime, ty);
						item.put("sm", cost + "元");
						item.put("ct", R.drawable.call_log_incoming );
					} else if (ty == 2) {
						tempTime = tempTime * 1000;
						item.put("ct", R.drawable.call_log_incoming );
					} else if (ty == 1) {
						tempTime = tempTime * 1000;
						item.put("ct", R.drawable.call_log_outgoing );
					} else if (ty == 3) {// 未接来电
						item.put("du", "未接来电");
						item.put("ct", R.drawable.call_log_missed );
					} else {
						tempTime = tempTime * 1000;
						item.put("ct", R.drawable.call_log_outgoing );
					}
					if (tempNumber == null || tempNumber.equals("-1")) {
						tempNumber = "未知";
					}
					item.put(CallLogActivity.defaultText, tempNumber);
					item.put("dt", dt);
					String spendTime = "CL spendTime------------------->" + tempTime;
					// Only the missed-call branch sets du earlier, so those rows keep the 未接来电
					// text instead of a duration.
					if (item.get("du") == null) {
						item.put("du", "时长  " + CommonUtils.formatDuration(tempTime));
					}
					item.put("cdl", newDate);
					item.put("_id", _id);
					activity.callLogs.add(item);
					activity.callLogAdapter.notifyDataSetChanged();
				}
				CallLogDetailActivity.onCallLogsLoaded(activity);
				activity.active = true;
			}
			break;
		case 3: {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String telNum = cursor.getString(0);
					if (!CommonUtils.isNullOrEmpty(telNum)) {
						
						CallLogDetailActivity.queryDisplayName(activity,telNum);
						
					}
					// This break leaves the loop after the first row, so only one number is looked
					// up.
					break;
				}
			}
			break;
		}
		}
		if (cursor != null) {
			cursor.close();
		}
	}
};
