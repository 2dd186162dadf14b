/*
 * Second half of the badge animation. When the shrinking run ends, it makes the badge visible,
 * writes the same count again and plays the 0-to-1 scale so the badge grows back to full width.
 * Start and repeat events are ignored.
 */
package com.jalmetix.ads;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class CountdownAnimationListener implements Animation.AnimationListener {

    private BadgeListAdapter adapter;

    private TextView badge;

    private int count;

    CountdownAnimationListener(BadgeListAdapter adapter, TextView badge,
            int count) {
        this.adapter = adapter;
        this.badge = badge;
        this.count = count;
    }

    public final void onAnimationEnd(Animation animation) {
        this.badge.setVisibility(View.VISIBLE);
        this.badge.setText(this.count + "");

        Animation reverse = BadgeListAdapter.createScaleAnimation(0.0F, 1.0F);

        this.badge.startAnimation(reverse);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
