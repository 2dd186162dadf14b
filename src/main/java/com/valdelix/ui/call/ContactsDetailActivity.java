/*
 * Shows one contact: its name, a rounded photo from the contacts provider, and a row with a dial
 * button for each phone number. onCreate reads the extras ContactsActivity sends, finishes when
 * the key or name is missing, and otherwise starts ContactDetailLoadTask with the key. The static
 * showContactNumbers builds the number rows into contactList, using the inflater that is set at
 * the end of onCreate. Taps on a row or its dial button dial the number in that view's tag, and
 * the share button offers an invite for the items in contactItems whose code is not 4 or 8.
 */
package com.valdelix.ui.call;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.ContactsUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
*@description:联系人详情页面
*@classname:ContactsDetailActivity
 */
public class ContactsDetailActivity extends Activity
  implements View.OnClickListener
{
  LayoutInflater inflater;
  List contactItems;
  LinearLayout contactList;
  /**
   * Rounded-corner copy of the contact photo; this activity holds it and recycles it in onDestroy.
   */
  private Bitmap blurredBackground;
  private TextView nameView;
  private String phoneNumber;
  private ImageView backgroundView;
  private int textColor;
  private String contactName;
  private String contactKey;
  private ContactDetailLoadTask loadTask;
  private String rawContactId;
  private int screenWidth;
  private Button shareButton;
  /**
   * Taken from the "userType" extra, defaulting to -1 when absent; a value of 4 hides the share
   * button.
   */
  private int userType;

  // Adds one row with a label, the number and a dial button for each of the contact's numbers.
  static void showContactNumbers(ContactsDetailActivity activity, List numbers)
  {
    // A null list leaves the existing rows alone; otherwise the old rows are removed first, so
    // repeated calls replace them.
    if (numbers != null) {
      activity.contactList.removeAllViews();
      for (int i = 0; i < numbers.size(); i++) {
        RequestConfig item = (RequestConfig)numbers.get(i);
        String label = UiTools.getPhoneTypeLabel(item.level);
        String number = item.text;
        RelativeLayout row = (RelativeLayout)activity.inflater.inflate(R.layout.contactsdetail_call_info_item, null);
        row.setTag(item);
        // Id 2 routes row taps to the same onClick case as the dial button, and the tag carries
        // the item whose text is dialled.
        row.setId(2);
        row.setOnClickListener(activity);
        Button dialButton = (Button)row.findViewById(R.id.call_info_dial);
        dialButton.setTag(item);
        dialButton.setOnClickListener(activity);
        TextView labelView = (TextView)row.findViewById(R.id.call_info_label);
        TextView numberView = (TextView)row.findViewById(R.id.call_info_number);
        labelView.setText(label);
        numberView.setText(number);
        activity.contactList.addView(row);
      }
    }
  }

  public void onClick(View view)
  {
    switch (view.getId()) {
    case 2:
    case R.id.call_info_dial:
      // Views without a RequestConfig tag are ignored.
      if ((view.getTag() == null) || (!(view.getTag() instanceof RequestConfig))) break;
      String number = ((RequestConfig)view.getTag()).text;
      UiTools.dialWithTips(this, number, contactName);
      break;
    case R.id.contact_share_btn:
      if (contactItems == null) break;
      int count = contactItems.size();
      ArrayList raw = new ArrayList(count);
      for (int i = 0; i < count; i++) {
        RequestConfig item = (RequestConfig)contactItems.get(i);
        // Items with code 4 or 8 are left out, and when none remain, no chooser opens.
        if ((item.code == 4) || (item.code == 8)) continue;
        raw.add(item);
      }
      if (raw.size() <= 0) break;
      UiTools.showInviteChooser(this, raw, contactName);
      break;
    case R.id.top_left_btn:
    case R.id.top_left_text:
      finish();
      break;
    default:
      break;
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UiTools.disableTitleBar(this);
    setContentView(R.layout.layout_contact_info);
    textColor = getResources().getColor(R.color.wz_desc_color);
    contactKey = getIntent().getStringExtra("key");
    contactName = getIntent().getStringExtra("message");
    phoneNumber = getIntent().getStringExtra("pn");
    userType = getIntent().getIntExtra("userType", -1);
    rawContactId = getIntent().getStringExtra("raw_contact_id");
    // finish() does not end this method, so the inflater and top bar below are still set up.
    if ((CommonUtils.isNullOrEmpty(contactKey)) || (CommonUtils.isNullOrEmpty(contactName))) {
      finish();
    }
    else {
      DisplayMetrics metric = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metric);
      screenWidth = metric.widthPixels;
      StringBuilder sb = new StringBuilder();
      sb.append("cName---------------->").append(contactName);
      backgroundView = (ImageView)findViewById(R.id.background);
      nameView = (TextView)findViewById(R.id.name);
      nameView.setText(contactName);
      // Small screens get a fixed name width in pixels: 100 at widths up to 240 and 140 at exactly
      // 320; other widths keep the layout's value.
      if (screenWidth <= 240)
        nameView.getLayoutParams().width = 100;
      else if (screenWidth == 320) {
        nameView.getLayoutParams().width = 140;
      }
      
      shareButton = ((Button)findViewById(R.id.contact_share_btn));
      shareButton.setOnClickListener(this);
      AnimationDrawable startingButtonAnimation = (AnimationDrawable)shareButton.getBackground();
      if (startingButtonAnimation != null)
        startingButtonAnimation.start();
      contactList = ((LinearLayout)findViewById(R.id.contact_list));
      shareButton.setVisibility(View.VISIBLE);
      contactList.setVisibility(View.VISIBLE);
      if (userType == 4) {
        shareButton.setVisibility(View.GONE);
      }
      // When there is no photo data or decoding fails, the background stays as the layout sets it;
      // otherwise the decoded original is recycled once the rounded copy, with radius 10, has been
      // made.
      byte[] data = ContactsUtils.getPhotoById(contactKey, getContentResolver());
      Bitmap b = null;
      if (data != null)
        b = BitmapFactory.decodeByteArray(data, 0, data.length);
      if (b != null) {
        blurredBackground = CommonUtils.getRoundedCornerBitmap(b, 10.0F);
        if (blurredBackground != null)
          backgroundView.setImageBitmap(blurredBackground);
        b.recycle();
        b = null;
      }
      // The task is created only if absent and runs with the contact key as its only argument.
      if (loadTask == null)
        loadTask = new ContactDetailLoadTask(this,this);
      loadTask.execute(new String[] { contactKey });
    }

    // Set after the load task starts; showContactNumbers reads it to inflate the number rows.
    inflater = (LayoutInflater)getSystemService("layout_inflater");
    TopActivity top = (TopActivity) findViewById(R.id.top_bar);
    top.setLeftBtnOnClickListener(new BackClickListener(this));
    top.setTopTitle("联系人详情");
  }

  public void onDestroy() {
    super.onDestroy();
    if (blurredBackground != null) {
      blurredBackground.recycle();
      blurredBackground = null;
    }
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
}
