/*
 * Shows the member-privilege page, with two HTML benefit texts that switch between a two-line
 * preview and full height. Each text keeps its state in its tag. expand sets 2 lines and tag "0",
 * and collapse sets 100 lines and tag "1". onClick reads the tag and calls the opposite method,
 * also updating the paired button's label and icon. Opening the page stores see_myprivilege, which
 * MoreActivity checks to hide its privilege hint.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.ui.freemake.ShareMakeCoinActivity;
import com.valdelix.ui.freemake.UserSignActivity;
import com.valdelix.mzzq.util.UiTools;

public class PrivilegeActivity extends Activity implements OnClickListener {
	
	private TextView expandButtonOne, expandButtonTwo;
	private TextView rebateText, withdrawText, accountText, pointsText;
	private TopActivity topBar;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_left_text:
			case R.id.top_left_btn:{
				PrivilegeActivity.this.finish();
				return;
			}
			case R.id.privilege_share: {//签到
				UiTools.launchActivityAndFinish(this, UserSignActivity.class, 
						null, false);
				break;
			}
			case R.id.privilege_expand_00:
			case R.id.privilege_share_one:{
				 // The tag is always set before any click, because onCreate calls expand or
				 // collapse on both texts. A tag of "0" means the text shows 2 lines, so collapse
				 // opens it to 100.
				 if (rebateText.getTag().toString().equals("0")) {
					 collapse(rebateText, expandButtonOne); 
				 } else {
					 expand(rebateText, expandButtonOne); 
				 }
				 break;
			}
			case R.id.privilege_share_zero:{//分享赚淘币
				UiTools.launchActivityAndFinish(this, ShareMakeCoinActivity.class, 
						null, false);
				break;
			}
			// The text and its button are both wired to this case, so tapping either one toggles
			// the same text.
			case R.id.privilege_expand_11:
			case R.id.privilege_withdraw_icon_two:{
				 if (withdrawText.getTag().toString().equals("0")) {
					 collapse(withdrawText, expandButtonTwo); 
				 } else {
					 expand(withdrawText, expandButtonTwo); 
				 }
				 break;
			}
		}
	}
	 private void collapse(final TextView expandText, TextView expandButton){
	  expandText.setMaxLines(100);
	  expandText.setTag("1");
	  
	  expandButton.setText("收起  ");
	  Drawable drawable = getResources().getDrawable(R.drawable.collapse);
	  // setCompoundDrawables uses the drawable's existing bounds. Without setBounds the icon would
	  // be drawn at zero size.
	  drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	  expandButton.setCompoundDrawables(null, null, drawable, null);
	 }
	 private void expand(final TextView expandText, TextView expandButton){
	  expandText.setMaxLines(2);
	  expandText.setTag("0");
	  
	  expandButton.setText("展开  ");
	  Drawable drawable = getResources().getDrawable(R.drawable.expand);
	  drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
	  expandButton.setCompoundDrawables(null, null, drawable, null);
	 }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.ui_setting_privilege_content);
		topBar = (TopActivity) findViewById(R.id.topbar);
		topBar.setTopTitle("我的特权");
		topBar.setLeftBtnOnClickListener(this);
		accountText = (TextView) findViewById(R.id.privilege_account);
		rebateText = (TextView) findViewById(R.id.privilege_expand_00);
		withdrawText = (TextView) findViewById(R.id.privilege_expand_11);
		pointsText = (TextView) findViewById(R.id.privilege_points);
		expandButtonOne = (TextView) findViewById(R.id.privilege_share_one);
		expandButtonTwo = (TextView) findViewById(R.id.privilege_withdraw_icon_two);

		rebateText.setOnClickListener(this);
		withdrawText.setOnClickListener(this);
		expandButtonOne.setOnClickListener(this);
		expandButtonTwo.setOnClickListener(this);
		findViewById(R.id.privilege_share).setOnClickListener(this);
		findViewById(R.id.privilege_share_zero).setOnClickListener(this);
		// The <br> tags become line breaks when Html.fromHtml renders the text.
		StringBuffer first = new StringBuffer();
		first.append("1、每7天提现1次，最高50元。<br>")
				.append("2、每日签到获2倍奖励，赚更多。<br>")
				.append("3、会员日全天免费打（每月18号0-18点）。<br>");
		StringBuffer third = new StringBuffer();
		third.append("1、每3天可提现1次，最高可提现100元。<br>")
				.append("2、每日签到获2倍奖励，赚更多。<br>")
				.append("3、会员日全天免费打（每月18号全天）。<br>")
				.append("4、专享通话优质线路。<br>")
				.append("5、充值即奖励10%淘币（例：充值100元奖励500淘币）。<br>");
		rebateText.setText(Html.fromHtml(first.toString()));
		withdrawText.setText(Html.fromHtml(third.toString()));
		
		// The initial state shows the first text as a two-line preview and the second opened
		// fully, with tags "0" and "1".
		expand(rebateText, expandButtonOne);
		collapse(withdrawText, expandButtonTwo);
		accountText.setText(UiTools.getMemberLevelName());
		pointsText.setText(UiTools.getExpireText());
		ConfigDao dao = new ConfigDao(this);
		// This marks the page as seen, so MoreActivity's next bindView hides the privilege icon.
		dao.putValue("see_myprivilege", "1");
	}

}
