/*
 * Opens the category screen when its button in the interest page's title bar is tapped, starting
 * it from the page's own activity.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetix.appshop.views.JZADCateFragActivity;

final class CategoryButtonListener implements OnClickListener
{
    private InterestPage owner;

    CategoryButtonListener(InterestPage paramInterestPage)
    {
        this.owner = paramInterestPage;
    }

    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent(owner.activity, JZADCateFragActivity.class);
        owner.activity.startActivity(localIntent);
    }
}
