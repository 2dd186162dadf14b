/*
 * Scroll listener for FavoritesPage that starts loading the next page when the list comes to rest
 * at its end while the page's load state is 1.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;

//--------------------
// 列表滚动监听
//--------------------
final class LoadMoreScrollListener2 implements AbsListView.OnScrollListener
{

    LoadMoreScrollListener2(FavoritesPage page)
    {
        this.owner = page;
    }

    private FavoritesPage owner;

    public final void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
    {
        // Stores the index of the last visible row; for example, first visible 12 plus 9 visible
        // minus 1 gives 20.
        this.owner.unusedCount = (arg1 + arg2 - 1);
    }

    public final void onScrollStateChanged(AbsListView arg0, int arg1)
    {
        int itemCount = this.owner.adapter.getCount();

        // State 0 is SCROLL_STATE_IDLE. Loading starts only after scrolling stops and the last
        // visible index equals the adapter's count, one position past its last item.
        if ((arg1 == 0) && (this.owner.unusedCount == itemCount)
                && (this.owner.loadState == 1))
        {
            Button _Button = this.owner.loadMoreButton;
            SdkManager _SDKUtils = SdkManager.getInstance();
            _Button.setText("一小波数据正在靠近……");

            this.owner.loadMoreBar.setVisibility(View.VISIBLE);

            this.owner.startNextPage();
        }
    }
}
