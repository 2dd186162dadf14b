/*
 * Opens the search screen when the search button in the interest page's title bar is tapped,
 * starting it from the page's activity with an explicit class intent.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetix.appshop.views.JZADSearchActivity;

final class SearchButtonListener implements OnClickListener
{
    private InterestPage owner;

    SearchButtonListener(InterestPage paramInterestPage)
    {
        this.owner = paramInterestPage;
    }

    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent();
        localIntent.setClass(this.owner.activity, JZADSearchActivity.class);
        this.owner.activity.startActivity(localIntent);
    }
}
