/*
 * Shows the device contacts as a letter-indexed, searchable list and opens a detail screen for a
 * tapped contact. onCreate starts ContactsLoadTask, which is built with this activity, and the
 * static updateProgress and indexContacts methods give outside code access to the private progress
 * and indexing steps. buildContactIndex fills the shared contacts list and letterIndexMap, and
 * refreshAdapter wraps both in a new ContactsAdapter. Scrolling posts the letter of the first
 * visible row to letterHandler, and touches on the letter bar move the list to the position
 * letterIndexMap gives for that letter. The search box filters the adapter as its text changes,
 * and onDestroy unregisters the update receiver and empties the shared collections.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.RequestConfig;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
*@description:联系人页面
*@classname:ContactsActivity
 */
public class ContactsActivity extends Activity
  implements View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener
{
  LinearLayout searchClearView;
  private ProgressBar progressBar;
  private Button clearButton;
  private static String logTag = null;
  /**
   * Sorted rows the adapter is built from; buildContactIndex replaces its contents and onDestroy
   * clears it.
   */
  private ArrayList contacts = new ArrayList();
  /**
   * Maps a letter string to the list position of the first contact under that letter, for example
   * "A" to 2; it stays null until an index has been built.
   */
  private HashMap letterIndexMap = null;
  /**
   * Guards onCreate so that setup, loading and receiver registration run once per instance.
   */
  private boolean initialized = false;
  private ArrayList sections = new ArrayList();
  private String headerLetter = "#";
  /**
   * Receives the letter of the topmost visible row from onScroll, as a String in Message.obj.
   */
  private Handler letterHandler = new ContactIdHandler(this);
  private FrameManager theme;
  EditText searchBox;
  ListView listView;
  ContactsAdapter adapter;
  private ContactsLoadTask loadTask;
  private ContactsUpdateReceiver updateReceiver;
  ContactLetter letterIndex;
  Handler handler;
 
  public void onClick(View v)
  {
    int id = v.getId();
    // Every click first hides the keyboard; the clear views then reopen it on the search box and
    // empty the text, which also resets the adapter filter through the TextWatcher.
    UiTools.hideKeyboard(this);
    switch (id)
    {
    case R.id.iv_clear:
    case R.id.clear_button:
      UiTools.showKeyboard(this, searchBox);
      searchBox.setText("");
      break;
    case R.id.top_left_btn:
    case R.id.top_left_text:
      finish();
      break;
    case R.id.top_right_btn:
    case R.id.top_right_text:
      UiTools.launchActivityAndFinish(this, InviteActivity.class, null, true);
    default:break;
    }

    // A view whose id is 0 clears the search and rebuilds the adapter from the current contacts.
    if (id == 0) {
      searchBox.setText("");
      refreshAdapter();
    }
  }

  /**
   * Builds a fresh adapter over contacts and letterIndexMap, so it must run after
   * buildContactIndex has filled them; the hint then shows the new adapter's count.
   */
  final void refreshAdapter() {
	listView.setVisibility(View.VISIBLE);
    adapter = null;
    adapter = new ContactsAdapter(this,this,contacts, letterIndexMap);
    listView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    updateSearchHint();
  }

  /**
   * The null check covers calls that arrive before onCreate has looked up the bar, because loading
   * is started earlier in onCreate.
   */
  private synchronized void setProgressVisibility(int visibility) {
    if (progressBar != null)
      progressBar.setVisibility(visibility);
  }

  static void updateProgress(ContactsActivity activity, int visibility) {
    activity.setProgressVisibility(visibility);
  }

  /**
   * Static bridge to the private buildContactIndex; it returns null when there is nothing to index
   * or indexing failed.
   */
  static Object[] indexContacts(ContactsActivity activity, List result) {
    return activity.buildContactIndex(result);
  }

  // Sorts the contacts by letter and records the list position where each letter starts.
  private Object[] buildContactIndex(List result) {
    // Returns {sorted rows, letter map}, or null. The default portrait is decoded once, and its
    // bytes are shared by every kept row.
    int count = 0;
    Object[] outData = new Object[2];
    ArrayList index = new ArrayList();
    HashMap letterMap = new HashMap(27);
    try {
      if (result != null) {
        count = result.size();
      }
      if (count <= 0) {
        outData = null;
        return outData;
      }
      Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.portraits_oval);
      byte[] default_pic = BitmapUtils.bmpToByteArray(b);
      b.recycle();

      ArrayList normalUserList = new ArrayList(count);
      HashSet contactIds = new HashSet();
      StringBuilder sb = new StringBuilder();
      sb.append("ContactsActivity:\tCount/").append(count);
      for (int index_ = 0; index_ < count; ++index_) {
        RequestConfig obj = (RequestConfig)result.get(index_);
        // Entries with a null or empty key are dropped, and so are a contact's further numbers (one
        // row per contact), so the index can be shorter than count.
        if ((obj == null) || (CommonUtils.isNullOrEmpty(obj.key)) || !contactIds.add(obj.id)) continue;
        // Every kept row gets code 0 and count 8, along with the shared default picture bytes.
        obj.code = 0;
        obj.data = default_pic;
        obj.count = 8;
        normalUserList.add(obj);
      }
      Collections.sort(normalUserList, new ContactSortComparator());
      outData[0] = index;
      outData[1] = letterMap;
      // The loop below starts with lastIndex at '#', so it never records '#' itself; this pre-put
      // gives '#' position 0 when the sorted list begins with such rows.
      if ((count > 0) && (((RequestConfig)normalUserList.get(0)).separator == '#')) {
        letterMap.put("" + '#' + "", Integer.valueOf(0));
      }
      char lastIndex = '#';
      Iterator localIterator = normalUserList.iterator();
      while (localIterator.hasNext()) {
        RequestConfig info = (RequestConfig)localIterator.next();
        // A new separator marks the first row of a letter group, and index.size() before the add
        // is that row's position. Example: separators #,#,A,A,B give {"#":0,"A":2,"B":4}.
        if (lastIndex != info.separator) {
          lastIndex = info.separator;
          letterMap.put("" + lastIndex, Integer.valueOf(index.size()));
        }
        index.add(info);
      }
      long end = System.currentTimeMillis();
      // The shared list is refilled in place, so the same ArrayList object keeps being the one
      // refreshAdapter hands to the adapter.
      contacts.clear();
      contacts.addAll(index);
      letterIndexMap = letterMap;
    }
    catch (Exception ex) {
      // Any exception is logged, and the caller gets null instead of a partial result.
      LogUtils2.logException(getClass(), ex);
      outData = null;
    }
    return outData;
  }

  final void loadContacts()
  {
    // Only a task that is still running is cancelled; a fresh task is always started, with "all"
    // as its single argument.
    if ((loadTask != null) && (loadTask.getStatus() == AsyncTask.Status.RUNNING)) {
      loadTask.cancel(true);
    }
    loadTask = null;
    loadTask = new ContactsLoadTask(this,this);
    loadTask.execute(new String[] { "all" });
  }

  final void updateSearchHint() {
    String hint;
    if (adapter != null) {
      // The en_input_search format gets the adapter's contact count as its only argument; before
      // an adapter exists, the hint is left unchanged.
      hint = String.format(getResources().getString(R.string.en_input_search), new Object[] { Integer.valueOf(adapter.getContactCount()) });
      searchBox.setHint(hint);
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UiTools.disableTitleBar(this);
    setContentView(R.layout.layout_contacts);
    
    if (!initialized) {
      initialized = true;
      theme = FrameManager.instance;
      if (handler == null)
        handler = new ContactsVisibilityHandler(this);
      loadContacts();

      // Listens for the app's own update-contacts broadcast action; onDestroy unregisters it.
      updateReceiver = new ContactsUpdateReceiver(this);
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.LH_APP_UPDATE_CONTACTScreen");
      registerReceiver(updateReceiver, filter);
      TopActivity top = (TopActivity) findViewById(R.id.top_bar);
      top.setTopTitle("通讯录");
      top.setLeftBtnOnClickListener(this);
      top.setRightBtnText("邀请");
      top.setRightBtnOnClickListener(this);

      progressBar = (ProgressBar)findViewById(R.id.contacts_index_progress);
      clearButton = (Button)findViewById(R.id.iv_clear);
      clearButton.setOnClickListener(this);
      searchClearView = (LinearLayout)findViewById(R.id.clear_button);
      searchClearView.setOnClickListener(this);

      LinearLayout emptyView = ((LinearLayout)findViewById(R.id.empty_view));
      listView = ((ListView)findViewById(R.id.lv_list));
      listView.setLongClickable(true);
      // The empty view shows while the list has no adapter or no rows, which includes the time
      // before loading has finished.
      listView.setEmptyView(emptyView);

      listView.setOnItemClickListener(this);
      listView.setOnScrollListener(this);
      letterIndex = ((ContactLetter)findViewById(R.id.letterlistview));
      letterIndex.setOnTouchListener(this);

      searchBox = (EditText)findViewById(R.id.contacts_search_edit);
      searchBox.addTextChangedListener(new TextWatcher()
      {
        public void afterTextChanged(Editable editable)
        {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          // Typing before the first adapter exists is ignored, including the clear-button toggle.
          if (adapter == null) {
            return;
          }

          // The adapter's filter narrows the list, and the clear button is visible only while the
          // search box holds text.
          adapter.getFilter().filter(s);
          if (CommonUtils.isNullOrEmpty(s.toString()))
            clearButton.setVisibility(View.INVISIBLE);
          else
            clearButton.setVisibility(View.VISIBLE);
        }
      });
     
    }
  }

  protected void onDestroy() {
    super.onDestroy();
    // The field is nulled after unregistering so that the receiver is unregistered at most once.
    if (updateReceiver != null) {
      unregisterReceiver(updateReceiver);
      updateReceiver = null;
    }
    if (contacts != null)
      contacts.clear();

    if (letterIndexMap != null)
      letterIndexMap.clear();
  }

  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
  {
    // Rows of type 1 are ignored without a message, other rows lacking an id or key show a toast,
    // and rows without a title are ignored too.
    RequestConfig info = null;
    if (adapter != null) {
      Object item = adapter.getItem(i);
      if ((item != null) && ((item instanceof RequestConfig))) {
        info = (RequestConfig)item;
        if (info.type != 1) {
          if (CommonUtils.isNullOrEmpty(info.id) || CommonUtils.isNullOrEmpty(info.key)) {
            UiTools.showToast(this, "抱歉, 无法获取联系人的唯一标识,请稍候重试!");
            info = null;
          }
        }
        else {
          info = null;
        }
      }
    }if ((info == null) || (CommonUtils.isNullOrEmpty(info.title)))
      return;
    // These extras match what ContactsDetailActivity.onCreate reads: "key" carries the row's id,
    // used for the photo and detail lookup, and "message" carries the row's key, which is shown as
    // the name.
    Intent contactDetailIntent = new Intent(this, ContactsDetailActivity.class);
    contactDetailIntent.putExtra("key", info.id);
    
 
    contactDetailIntent.putExtra("message", info.key);
 
    contactDetailIntent.putExtra("pn", info.text);
    contactDetailIntent.putExtra("userType", info.code);
    contactDetailIntent.putExtra("raw_contact_id", info.title);
    startActivity(contactDetailIntent);
  }

  public void onPause() {
    super.onPause();
    b_2.a(this);
  }

  public void onResume()
  {
    super.onResume();
    b_2.b(this);
  }

  public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    try
    {
      // The bound check keeps getItem within the adapter's current count; a bad cast or any other
      // failure is logged rather than breaking scrolling.
      if ((adapter != null) && (firstVisibleItem < adapter.getCount())) {
        char ch = ((RequestConfig)adapter.getItem(firstVisibleItem)).separator;
        if (!CommonUtils.isNullOrEmpty(String.valueOf(ch)))
        {
          Message m = new Message();
          m.obj = String.valueOf(ch);
          letterHandler.sendMessage(m);
        }
      }
    }
    catch (Exception ex) {
      LogUtils2.logException(ex.getClass(), ex);
    }
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    UiTools.hideKeyboard(this, searchBox);
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    boolean intercept = false;
    float x = event.getX();
    float y = event.getY();
    // Actions 0 and 2 are ACTION_DOWN and ACTION_MOVE, so dragging along the bar keeps moving the
    // list.
    switch (event.getAction()) {
    case 0:
    case 2:
      UiTools.hideKeyboard(this, searchBox);
      float height = letterIndex.getFontHeight();
      // The bar is treated as 27 rows, each one font-height tall, and only x from 0 up to 40
      // counts. Example: with a height of 20, y = 45 falls in row 2, because 40 <= 45 < 60.
      for (int i = 0; i < 27; i++) {
        if ((x < 0.0F) || (x >= 40.0F) || (y < i * height) || (y >= (i + 1) * height))
          continue;
        String keywords = ContactLetter.letters[i];
        StringBuilder sb = new StringBuilder();
        sb.append("onTouch....ContactLetter.keywords[i]").append(keywords);
        letterIndex.setid(keywords);
        if (adapter == null)
          break;
        if (listView != null) {
          int lastSelection = listView.getSelectedItemPosition();
          int pos = adapter.getLetterPosition(keywords);
          // There is no jump when the list is already at that position or when the letter has no
          // entry (-1).
          if ((lastSelection == pos) || (pos == -1)) break;
          listView.setSelection(pos);
        }
      }
    }

    // Returning false leaves the event to the letter bar's own touch handling.
    return intercept;
  }

}
