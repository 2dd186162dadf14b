/*
 * Click handler that buildTabs creates for each tab. It keeps that tab's index and, on click,
 * shows the page with the same number in the presenter's ViewPager.
 */
package com.jalmetix.ads;

import android.view.View;

public final class TabClickListener implements View.OnClickListener
{
    private InterestPresenter presenter;
    private int tabIndex;
    
    public TabClickListener(final InterestPresenter presenter, final int tabIndex) {
        this.tabIndex = 0;
        this.presenter = presenter;
        this.tabIndex = tabIndex;
    }
    
    public final void onClick(final View view) {
        this.presenter.viewPager.setCurrentItem(this.tabIndex);
    }
}
