/*
 * Builds the "more" page as a BaseLinearLayout panel rather than an Activity. onCreate binds views
 * and resolves the password. onShow refreshes the nickname, the balance and the new-message badge
 * every time the panel is displayed. Menu rows launch other screens, and logout first shows a
 * dialog whose listeners are given this panel. Balance loading runs in a UserInfoTask that is
 * handed a MoreHandler built on this panel. State is shared through AppConfig static fields and
 * ConfigDao keys such as PASSWORD, NEW_MESSAGE_COUNT, see_myprivilege and see_myinvite.
 */
package com.valdelix.mzzq.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.UserDao;
import com.valdelix.app.net.background.LocalFileStore;
import com.valdelix.app.net.background.UserInfoTask;
import com.valdelix.mzzq.ui.BaseLinearLayout;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.LoginActivity;
import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.ui.freemake.PromotionActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

public class MoreActivity extends BaseLinearLayout 
							implements OnClickListener {

	private Context context;
	private TopActivity topBar;
	/**
	 * bindView gives every id here this panel as its click listener. A new id added here also
	 * needs a case in onClick.
	 */
	private final int[] itemIds = {
			R.id.more_member,
			R.id.more_privilege,
			R.id.more_invite,
			R.id.more_trade,
			R.id.more_message,
			R.id.more_feedback,
			R.id.more_logout
	};
	
	private TextView balanceText;//余额 
	private TextView pwdItemText;
	private TextView nickText;//昵称
	private TextView memberTipText;	
	private TextView levelText;//等级
	private TextView messageCountText;//最新消息数量
	private ImageView memberIcon;
	private ImageView privilegeIcon;
	private ImageView inviteIcon;	
	private FrameManager frameManager;
	private RelativeLayout pwdCreateLayout;
	private RelativeLayout messageLayout;
	private UserInfoTask userInfoTask;
	
	public MoreActivity(Context context) {
		super(context);
		this.context = context;
	}
	
	public MoreActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
	
	private void bindView() {
		
		topBar = (TopActivity) findViewById(R.id.topbar);
		topBar.setTopTitle("更多");
		topBar.setRightBtnText("设置");
		topBar.setRightBtnOnClickListener(this);
		messageLayout = (RelativeLayout) findViewById(R.id.more_ll_messages);
		pwdItemText = (TextView) findViewById(R.id.more_pwditem);
		pwdItemText.setVisibility(View.GONE);
		pwdItemText.setOnClickListener(this);
		balanceText = (TextView) findViewById(R.id.more_balance);
		nickText = (TextView) findViewById(R.id.more_nick);
		levelText = (TextView) findViewById(R.id.more_level);
		messageCountText = (TextView) findViewById(R.id.more_message_count);
		memberTipText = (TextView) findViewById(R.id.more_remomber);
		pwdCreateLayout = (RelativeLayout) findViewById(R.id.more_pwd_create);
	    pwdCreateLayout.setVisibility(View.GONE);
		pwdCreateLayout.setOnClickListener(this);
		for (int i = 0; i < itemIds.length; i++) {
			findViewById(itemIds[i]).setOnClickListener(this);
		}
		memberIcon = (ImageView) findViewById(R.id.more_member_icon);
		privilegeIcon = (ImageView) findViewById(R.id.more_privilege_icon);
		inviteIcon = (ImageView) findViewById(R.id.more_invite_icon);
		ConfigDao dao = new ConfigDao(context);
		// PrivilegeActivity.onCreate stores see_myprivilege. Once that value is non-empty, the
		// privilege hint icon is hidden whenever the panel is bound.
		if (!CommonUtils.isNullOrEmpty(dao.getValue("see_myprivilege"))) {
			privilegeIcon.setVisibility(View.GONE);
		}
		if (!CommonUtils.isNullOrEmpty(dao.getValue("see_myinvite"))) {
			inviteIcon.setVisibility(View.GONE);
		}
	}
	
	private void areYouSure() {
		// A fresh dialog replaces the field on each call, so the field always refers to the most
		// recent confirmation.
		dialog = new MessageDialog(context);
		dialog.setTitle("退出登录后，不会删除任何历史数据，下次登录依然可以使用本账号");
		dialog.setPrimaryButton("取消", new MoreCloseClickListener(this));
		dialog.setSecondaryButton("退出", new MoreDialogClickListener(this));
		dialog.show();
	}
	
	@Override
	public void onClick(View v) {
		Bundle b;

		switch (v.getId()) {
			case R.id.more_pwditem:{
				UiTools.launchActivityAndFinish(context, UpdatePwdActivity.class,
						null, false);
				break;
			}
				
			case R.id.more_pwd_create:{
				UiTools.launchActivityAndFinish(context, UpdatePwdActivity.class,
						null, false);
				break;
			}
			case R.id.more_privilege:{
				UiTools.launchActivityAndFinish(context, PrivilegeActivity.class,
						null, false);
				
				// The icon is hidden at once, so the panel matches the flag PrivilegeActivity
				// stores without needing a rebind.
				privilegeIcon.setVisibility(View.GONE);
				break;
			}
			case R.id.more_invite:{
				UiTools.launchActivityAndFinish(context, PromotionActivity.class,
						null, false);
				inviteIcon.setVisibility(View.GONE);
				break;
			}
			case R.id.more_member:{
				//判断是否实名
				if (CommonUtils.isNullOrEmpty(AppConfig.nickname)) {
					b = new Bundle();
					b.putInt("UPD_TYPE_NAME", 1);
					UiTools.launchActivityAndFinish(context, UpdateMemberActivity.class,
							b, false);
				}
				break;
			}
			case R.id.more_feedback: {
				com.umeng.fb.m agent = new com.umeng.fb.m(context);
				agent.e();
				break;
			}
			case R.id.more_logout: {
				areYouSure();
				break;
			}
			case R.id.more_trade: {
				UiTools.launchActivityAndFinish(context, TradeActivity.class,
						null, false);
				break;
			}
			case R.id.top_right_btn:
			case R.id.top_right_text:{
				UiTools.launchActivityAndFinish(context, SetingActivity.class,
						null, false);
				break;
			}
			
			case R.id.more_message: {
				UiTools.launchActivityAndFinish(context, MessageActivity.class,
						null, false);
				// The badge hides immediately. Because MessageActivity deletes NEW_MESSAGE_COUNT,
				// refreshMessageCount keeps it hidden on later shows.
				messageLayout.setVisibility(View.GONE);
				// The main screen's icons are hidden only when a FrameManager was obtained and
				// AppConfig.messageChecked is false.
				if (frameManager != null && !AppConfig.messageChecked) {
					frameManager.getMainActivity().hideIcons();
				}
				break;
			}
		}
	}
	
	/**
	 * This field is initialized when the panel is constructed, before refreshMoney passes it to
	 * UserInfoTask.
	 */
	Handler handler = new MoreHandler(this);
	MessageDialog dialog;
	@Override
	public void onCreate(Intent e) {

		// bindView has to run first, because refreshPassword and the onShow refreshes dereference
		// the fields it assigns.
		bindView();
		frameManager = FrameManager.getInstance(null);
		refreshPassword();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onShow(Intent e) {
		
		refreshRLNickName();
		refreshMessageCount();
	}
	
	// Logs out: the stored member is removed (history stays), and the login screen replaces the
	// main screen.
	void logout() {
		UserDao dao = new UserDao(context);
		dao.deleteFrom("t_user");
		dao.logClosing();
		// The stored password is also deleted, so refreshPassword cannot reload it from ConfigDao
		// after logout.
		LocalFileStore.writeFile(context, "user.m", "");
		new ConfigDao(context).deleteValue("PASSWORD");
		// The member fields are cleared in memory so that screens reading AppConfig see no member.
		AppConfig.memberId = null;
		AppConfig.memberCode = null;
		AppConfig.password = null;
		AppConfig.nickname = null;
		AppConfig.phone = null;
		UiTools.launchActivityAndFinish(context, LoginActivity.class, null, true);
	}

	public void refreshPassword() {
		// The password is read from ConfigDao only when memory has none, and the result is cached
		// in AppConfig.password.
		if (CommonUtils.isNullOrEmpty(AppConfig.password)) {
			ConfigDao config = new ConfigDao(context);
			AppConfig.password = config.getValue("PASSWORD");
		}
		
		// pwdItemText stays hidden in both branches. Only pwdCreateLayout changes, and it is
		// visible exactly when a password is known.
		if (!CommonUtils.isNullOrEmpty(AppConfig.password)) {
			pwdItemText.setVisibility(View.GONE);
			pwdItemText.setText("亲,点击这儿,快去设置一个自己的密码吧");
			pwdCreateLayout.setVisibility(View.VISIBLE);
		} else {
			pwdItemText.setVisibility(View.GONE);
			pwdCreateLayout.setVisibility(View.GONE);
		}
	}
	
	public void refreshRLNickName() {
		refreshMoney();
		if (CommonUtils.isNullOrEmpty(AppConfig.nickname)) {
			memberIcon.setVisibility(View.VISIBLE);
			memberTipText.setVisibility(View.VISIBLE);
		} else {
			memberIcon.setVisibility(View.GONE);
			memberTipText.setVisibility(View.GONE);
			nickText.setText("您好: " + AppConfig.nickname);
		}
	}
	
	private void refreshMoney() { 
		// A running task is left alone instead of starting a second request. A finished one is
		// replaced, because an AsyncTask instance can execute only once.
		if (userInfoTask != null && userInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		
		if (userInfoTask != null) {
			userInfoTask = null;
		}
		userInfoTask = new UserInfoTask(context, handler);
		userInfoTask.execute("");
	}
	
	/**
	 * Fills the balance, display name and level from AppConfig and UiTools. This overwrites the
	 * nickname text that refreshRLNickName sets.
	 */
	protected void setText() {
		balanceText.setText("剩余淘币：" + AppConfig.coinBalance);
		nickText.setText("您好: " + UiTools.getDisplayName());

		levelText.setText(UiTools.getMemberLevelName());
	}
	
	private void refreshMessageCount() {
		ConfigDao config = new ConfigDao(context);
		String messageCount = config.getValue("NEW_MESSAGE_COUNT");
		// A null, empty or "0" count hides the row. A value such as "3" shows the row with 3 as
		// its count.
		if(CommonUtils.isNullOrEmpty(messageCount) || "0".equals(messageCount)){
			messageLayout.setVisibility(View.GONE);
		}
		else{
			messageLayout.setVisibility(View.VISIBLE);
			messageCountText.setText(messageCount);
		}
		
	}
}
