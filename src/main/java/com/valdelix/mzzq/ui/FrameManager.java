package com.valdelix.mzzq.ui;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valdelix.app.R;
import com.valdelix.ui.call.CallLogActivity;
import com.valdelix.ui.freemake.FreeMakeActivity;
import com.valdelix.mzzq.ui.setting.MoreActivity;
import com.valdelix.mzzq.ui.taobao.TaoBaoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帧管理
 * 
 *
 */
public final class FrameManager {
	/**
	 * Process-wide singleton, set by getInstance and cleared by release(). Callers reading it
	 * directly must allow for null.
	 */
	public static FrameManager instance = null;
	private LayoutInflater inflater;
	private MainActivity mainActivity;
	/**
	 * -1 means no frame has been shown yet, so the first showFrame call never returns early.
	 */
	private int currentFrame = -1;
	private List frames;
	private LinearLayout container;
	
	/**
	 * Fallback size, kept when the display metrics report zero.
	 */
	private int screenHeight = 320;
	private int screenWidth = 240;
	private boolean autoShow = true;

	private CallLogActivity callLogFrame;
	private FreeMakeActivity freeMakeFrame;
	private TaoBaoActivity taoBaoFrame;
	private MoreActivity moreFrame;

	private FrameManager(MainActivity mainActivity) {

		this.mainActivity = mainActivity;
		this.inflater = ((LayoutInflater) this.mainActivity
				.getSystemService("layout_inflater"));

		// frameContainer is looked up once, so MainActivity's content view must already be set.
		this.container = (android.widget.LinearLayout) this.mainActivity
				.findViewById(R.id.frameContainer);

		this.frames = new ArrayList();

		DisplayMetrics displaymetrics = new DisplayMetrics();

		this.mainActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		if (displaymetrics.heightPixels > 0)
			this.screenHeight = displaymetrics.heightPixels;
		if (displaymetrics.widthPixels > 0) {
			this.screenWidth = displaymetrics.widthPixels;
		}
		String widthPixels_str = "FrameManager"
				+ " . widthPixels--->"
				+ this.screenWidth;
		String heightPixels_str = "FrameManager"
				+ " . heightPixels-->"
				+ this.screenHeight;
	}
	
	/**
	 * Returns the existing instance even when a different activity is passed. With no instance and
	 * a null activity it returns null.
	 */
	public final static FrameManager getInstance(MainActivity mainActivity) {
		if ((instance == null) && (mainActivity != null)) {
			instance = new FrameManager(mainActivity);
		}
		return instance;
	}
	
	/**
	 * 将frame add到布局
	 *
	 * @param layout
	 */
	private void showView(ViewGroup layout) {
		// Exactly one frame is attached to the container at a time.
		this.container.removeAllViews();
		this.container.addView(layout);
	}
	
	public final MoreActivity getMoreFrame() {
		return this.moreFrame;
	}
	
	public final void initAndShow(int frameType) {
		if (this.callLogFrame == null) {
			this.callLogFrame = ((CallLogActivity) this.inflater.inflate(
					R.layout.calllog, null));
		}

		if (this.freeMakeFrame == null) {
			this.freeMakeFrame = ((FreeMakeActivity) this.inflater.inflate(
					R.layout.freemake, null));
		}

		if (this.moreFrame == null) {
			this.moreFrame = ((MoreActivity) this.inflater.inflate(
					R.layout.more, null));
		}

		this.frames.add(0, this.callLogFrame);
		this.frames.add(1, this.freeMakeFrame);
		this.frames.add(2, this.moreFrame);

		showFrame(frameType, null);
	}
	
	public final void showFrame(int frameType, Integer gold) {

		// Showing the current frame again is skipped, except for frame 1, which is shown again so
		// a new gold value reaches it.
		if ((frameType == this.currentFrame) && (frameType != 1))
			return;
		this.currentFrame = frameType;

		// The panel is hidden for every frame except 0.
		if ((this.mainActivity != null) && (frameType != 0)) {
			this.mainActivity.setPanelVisible(false);
		}
		this.mainActivity.selectTab(frameType);
		switch (frameType) {
			case 2:
				if (this.moreFrame == null) {
					this.moreFrame = ((MoreActivity) this.inflater.inflate(
							R.layout.more, null));
					this.frames.add(2, this.moreFrame);
				}

				showView(this.moreFrame);
				// onCreate runs once per frame object, while onShow runs on every display.
				if (!this.moreFrame.entered) {
					this.moreFrame.onCreate(null);
					this.moreFrame.entered = true;
				}
				this.moreFrame.onShow(null);
				break;

			case 1: // 免费赚
				if (this.freeMakeFrame == null) {
					this.freeMakeFrame = ((FreeMakeActivity) this.inflater
							.inflate(R.layout.freemake, null));

					this.frames.add(1, this.freeMakeFrame);
				}

				showView(this.freeMakeFrame);

				Intent intent = new Intent();
				// gold is sent as the int extra "OPTION_KEY". A null gold sends an intent with no
				// extras.
				if (gold != null) {
					intent.putExtra("OPTION_KEY", gold.intValue());
				}

				if (!this.freeMakeFrame.entered) {
					this.freeMakeFrame.onCreate(intent);

					this.freeMakeFrame.entered = true;
				}

				this.freeMakeFrame.onShow(intent);

				break;
			case 0:
				if (this.callLogFrame == null) {
					this.callLogFrame = ((CallLogActivity) this.inflater
							.inflate(R.layout.calllog, null));

					this.frames.add(0, this.callLogFrame);
				}

				showView(this.callLogFrame);
				if (!this.callLogFrame.entered) {
					this.callLogFrame.onCreate(null);
					this.callLogFrame.entered = true;
				}

				this.callLogFrame.onShow(null);

				break;

			// Other values select the tab and update currentFrame but leave the container
			// unchanged.
			default:
		}
	}

	public final int getCurrentFrame() {
		return this.currentFrame;
	}

	public final MainActivity getMainActivity() {
		return this.mainActivity;
	}

	public final CallLogActivity getCallLogFrame() {
		return this.callLogFrame;
	}

	public final int getScreenHeight() {
		return this.screenHeight;
	}
	
	public final int getScreenWidth() {
		return this.screenWidth;
	}
	
	/**
	 * Does nothing until the free-make frame exists.
	 */
	public final void enterFreeMakeFrame() {
		if (this.freeMakeFrame != null) {
			this.freeMakeFrame.onEnter();
		}
	}

	/**
	 * 释放内存
	 */
	public final void release() {
		// Destroys every created frame and drops all references.
		if (this.callLogFrame != null) {
			this.callLogFrame.onDestroy();
		}

		if (this.freeMakeFrame != null) {
			this.freeMakeFrame.onDestroy();
		}

		if (this.taoBaoFrame != null) {
			this.taoBaoFrame.onDestroy();
		}

		if (this.moreFrame != null) {
			this.moreFrame.onDestroy();
		}

		this.callLogFrame = null;
		this.freeMakeFrame = null;
		this.taoBaoFrame = null;
		this.moreFrame = null;

		if (this.frames != null) {
			this.frames.clear();
		}
		this.frames = null;

		// After release this object has no frame list. The next getInstance call builds a new
		// manager.
		instance = null;
	}

}
