package com.valdelix.ui.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.Contacts;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.model.ContactEntry;
import com.valdelix.app.net.background.ContactUploader;
import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.ContactsUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Detail screen for one phone number: shows the contact's avatar and name and lists that number's
 * call log, newest first. The list is refreshed while the screen is open, and the user can dial
 * the number or delete its whole call log from here.
 */
public class CallLogDetailActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	ImageView avatarView;
	ProgressBar progressBar;
	private TextView nameView;
	private CallLogObserver callLogObserver;
	// phoneNumber: 电话号码; displayName: 手机联络人中的姓名
	String phoneNumber;
	String displayName;
	Bitmap blurredAvatar;
	
	boolean unused;
	private CallLogDetailQueryHandler queryHandler;
	private ListView callLogList;
	SimpleAdapter callLogAdapter;
	ArrayList callLogs;
	private Button animatedButton;

	/**
	 * Does nothing when phoneNumber is null or empty. The number is matched exactly, so a number
	 * stored in another format is not listed. This query uses token 1 and the contact lookup in
	 * onCreate uses START_QUERY_TOKEN (3), so both can share the one handler.
	 */
	final void queryCallLogs()
	{
		if (CommonUtils.isNullOrEmpty(phoneNumber)){
			return;
		}
		String[] columns = { "type", "number", "date", "duration", "name", CallLog.Calls._ID };
		StringBuffer WHERE_callLogbyNumber = new StringBuffer(250);
		WHERE_callLogbyNumber.append(CallLog.Calls.NUMBER).append("= ?");
		if (queryHandler == null){
			queryHandler = new CallLogDetailQueryHandler(this, getContentResolver());
		}
		// Clear the old rows before the new query starts, so a repeated query does not append
		// duplicates to the list.
		if (callLogs != null && callLogs.size() > 0){
			callLogs.clear();
		}
		// The placeholder "未知" is searched as "-1", so it matches no call log row.
		queryHandler.startQuery(1, null, CallLog.Calls.CONTENT_URI, columns, WHERE_callLogbyNumber.toString(), new String[] { phoneNumber.equals("未知") ? "-1" : phoneNumber }, "date DESC");
	}

	/**
	 * Deletes every call log row whose number equals phoneNumber, then empties the list. Any
	 * exception is logged and swallowed; if the delete throws, the list and the broadcast are
	 * skipped.
	 */
	static void clearCallLogs(CallLogDetailActivity activity)
	{
		try {
			if (!CommonUtils.isNullOrEmpty(activity.phoneNumber)) {
				StringBuffer where = new StringBuffer().append(CallLog.Calls.NUMBER).append("=?");
				activity.getContentResolver().delete(CallLog.Calls.CONTENT_URI, where.toString(), new String[] { activity.phoneNumber });
				if (activity.callLogs != null && activity.callLogAdapter != null) {
					activity.callLogs.clear();
					activity.callLogs.trimToSize();
					activity.callLogAdapter.notifyDataSetInvalidated();
				}
				// tell other screens that the call log of this number changed
				Intent intent = new Intent();
				intent.putExtra("ret", 0);
				intent.putExtra("p", activity.phoneNumber);
				intent.setAction("android.intent.action.BDT_APP_UPDATE_CALLLOGS");
				activity.sendBroadcast(intent);
			}
		} catch (Exception e) {
			LogUtils2.logException(activity.getClass(), e);
		}
	}

	/**
	 * Only a result of 0 refreshes the list; any other value leaves it as it is.
	 */
	static void refreshList(CallLogDetailActivity activity, int result)
	{
		if (result == 0 && activity.callLogAdapter != null) {
			activity.callLogAdapter.notifyDataSetInvalidated();
		}
	}

	/**
	 * If there is no photo, or it cannot be decoded, the default image stays. The decoded source
	 * is recycled after rounding. The rounded bitmap is kept in blurredAvatar so onDestroy can
	 * recycle it.
	 */
	static void loadAvatar(CallLogDetailActivity activity, String contactId)
	{
		byte[] photo = ContactsUtils.getPhotoById(contactId, activity.getContentResolver());
		if (photo != null) {
			Bitmap image = BitmapFactory.decodeByteArray(photo, 0, photo.length);
			if (image != null) {
				activity.blurredAvatar = CommonUtils.getRoundedCornerBitmap(image, 10.0F);
				if (activity.blurredAvatar != null) {
					activity.avatarView.setImageBitmap(activity.blurredAvatar);
				}
				image.recycle();
			}
		}
	}

	/**
	 * An empty contact id means the number is not a contact yet, so it is uploaded as a
	 * single-entry list. Otherwise the existing contact is shown.
	 */
	static void saveOrShowContact(CallLogDetailActivity activity)
	{
		if (CommonUtils.isNullOrEmpty(ContactsUtils.getContactIdByNumber(activity.phoneNumber, activity.getContentResolver()))) {
			// number is not in the contacts yet
			ContactUploader uploader = new ContactUploader(activity, null);
			List list = new ArrayList();
			ContactEntry entry = new ContactEntry();
			entry.number = activity.phoneNumber;
			entry.name = activity.displayName;
			list.add(entry);
			uploader.upload(list, AppConfig2.uploadType);
		} else {
			UiTools.showContactDetail(activity, activity.phoneNumber);
		}
	}

	static void hideProgress(CallLogDetailActivity activity)
	{
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	final void confirmAction()
	{
		clearCallLogs(this);
	}

	final void runAction()
	{
		saveOrShowContact(this);
	}

	final void refreshCallLog()
	{
		queryCallLogs();
	}

	/**
	 * The contact id found for the number gives the avatar, and the contact's name when none was
	 * passed in.
	 */
	static void queryDisplayName(CallLogDetailActivity activity, String contactId)
	{
		loadAvatar(activity, contactId);
		if (CommonUtils.isNullOrEmpty(activity.displayName)) {
			activity.displayName = ContactsUtils.getNameById(contactId, activity.getContentResolver());
			activity.nameView.setText(activity.displayName);
		}
	}

	static void setCallLogCount(CallLogDetailActivity activity, int count)
	{
		hideProgress(activity);
	}

	static void onCallLogsLoaded(CallLogDetailActivity activity)
	{
		refreshList(activity, 0);
	}

	boolean active = true;

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	{
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.top_left_btn:
		case R.id.top_left_text:
			finish();
			break;
		case R.id.append_recent_call:
		    UiTools.dialWithTips(this, phoneNumber, displayName);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.call_log_detail);
		Intent intent = getIntent();
		// Both extras can carry a " (" suffix, which is cut off below. For example, "13800000000
		// (3)" becomes "13800000000".
		String str = intent.getStringExtra("key");
		displayName = intent.getStringExtra("message");
		String ss = displayName + "========ss===========" + str;
		phoneNumber = str;
		if (phoneNumber != null) {
			int indexOfPre = phoneNumber.indexOf(" (");
			if (indexOfPre != -1) {
				phoneNumber = phoneNumber.substring(0, indexOfPre);
			}
			str = phoneNumber + "===================";
		}
		if (displayName != null) {
			int indexOfPre = displayName.indexOf(" (");
			if (indexOfPre != -1) {
				displayName = displayName.substring(0, indexOfPre);
			}
			String ss1 = displayName + "===================";
		}
		TopActivity topActivity = (TopActivity) findViewById(R.id.top_layout);
		topActivity.setLeftBtnOnClickListener(new CallLogDetailCloseListener(this));
		topActivity.setTopTitle("通话详情");
		View dialView = findViewById(R.id.append_recent_call);
		dialView.setOnClickListener(this);
		avatarView = (ImageView)findViewById(R.id.photo);
		nameView = (TextView)findViewById(R.id.name);
		TextView numberView = (TextView)findViewById(R.id.number);
		numberView.setText(phoneNumber);
		if (displayName != null){
			// Names longer than 6 characters show their first 5 plus "...". A 7-character name
			// shows as 5 characters and "...", while a 6-character name is shown whole.
			if(displayName.length() > 6){
				String n = displayName.substring(0, 5)+"...";
				nameView.setText(n);
			} else {
				nameView.setText(displayName);
			}
		}
		callLogList = (ListView) findViewById(R.id.detail_list);
		callLogs = new ArrayList();
		String []des = { "ct", "dt", "du" };
		int []tos = { R.id.type,R.id.date,R.id.duration};
		callLogAdapter = new CallLogDetailAdapter(this, this, callLogs, des, tos);
		callLogList.setAdapter(callLogAdapter);
		animatedButton = (Button)findViewById(R.id.animated_button);
		AnimationDrawable ad = (AnimationDrawable)animatedButton.getBackground();
		if(ad != null){
			ad.start();
		}
		animatedButton.setOnClickListener(new CallLogDetailActionListener(this));
		if (queryHandler == null){
			queryHandler = new CallLogDetailQueryHandler(this, getContentResolver());
		}
		String []innerColumns = new String[1];
		StringBuffer matcher = new StringBuffer();
		Uri uri = null;
		// Newer SDKs look up the contact id in the phones data table by data1. Older ones use the
		// legacy Contacts.Phones table and its person column.
		if (AppConfig2.sdkVersion > 5){
			innerColumns[0] = "contact_id";
			matcher.append("data1");
			uri = android.net.Uri.parse("content://com.android.contacts/data/phones");
		} else {
			innerColumns[0] = "person";
			matcher.append("number");
			uri = Contacts.Phones.CONTENT_URI;
		}
		matcher.append("=?");
		queryHandler.startQuery(START_QUERY_TOKEN, null, uri, innerColumns, matcher.toString(), new String[]{CommonUtils.isNullOrEmpty(phoneNumber) || phoneNumber.equals("未知") ? "-1" : phoneNumber} , null);
		queryCallLogs();
		callLogObserver = new CallLogObserver(this, new Handler());
		// The observer is registered with notifyForDescendants true, so changes under the call log
		// URI also reach it. It is unregistered in onDestroy.
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
		// Remembers the day of the last formatting, so onResume can tell when the date has
		// changed.
		lastDate = CommonUtils.formatDate(new Date());
	}
	static final int menuClearId = 100;
	static final int START_QUERY_TOKEN = 3;
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		boolean ret = super.onCreateOptionsMenu(menu);
		MenuItem clear = menu.add(Menu.NONE, menuClearId, 0, "清空通话记录");
		clear.setIcon(android.R.drawable.ic_menu_delete);
		return ret;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		if(item.getItemId() == menuClearId){
			final MessageDialog dialog = new MessageDialog(this);
			dialog.setTitle("确认删除和他的所有通话记录？");
			dialog.setPrimaryButton("取消", new CallLogDetailDismissListener(this, dialog));
			dialog.setSecondaryButton("确定", new CallLogDetailConfirmListener(this, dialog));
			dialog.show();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		
	}
	@Override
	public void onPause()
	{
		super.onPause();
		b_2.a(this);
	}
	private String lastDate;
	@Override
	protected void onResume()
	{
		super.onResume();
		String date = CommonUtils.formatDate(new Date());
		if(!CommonUtils.isNullOrEmpty(date)){
		    if(CommonUtils.isNullOrEmpty(lastDate)){
		        lastDate = date;
		    } else {
		        // The day changed while the screen was away, so the "dt" column is formatted again
		        // and the date labels stay right.
		        if(!lastDate.equals(date)){
		            UiTools.formatLongField(callLogs, "dt", "cdl", callLogAdapter);
		            lastDate = null;
		            lastDate = date;
		        }
		        b_2.b(this);
		    }
		}
	}
	private CallLogPhoneStateListener phoneStateMonitor;
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(callLogObserver != null){
			// Unregister before dropping the reference. Otherwise the resolver would keep
			// notifying an observer of a destroyed activity.
			getContentResolver().unregisterContentObserver(callLogObserver);
			callLogObserver = null;
		}
		if(phoneStateMonitor != null){
			TelephonyManager tp = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			if(tp != null){
				tp.listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
			}
		}
		if(blurredAvatar != null){
			blurredAvatar.recycle();
			blurredAvatar = null;
		}
	}
}
