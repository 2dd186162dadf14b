package com.valdelix.ui.freemake;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.valdelix.app.R;
import com.valdelix.app.net.background.SendMessageTask;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.InviteDao;
import com.valdelix.mzzq.data.Notice;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * My invites: the friends the member invited (t_my_invite, refreshed from the server, 100074)
 * with their open tasks; "通知" reminds one of them (SendMessageTask, 100079).
 */
public class MyInviteActivity extends Activity implements View.OnClickListener, Handler.Callback {
	private static final int LOADED = 100074;
	private List invites = new ArrayList();
	private InviteTaskAdapter adapter;
	private Handler handler = new Handler(this);
	private Notice notified;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.inviting_make_coin);
		TopActivity topBar = (TopActivity) findViewById(R.id.fm_activity_top);
		topBar.setTopTitle("我的邀请");
		topBar.setLeftBtnOnClickListener(this);
		ListView list = (ListView) findViewById(R.id.invite_list);
		list.setEmptyView(findViewById(R.id.invite_empty));
		adapter = new InviteTaskAdapter(this, this, invites);
		list.setAdapter(adapter);
		showInvites();
		new ListLoadTask(this, UrlConstants.userCenter100074Url, LOADED, handler).execute();
	}

	private void showInvites() {
		InviteDao dao = new InviteDao(this);
		invites.clear();
		invites.addAll(dao.listAllInvites());
		dao.logClosing();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (!(tag instanceof Notice)) {
			finish();
			return;
		}
		notified = (Notice) tag;
		LoadingDialog2 dialog = new LoadingDialog2(this);
		dialog.setMessage("正在通知...");
		new SendMessageTask(this, handler, dialog).execute(new String[] { notified.getTitle(), "1", "0" });
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == LOADED) {
			InviteDao dao = new InviteDao(this);
			dao.clearInvites();
			JSONArray data = (JSONArray) msg.obj;
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.optJSONObject(i);
				Notice invite = new Notice();
				invite.setCode(item.optString("cd"));
				invite.setSubtitle(item.optString("name"));
				invite.setTitle(item.optString("phone"));
				invite.setSummary(AppConfig.memberCode);
				invite.setDescription(item.optString("phone"));
				invite.setCount(InviteDao.NOT_SENT);
				invite.setLevel(item.optInt("taskCount"));
				invite.setTimestamp(System.currentTimeMillis());
				dao.insertInvite(invite);
			}
			dao.logClosing();
			showInvites();
		} else if (msg.what == 0 && notified != null) {
			notified.setCount(1);
			InviteDao dao = new InviteDao(this);
			dao.markSent(notified);
			dao.logClosing();
			UiTools.showToast(this, msg.obj == null ? "已通知" : msg.obj.toString());
		} else if (msg.obj != null) {
			UiTools.showToast(this, msg.obj.toString());
		}
		return true;
	}
}
