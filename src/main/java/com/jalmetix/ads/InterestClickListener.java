/*
 * Opens the interest list activity for one tapped image, passing the id and name of the MenuItem2
 * at the stored position, with isUxbanner false.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Bundle;

import com.jalmetix.appshop.views.JZADInterestListFragActivity;

import java.util.List;

/**
 * 兴趣图片点击回调，打开兴趣列表页
 */
final class InterestClickListener implements Callback {
    private InterestGroupAdapter adapter;
    private List items;
    private int position;

    InterestClickListener(InterestGroupAdapter adapter, List items, int position) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onCallback() {
		Intent intent = new Intent(adapter.context, JZADInterestListFragActivity.class);
        Bundle bundle = new Bundle();
        // The list is read at click time, so it must still hold a MenuItem2 at this position. The
        // adapter's context starts the activity.
        bundle.putString("interestid", ((MenuItem2) this.items.get(this.position)).getId());
        bundle.putString("interestname", ((MenuItem2) this.items.get(this.position)).getName());
        bundle.putBoolean("isUxbanner", false);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
