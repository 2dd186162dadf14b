/*
 * Screen for choosing up to five contacts and sending them an invitation message. onCreate
 * registers a contacts-update receiver, starts a ContactLoadTask and wires up the list, letter bar
 * and search box. buildSections drops contacts without a key, sorts the rest by separator and
 * records where each letter starts. refreshList then rebuilds the ContactAdapter from contactList
 * and sectionIndex. Checked contacts go into the static selectedContacts, and the invite button
 * hands them to BatchSendTask.
 */
package com.valdelix.ui.call;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.app.net.background.BatchSendTask;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.BitmapUtils;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InviteActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, View.OnTouchListener {

	private FrameManager sessionHolder;
	public List contacts = new ArrayList();
	private ProgressBar progressBar;
	LinearLayout searchClearLayout;
	private Button clearButton;
	EditText searchBox;
	ContactAdapter adapter;
	ListView listView;
	ContactLetter letterBar;
	Button inviteButton; // 邀请好友按钮
	String phone;
	/**
	 * 项目中，用于保存被选中的添加联系人信息
	 */
	public static List selectedContacts = new ArrayList();
	/**
	 * Each new instance starts with this false, so the setup block in onCreate runs on that
	 * instance's first creation.
	 */
	private boolean initialized = false;
	/**
	 * Cleared and refilled in place by buildSections, so anyone holding this list sees the new
	 * contents.
	 */
	ArrayList contactList = new ArrayList();
	/**
	 * Maps a one-character separator string to the position in contactList where that group
	 * starts.
	 */
	private HashMap sectionIndex = null;
	private ContactLoadTask loadTask;
	Map unusedMap = new HashMap();
	private ContactsUpdateReceiver2 updateReceiver;
	Handler handler;
	/**
	 * 刷新邀请好友按钮数量
	 */
	final void updateInviteButton() {
		// Logs each selected contact's text and shows the count on the button; three selections
		// give "发送邀请（3）".
		int len = selectedContacts.size();
		for(int i = 0 ; i< len ;i++){
			RequestConfig cur = (RequestConfig)selectedContacts.get(i);
			LogUtils2.logVerbose("===test=="+cur.text);
		}
		
		if (len > 0) {
			inviteButton.setText("发送邀请（" + len + "）");
		} else {
			inviteButton.setText("发送邀请");
		}
	}

	synchronized void setProgressVisible(int visibility) {
		if (progressBar != null) {
			progressBar.setVisibility(visibility);
		}
	}

	/**
	 * Returns a two-element array {sorted list, section map}. It returns null for a null or empty
	 * input and after any caught exception.
	 */
	Object[] buildSections(List contacts) {
		Object[] array = new Object[2];
		try {
			ArrayList all = new ArrayList();
			HashMap index = new HashMap(27);
			// On null or empty input it returns before decoding anything, leaving contactList and
			// sectionIndex unchanged.
			int size = contacts != null ? contacts.size() : 0;
			if (size <= 0) {
				return null;
			}

			// The default photo is decoded and encoded to bytes once, and every contact shares
			// that one byte array. The bitmap is recycled right away because only the bytes are
			// kept.
			Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_photo);
			byte[] defaultPhoto = BitmapUtils.bmpToByteArray(bitmap2);
			bitmap2.recycle();

			ArrayList temp = new ArrayList(size);

			String total = "ContactsActivity:\tCount/" + size;
			for (int i = 0; i < size; i++) {
				RequestConfig item = (RequestConfig) contacts.get(i);
				if (item == null) {
					continue;
				}
				// Contacts with an empty key are dropped.
				if (CommonUtils.isNullOrEmpty(item.key)) {
					continue;
				}
				// Each kept contact has code reset to 0 and receives the shared photo bytes and a
				// count of 8.
				item.code = 0;
				if (item.code == 4) {
					continue;
				}

				if (item.code != 4) {
					item.data = defaultPhoto;
					item.count = 8;
				}

				temp.add(item);

			}

			// Sorting by separator groups contacts by letter; '#' sorts before the letters because
			// its character code is lower.
			Collections.sort(temp, new LetterComparator());

			array[0] = all;
			array[1] = index;

			// If the first group is '#', it is mapped to 0 here. The loop below starts with
			// separator '#' and would not record that group itself.
			if (size > 0
					&& ((RequestConfig) temp.get(0)).separator == '#') {
				StringBuilder sb = new StringBuilder();
				sb.append('#');
				sb.append("");
				index.put(sb.toString(), 0);
			}
			char separator = '#';
			// Each change of separator records where the new group starts. For example, separators
			// #,#,A,A,B give #→0, A→2, B→4.
			for (int i = 0; i < temp.size(); i++) {
				RequestConfig c = (RequestConfig) temp.get(i);
				if (separator != c.separator) {
					separator = c.separator;
					index.put("" + separator, all.size());
				}
				all.add(c);
			}
			System.currentTimeMillis();

			contactList.clear();
			contactList.addAll(all);

			sectionIndex = index;
			return array;
		} catch (Exception e) {
			LogUtils2.logException(this.getClass(), e);
		}

		return null;
	}

	final void refreshList() {

		listView.setVisibility(View.VISIBLE);
		// A new adapter is built over the current contactList and sectionIndex, and
		// updateSearchHint then reads its contact count.
		adapter = null;
		adapter = new ContactAdapter(this, this, contactList, sectionIndex);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		updateSearchHint();
	}

	final void loadContacts() {
		// A running load is cancelled so two loads never overlap. A new task object is needed
		// because an AsyncTask can execute only once.
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		loadTask = null;
		loadTask = new ContactLoadTask(this, this);
		loadTask.execute("all");
	}

	final void updateSearchHint() {
		if (adapter != null) {
			// The search_hint string is a format that receives the adapter's contact count.
			String hint = String.format(getResources().getString(
					R.string.search_hint), adapter.getContactCount());

			searchBox.setHint(hint);
		}

	}

	/**
	 * Receives the separator of the first visible row from onScroll.
	 */
	private Handler scrollHandler = new InviteIdHandler(this);

	/**
	 * 处理邀请好友事件，添加、删除操作选择好友数据
	 * 
	 * @param view
	 */
	protected final void onInviteChecked(CheckBox view) {
		// Hidden checkboxes are ignored.
		if (view.getVisibility() == View.GONE) {
			return;
		}
		RequestConfig config = (RequestConfig) view.getTag();
		if (view.isChecked()) {
			// The selection is capped at five: a sixth check is undone and a toast is shown
			// instead.
			if (selectedContacts.size() >= 5) {
				view.setChecked(false);
				UiTools.showToast(this, "一次最多可邀请5个好友");
			} else {
				selectedContacts.add(config);
			}
		} else {
			// Unchecking removes selected entries whose text equals this contact's text, comparing
			// by text rather than identity.
			for (int i = 0; i < selectedContacts.size(); i++) {
				RequestConfig cur = (RequestConfig) selectedContacts.get(i);
				if (config.text.equals(cur.text)) {
					selectedContacts.remove(i);
				}
			}
		}
		updateInviteButton();

	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before any click is handled.
		int id = v.getId();
		UiTools.hideKeyboard(this);
		switch (id) {
		case 0:
			searchBox.setText("");
			this.refreshList();
			break;
		case R.id.clear_button:
		case R.id.clear_btn_layout:
			UiTools.showKeyboard(this, searchBox);
			searchBox.setText("");
			break;
		case R.id.invite_friend: // 邀请好友
			// With nothing selected, only a toast is shown and nothing is sent.
			if (selectedContacts.size() <= 0) {
				UiTools.showToast(this, "您还没有选择邀请的好友！");
				break;
			}
			BatchSendTask task = new BatchSendTask(this, inviteButton);
			// The invitation text is shareMessage followed by mobileBaseUrl.
			String message = AppConfig2.shareMessage
					.concat(AppConfig2.mobileBaseUrl);
			task.a(selectedContacts, message,
					new InviteResetListener(this)); // 将task加入到发送对立中

			break;
		case R.id.top_left_btn:
		case R.id.top_left_text:
			this.finish();
			break;
		case R.id.turn_back: // 返回上一级界面
		case R.id.title:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.invite_friends);

		// 初始化数据
		Intent intent = getIntent();
		// A phone number passed in the intent is preselected as a new RequestConfig and counts
		// toward the five-contact limit.
		phone = intent.getStringExtra("phone");
		if (!CommonUtils.isNullOrEmpty(phone)) {
			selectedContacts.add(new RequestConfig(phone, 0, 0));
		}
		// 初始化页面
		if (!initialized) {
			initialized = true;
			sessionHolder = FrameManager.instance;
			if (handler == null) {
				handler = new InviteVisibilityHandler(this);
			}
			loadContacts();
			updateReceiver = new ContactsUpdateReceiver2(this);
			IntentFilter updateFilter = new IntentFilter();
			updateFilter
					.addAction("android.intent.action.LH_APP_UPDATE_CONTACTScreen");
			// This receiver is unregistered in onDestroy.
			registerReceiver(updateReceiver, updateFilter);

			TopActivity top = (TopActivity) findViewById(R.id.top);
			/** 设置监听事件 */
			top.setLeftBtnOnClickListener(this);
			top.setTopTitle("邀请好友");

			progressBar = (ProgressBar) findViewById(R.id.progress);
			/** 清空搜索框 */
			clearButton = (Button) findViewById(R.id.clear_button);
			clearButton.setOnClickListener(this);
			searchClearLayout = (LinearLayout) findViewById(R.id.clear_btn_layout);
			searchClearLayout.setOnClickListener(this);
			inviteButton = (Button) findViewById(R.id.invite_friend);// 邀请好友
			inviteButton.setOnClickListener(this);
			LinearLayout emptyView = (LinearLayout) findViewById(R.id.empty_view);
			listView = (ListView) findViewById(R.id.list);
			listView.setEmptyView(emptyView);
			listView.setOnItemClickListener(new InviteItemClickListener(this));
			listView.setOnScrollListener(this);
			/** 字母索引 */
			letterBar = (ContactLetter) findViewById(R.id.letter);
			letterBar.setOnTouchListener(this);

			/** 输入框 */
			searchBox = (EditText) findViewById(R.id.search);
			searchBox.addTextChangedListener(new InviteSearchWatcher(this));

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown unregisters the receiver and clears the lists and maps. selectedContacts is
		// static, so clearing it here also empties it for any other instance.
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
			updateReceiver = null;
		}
		if (contactList != null) {
			contactList.clear();
		}
		if (sectionIndex != null) {
			sectionIndex.clear();
		}
		if (unusedMap != null) {
			unusedMap.clear();
		}
		if (selectedContacts != null) {
			selectedContacts.clear();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateInviteButton();
		if (adapter != null) {
			adapter.notifyDataSetChanged();

		}
		b_2.b(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (this.adapter != null) {
			try {
				// The bounds check keeps getItem within the adapter. Any exception is logged and
				// scrolling goes on.
				if (firstVisibleItem < adapter.getCount()) {
					RequestConfig config = (RequestConfig) adapter
							.getItem(firstVisibleItem);
					if (CommonUtils.isNullOrEmpty(String
							.valueOf(config.separator))) {
						return;
					}
					// The first visible row's separator is sent to scrollHandler as a String.
					Message msg = new Message();
					msg.obj = String.valueOf(config.separator);
					scrollHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				LogUtils2.logException(e.getClass(), e);
			}

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change of scroll state hides the keyboard.
		UiTools.hideKeyboard(this, searchBox);
	}

	// 字母索引
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			UiTools.hideKeyboard(this, searchBox);
			float height = letterBar.getFontHeight();
			// The letter bar is split into 27 bands, each getFontHeight tall. A touch with x in
			// [0,40) inside band i selects letter i; with a height of 20, y = 45 falls in band 2.
			for (int i = 0; i < 27; i++) {
				if (x >= 0 && x < 40 && y >= i * height && y < (i + 1) * height) {
					letterBar.setid(ContactLetter.letters[i]);
					if (adapter != null && listView != null) {

						int selectedPosition = listView.getSelectedItemPosition();
						int position = adapter.getPositionForLetter(ContactLetter.letters[i]);
						if (selectedPosition != position) {
							// -1 means no contact starts with that letter, so the list does not
							// move.
							if (position == -1) {
								break;
							}
							listView.setSelection(position);
						}

					}
					break;
				}
			}
			break;
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}

}
