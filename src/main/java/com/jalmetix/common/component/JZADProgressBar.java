package com.jalmetix.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The store's download button: a bar filled to the download's progress, with its label
 * ("下载", "暂停", "安装", "打开", ...) and, while downloading, the percent and the size done.
 * pause is true from the start and false once the user pauses the download here; the receivers update the bar
 * only while it is true (so a row built during a download follows it).
 */
public class JZADProgressBar extends View {
	private int max = 100;
	private int progress;
	private String text_label = "";
	private String text_percent = "";
	private String text_percentSize = "";
	private boolean showlabel = true;
	private boolean showPercent;
	private boolean showPercentSize;
	private boolean pause = true;
	private String apppackagename;
	private String fileName;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public JZADProgressBar(Context context) {
		super(context);
		setClickable(true);
	}

	public JZADProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public String getText_label() {
		return text_label;
	}

	public void setText_label(String text_label) {
		this.text_label = text_label == null ? "" : text_label;
		invalidate();
	}

	public void setText_percent(String text_percent) {
		this.text_percent = text_percent;
		invalidate();
	}

	public void setText_percentSize(String text_percentSize) {
		this.text_percentSize = text_percentSize;
		invalidate();
	}

	public void setShowlabel(boolean showlabel) {
		this.showlabel = showlabel;
	}

	public void setShowPercent(boolean showPercent) {
		this.showPercent = showPercent;
	}

	public void setShowPercentSize(boolean showPercentSize) {
		this.showPercentSize = showPercentSize;
	}

	public boolean isPause() {
		return pause;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public String getApppackagename() {
		return apppackagename;
	}

	public void setApppackagename(String apppackagename) {
		this.apppackagename = apppackagename;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 5f;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(isPressed() ? Color.rgb(200, 90, 0) : Color.rgb(255, 140, 30));
		canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
		if (max > 0 && progress > 0) {
			paint.setColor(Color.rgb(60, 150, 60));
			canvas.drawRoundRect(new RectF(0, 0, w * Math.min(progress, max) / max, h), r, r, paint);
		}
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(h * 0.4f);
		StringBuilder text = new StringBuilder();
		if (showlabel) {
			text.append(text_label);
		}
		if (showPercent && text_percent != null && text_percent.length() > 0) {
			text.append(' ').append(text_percent);
		}
		if (showPercentSize && text_percentSize != null && text_percentSize.length() > 0) {
			text.append(' ').append(text_percentSize);
		}
		canvas.drawText(text.toString(), w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
	}
}
