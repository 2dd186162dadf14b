package com.valdelix.ui.freemake;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.InviteDao;
import com.valdelix.mzzq.data.Notice;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My promotion: the member's invite link and the friends it brought (t_my_invite), with a button
 * to invite more.
 */
public class PromotionActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.mypromotion);
		TopActivity topBar = (TopActivity) findViewById(R.id.fm_activity_top);
		topBar.setTopTitle("我的推广");
		topBar.setLeftBtnOnClickListener(this);
		findViewById(R.id.promotion_invite_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.promotion_link)).setText(AppConfig2.shareMessage + " "
				+ AppConfig2.mobileBaseUrl + "?mbrCd=" + AppConfig.memberCode);
		InviteDao dao = new InviteDao(this);
		List rows = new ArrayList();
		for (Notice invite : dao.listAllInvites()) {
			Map row = new HashMap();
			row.put("name", CommonUtils.maskPhoneNumber(invite.getTitle()));
			row.put("tasks", invite.getLevel() + " 任务");
			rows.add(row);
		}
		dao.logClosing();
		ListView list = (ListView) findViewById(R.id.promotion_list);
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.mypromotion_item, new String[] { "name", "tasks" },
				new int[] { R.id.promotion_item_name, R.id.promotion_item_tasks }));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.promotion_invite_btn) {
			UiTools.startInvite(this, null);
		} else {
			finish();
		}
	}
}
