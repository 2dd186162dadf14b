package com.valdelix.ui.freemake;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlarel.aadddtn0217.AdManager;
import com.valdelix.app.R;
import com.valdelix.app.net.background.ClaimTaskTask;
import com.valdelix.app.net.background.SendMessageTask;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.AccountInfo;
import com.valdelix.mzzq.data.AddressBookDao;
import com.valdelix.mzzq.data.AddressBookRecord;
import com.valdelix.mzzq.data.AppDao;
import com.valdelix.mzzq.data.InviteDao;
import com.valdelix.mzzq.data.Notice;
import com.valdelix.mzzq.data.TaskDao;
import com.valdelix.mzzq.data.TaskRecord;
import com.valdelix.mzzq.ui.AppsMakeCoinItemView;
import com.valdelix.mzzq.ui.BaseLinearLayout;
import com.valdelix.mzzq.ui.InviteMakeCoinItemView;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The earn-coins page of the free-make frame: daily sign-in, share, my invites, the offer wall,
 * apps to install for coins (t_apps, from the server), a task to claim (t_task, from the server),
 * invitees to remind of their tasks and contacts to invite.
 */
public class MakeCoinActivity extends BaseLinearLayout implements View.OnClickListener, Handler.Callback {
	/** The daily sign-in is the task of this code (ClaimTaskTask, 100078). */
	static final String SIGN_TASK = "SIGN";
	private static final int APPS = 100080;
	private static final int TASKS = 100077;
	private static final int[] CLICK_IDS = { R.id.make_coin_sign_btn, R.id.make_coin_share_btn,
			R.id.make_coin_invite_btn, R.id.make_coin_wall_btn, R.id.make_coin_task_btn };

	Context context;
	/** Tells the coins the offer wall's reward gave (GiveMoneyTask via RewardListener). */
	Handler handler;
	private Handler listHandler = new Handler(this);
	private boolean bound;
	private AdManager adManager;
	private TaskRecord task;

	public MakeCoinActivity(Context context) {
		super(context);
		this.context = context;
	}

	public MakeCoinActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!bound) {
			bound = true;
			for (int i = 0; i < CLICK_IDS.length; i++) {
				findViewById(CLICK_IDS[i]).setOnClickListener(this);
			}
		}
	}

	@Override
	public void onCreate(Intent intent) {
		handler = new ExchangeResultHandler(this);
		new ListLoadTask(context, UrlConstants.thirdCenter100080Url, APPS, listHandler).execute();
		new ListLoadTask(context, UrlConstants.userCenter100077Url, TASKS, listHandler).execute();
	}

	@Override
	public void onShow(Intent intent) {
		showApps();
		showTask();
		showInvites();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		switch (v.getId()) {
		case R.id.make_coin_sign_btn:
			new ClaimTaskTask(context, new SignResultHandler(this)).execute(new String[] { SIGN_TASK });
			return;
		case R.id.make_coin_share_btn:
			UiTools.launchActivity(context, ShareMakeCoinActivity.class, null);
			return;
		case R.id.make_coin_invite_btn:
			UiTools.launchActivity(context, MyInviteActivity.class, null);
			return;
		case R.id.make_coin_wall_btn:
			if (adManager == null) {
				adManager = new AdManager(context, "", "", AppConfig.memberCode, new RewardListener(this));
				adManager.connect();
			}
			adManager.showOffers();
			return;
		case R.id.make_coin_task_btn:
			if (task != null) {
				new ClaimTaskTask(context, listHandler).execute(new String[] { task.getName() });
			}
			return;
		default:
			break;
		}
		LoadingDialog2 dialog = null;
		if (!(tag instanceof AccountInfo)) {
			dialog = new LoadingDialog2(context);
			dialog.setMessage("正在发送...");
		}
		if (tag instanceof AccountInfo) {
			Bundle b = new Bundle();
			b.putSerializable(AppDetailActivity.EXTRA_KEY, (AccountInfo) tag);
			UiTools.launchActivity(context, AppDetailActivity.class, b);
		} else if (tag instanceof Notice) {
			new SendMessageTask(context, new SendResultHandler(this), dialog)
					.execute(new String[] { ((Notice) tag).getTitle(), "1", "0" });
		} else if (tag instanceof AddressBookRecord) {
			AddressBookRecord record = (AddressBookRecord) tag;
			new SendMessageTask(context, new AddressBookHandler(this, record), dialog)
					.execute(new String[] { record.getPhone(), "0", "0" });
		}
	}

	/**
	 * The contact was invited: its row gives way to another contact.
	 */
	void replaceAddressBook(AddressBookRecord record) {
		UiTools.showToast(context, "邀请已发送给 " + record.getName());
		LinearLayout invites = (LinearLayout) findViewById(R.id.make_coin_invites);
		for (int i = invites.getChildCount() - 1; i >= 0; i--) {
			InviteMakeCoinItemView row = (InviteMakeCoinItemView) invites.getChildAt(i);
			if (row.findViewById(R.id.action_btn).getTag() == record) {
				invites.removeViewAt(i);
			}
		}
		List others = new AddressBookDao(context).queryRandomMembers(0, 1);
		for (Object other : others) {
			if (!((AddressBookRecord) other).getPhone().equals(record.getPhone())) {
				addInviteRow(((AddressBookRecord) other).getName(), "邀请", other);
			}
		}
	}

	private void addInviteRow(String name, String action, Object tag) {
		InviteMakeCoinItemView row = new InviteMakeCoinItemView(context);
		row.setName(name);
		((TextView) row.findViewById(R.id.action_btn)).setText(action);
		row.setBtnTag(tag);
		row.setBtnOnClickListener(this);
		((LinearLayout) findViewById(R.id.make_coin_invites)).addView(row);
	}

	private void showInvites() {
		((LinearLayout) findViewById(R.id.make_coin_invites)).removeAllViews();
		for (Notice invite : new InviteDao(context).listPendingInvites(InviteDao.NOT_SENT)) {
			addInviteRow(CommonUtils.maskPhoneNumber(invite.getTitle()) + "  " + invite.getLevel() + " 任务", "通知", invite);
		}
		for (Object contact : new AddressBookDao(context).queryRandomMembers(0, 3)) {
			addInviteRow(((AddressBookRecord) contact).getName(), "邀请", contact);
		}
	}

	private void showApps() {
		LinearLayout apps = (LinearLayout) findViewById(R.id.make_coin_apps);
		apps.removeAllViews();
		for (Object o : new AppDao(context).findTopApps()) {
			AccountInfo app = (AccountInfo) o;
			AppsMakeCoinItemView item = new AppsMakeCoinItemView(context);
			item.setName(app.getAvatar());
			if (app.getGrade() != null && app.getGrade() > 0) {
				item.setCoin(String.valueOf(app.getGrade()));
			} else {
				item.setNoCoin();
			}
			if (!CommonUtils.isNullOrEmpty(app.getProvince())) {
				item.setIcon(app.getProvince());
			}
			item.setIconTag(app);
			item.setIconOnClickListener(this);
			apps.addView(item);
		}
	}

	private void showTask() {
		task = new TaskDao(context).queryRandomTask();
		TextView text = (TextView) findViewById(R.id.make_coin_task_text);
		text.setText(task == null ? "暂无任务" : task.getTitle());
		findViewById(R.id.make_coin_task_btn).setVisibility(task == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * Lists from the server (apps, tasks) replace the stored ones; claim results are told.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == APPS) {
			AppDao dao = new AppDao(context);
			dao.deleteFrom("t_apps");
			JSONArray data = (JSONArray) msg.obj;
			for (int i = 0; i < data.length(); i++) {
				JSONObject app = data.optJSONObject(i);
				dao.execute("INSERT INTO t_apps(type,name,packageName,downnums,ver,size,give,url,icon,desc,a_order,updatetime,images,cd,giveDesc,isDown,downDir,createtime)"
						+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { app.optString("type"), app.optString("name"), app.optString("packageName"),
								app.optInt("downnums"), app.optString("ver"), app.optString("size"), app.optInt("give"),
								app.optString("url"), app.optString("icon"), app.optString("desc"), i,
								System.currentTimeMillis(), app.optString("images"), app.optString("cd"),
								app.optString("giveDesc"), app.optInt("isDown"), "", System.currentTimeMillis() });
			}
			showApps();
		} else if (msg.what == TASKS) {
			TaskDao dao = new TaskDao(context);
			dao.deleteFrom("t_task");
			JSONArray data = (JSONArray) msg.obj;
			for (int i = 0; i < data.length(); i++) {
				JSONObject item = data.optJSONObject(i);
				dao.execute("INSERT INTO t_task(cd,fatherTask,type,title,taskContent,levelCd,expirydate,updatetime,createtime)"
						+ " values(?,?,?,?,?,?,?,?,?)",
						new Object[] { item.optString("cd"), item.optString("fatherTask"), item.optInt("type"),
								item.optString("title"), item.optString("taskContent"), item.optString("levelCd"),
								item.optLong("expirydate"), System.currentTimeMillis(), System.currentTimeMillis() });
			}
			showTask();
		} else if (msg.obj != null) {
			// claim results (0 done, 1 refused) and failed loads
			UiTools.showToast(context, msg.obj.toString());
		}
		return true;
	}
}
