/*
 * Chains a second animation. When the watched animation ends, the stored TextView is made visible,
 * shows the stored count as text, and starts SplashTabs' scale animation from 0 to 1.
 */
package com.jalmetix.ads;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class FadeInAnimationListener implements Animation.AnimationListener {
	private SplashTabs activity;
	private int count;
	private TextView textView;

	FadeInAnimationListener(SplashTabs splashTabs, TextView textview, int count) {
		 activity = splashTabs;
		 this.textView = textview;
		 this.count = count;
	}

	public final void onAnimationEnd(Animation animation) {
		this.textView.setVisibility(View.VISIBLE);
		this.textView.setText(this.count + "");
		this.textView.startAnimation(SplashTabs.createScaleAnimation(0.0f, 1.0f));
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
