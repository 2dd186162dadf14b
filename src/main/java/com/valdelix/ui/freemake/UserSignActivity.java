package com.valdelix.ui.freemake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.UiTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The week's daily sign-ins: SignRecordTask loads them from the server (100076) and
 * showSignRecords marks each signed day of the server's current week, Monday first.
 */
public class UserSignActivity extends Activity implements View.OnClickListener {
	private static final int[] DAY_IDS = { R.id.sign_day_1, R.id.sign_day_2, R.id.sign_day_3,
			R.id.sign_day_4, R.id.sign_day_5, R.id.sign_day_6, R.id.sign_day_7 };

	/** The server's time of the last answer, "yyyy-MM-dd HH:mm:ss", or empty. */
	String serverTime;
	/** The sign-in times the server holds, same format. */
	List signTimes = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.usersign);
		TopActivity topBar = (TopActivity) findViewById(R.id.fm_activity_top);
		topBar.setTopTitle("每日签到");
		topBar.setLeftBtnOnClickListener(this);
		showSignRecords();
		new SignRecordTask(this, this).execute();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	private static String dayOf(String time) {
		return time == null || time.length() < 10 ? "" : time.substring(0, 10);
	}

	void showSignRecords() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar day = Calendar.getInstance();
		try {
			if (serverTime != null && serverTime.length() >= 10) {
				day.setTime(format.parse(dayOf(serverTime)));
			}
		} catch (Exception e) {
			day.setTime(new Date());
		}
		// back to this week's Monday
		int fromMonday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		day.add(Calendar.DAY_OF_MONTH, -fromMonday);
		int signed = 0;
		for (int i = 0; i < DAY_IDS.length; i++) {
			String date = format.format(day.getTime());
			boolean done = false;
			for (Object time : signTimes) {
				done |= date.equals(dayOf((String) time));
			}
			TextView dayView = (TextView) findViewById(DAY_IDS[i]);
			dayView.setText(date.substring(5) + (done ? "\n已签" : "\n未签"));
			dayView.setBackgroundResource(done ? R.drawable.sign_box_success : R.drawable.sign_box);
			if (done) {
				signed++;
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		((TextView) findViewById(R.id.sign_count)).setText("本周已签到 " + signed + " 天");
	}
}
