package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.TaskRecord2;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.ui.freemake.PromotionActivity;
import com.valdelix.ui.freemake.ShareMakeCoinActivity;
import com.valdelix.ui.freemake.UserSignActivity;
import com.valdelix.app.ui.recharge.PrepaidNavigationActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.List;

/**
 * Screen listing stored messages; opening it also clears the new-message markers that MoreActivity
 * reads for its badge.
 */
public class MessageActivity extends Activity implements OnClickListener{
	private TopActivity topBar;
	LayoutInflater inflater;
	LinearLayout messageList;
	List messages;
	private boolean initialized;

	// Adds one row per message; the row's button carries the message record as its tag
	static void showMessages(MessageActivity activity, List list) {
		if (list != null) {
			// A null list adds nothing. Rows are appended without clearing, so a second call with
			// the same list duplicates every row.
			int size = list.size();
			for (int i = 0; i < size; i++) {
				View item = activity.inflater.inflate(R.layout.ui_setting_message_item, null);
				TextView dateText = (TextView) item.findViewById(R.id.message_item_date);
				TextView titleText = (TextView) item.findViewById(R.id.message_item_title);
				TextView contentText = (TextView) item.findViewById(R.id.message_item_content);
				LinearLayout button = (LinearLayout) item.findViewById(R.id.tv_btn);
				TaskRecord2 record = (TaskRecord2) list.get(i);
				// Shows the send time when it is set and nonzero, otherwise the create time,
				// otherwise leaves the date empty.
				dateText.setText(record.getSendTime() != null && record.getSendTime() != 0L
						? CommonUtils.formatDate(record.getSendTime(), "dd/MM/yyyy")
						: record.getCreateTime() != null && record.getCreateTime() != 0L
						? CommonUtils.formatDate(record.getCreateTime(), "dd/MM/yyyy") : null);
				titleText.setText(record.getTitle());
				contentText.setText(Html.fromHtml(record.getContent()));
				button.setTag(record);
				button.setOnClickListener(activity);
				activity.messageList.addView(item);
			}
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.top_left_btn:
			case R.id.top_left_text:
				this.finish();
				break;
			
			case R.id.tv_btn:{
				Object o = v.getTag();
				if (o instanceof TaskRecord2){
					TaskRecord2 tr = (TaskRecord2)o;
					// The record's status picks the destination. Statuses 1 and 2 both switch the
					// main frame to index 0 and close this screen. Values outside 0 to 6 do
					// nothing.
					Integer action = tr.getStatus();
					if (action.intValue() == 0){
						UiTools.launchActivityAndFinish(this, ShareMakeCoinActivity.class, null, false);
					}else if (action.intValue() == 1) {
						FrameManager f = FrameManager.instance;
						if (f != null){
							f.showFrame(0, null);
						}
						this.finish();
					}else if (action.intValue() == 2) {
						FrameManager f = FrameManager.instance;
						if (f != null){
							f.showFrame(0, null);
						}
						this.finish();
					}else if (action.intValue() == 3) {
						UiTools.launchActivityAndFinish(this, PrepaidNavigationActivity.class, null, false);
					}else if (action.intValue() == 4) {
						UiTools.launchActivityAndFinish(this, PrepaidNavigationActivity.class, null, false);
					}else if (action.intValue() == 5) {
						UiTools.launchActivityAndFinish(this, UserSignActivity.class, null, false);
					}else if (action.intValue() == 6) {
						UiTools.launchActivityAndFinish(this, PromotionActivity.class, null, false);
					}
				}
				
				break;
			}
			default:
				return;
		}
	}
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.ui_setting_message_content);
		inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		// initialized stays false, so these lookups run on every create.
		if (!initialized) {
			topBar = (TopActivity) findViewById(R.id.topbar);
			topBar.setLeftBtnOnClickListener(this);
			topBar.setTopTitle("小秘书");
			this.messageList = (LinearLayout) findViewById(R.id.message_listview);
		}
		
		// showMessages reads inflater and messageList, so both are set before loading starts.
		MessageLoadTask task = new MessageLoadTask(this);
		task.execute();
		
		// Clears the flag in memory and both stored keys. MoreActivity then finds no
		// NEW_MESSAGE_COUNT and hides its message row the next time it is shown.
		AppConfig.hasNewMessage = false;
		ConfigDao config = new ConfigDao(this);
		config.deleteValue("HAVE_NEW_MESSAGE");
		config.deleteValue("NEW_MESSAGE_COUNT");
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		b_2.a(this);
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		b_2.b(this);
	}

}
