/*
 * A list-item view that shows an app's icon, its name and an optional coin reward line, all set
 * through setters. The one-argument constructor inflates the item layout into this view and binds
 * its children. Every setter null-checks the child it touches, so an instance whose children were
 * never bound ignores those calls. setIcon starts a background thread given this view and the URL,
 * next to a Handler built with this view.
 */
package com.valdelix.mzzq.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.app.R;

public class AppsMakeCoinItemView extends RelativeLayout {
	ImageView iconView;
	private Context context;
	private TextView nameView;
	private LinearLayout coinLayout;
	private SlopeTextView coinText;
	Handler handler = new BitmapHandler(this);

	public AppsMakeCoinItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.a_apps_item_layout, this,
				true);
		bindViews();
	}

	/**
	 * This constructor neither inflates nor binds, so the child fields stay null and the guarded
	 * setters do nothing.
	 */
	public AppsMakeCoinItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void bindViews() {
		iconView = (ImageView) findViewById(R.id.app_cion);
		nameView = (TextView) findViewById(R.id.txt_name);
		coinText = (SlopeTextView) findViewById(R.id.txt_coin);
		coinLayout = (LinearLayout) findViewById(R.id.layout_coin);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setCoin(String coin) {
		if (coinLayout != null) {
			coinLayout.setVisibility(View.VISIBLE);
		}
		if (coinText != null) {
			// The coin value is placed between a fixed prefix and suffix.
			coinText.setText("送" + coin + "淘币");
		}
	}

	public void setIcon(String url) {
		new Thread(new BitmapLoadRunnable(this, url)).start();
	}

	public void setNoCoin() {
		if (coinLayout != null) {
			coinLayout.setVisibility(View.GONE);
		}
	}

	public void setName(String name) {
		if (nameView != null) {
			nameView.setText(name);
		}
	}

	public void setIconOnClickListener(OnClickListener listener) {
		if (iconView != null) {
			iconView.setOnClickListener(listener);
		}
	}

	public void setIconTag(Object data) {
		if (iconView != null) {
			iconView.setTag(data);
		}
	}
}
