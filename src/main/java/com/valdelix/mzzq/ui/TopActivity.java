package com.valdelix.mzzq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;

/**
 * The title bar: a back button and label on the left, the title, and a button and label on the
 * right. A side shows once its click listener is set; hosts tell the controls apart by id
 * (top_left_btn, top_left_text, top_right_btn, top_right_text).
 */
public class TopActivity extends LinearLayout {

	private Button leftButton;
	private TextView leftText;
	private TextView titleText;
	private Button rightButton;
	private TextView rightText;

	public TopActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundResource(R.color.top_bar);
		setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
		LayoutInflater.from(context).inflate(R.layout.top, this, true);
		leftButton = (Button) findViewById(R.id.top_left_btn);
		leftText = (TextView) findViewById(R.id.top_left_text);
		titleText = (TextView) findViewById(R.id.top_title);
		rightButton = (Button) findViewById(R.id.top_right_btn);
		rightText = (TextView) findViewById(R.id.top_right_text);
	}

	public void setTopTitle(String title) {
		titleText.setText(title);
	}

	public void setLeftBtnOnClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
		leftText.setOnClickListener(listener);
		leftButton.setVisibility(VISIBLE);
		leftText.setVisibility(VISIBLE);
	}

	public void setRightBtnOnClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
		rightText.setOnClickListener(listener);
		rightButton.setVisibility(VISIBLE);
		rightText.setVisibility(VISIBLE);
	}

	public void setRightBtnBackground(int resId) {
		rightButton.setBackgroundResource(resId);
	}

	public void setRightBtnText(String text) {
		rightText.setText(text);
	}
}
