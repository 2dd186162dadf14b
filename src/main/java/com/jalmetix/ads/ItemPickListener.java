/*
 * Opens the detail activity with code "1314" for the tapped update-page item. The item is looked
 * up in the page's list adapter by the id cast to int, not by position.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

final class ItemPickListener implements AdapterView.OnItemClickListener {

    private UpdatePage host;

    ItemPickListener(UpdatePage host) {
        this.host = host;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        MenuItem2 item = (MenuItem2) this.host.listAdapter.getItem((int) id);

        PushUtils.openDetailActivity(this.host.activity, item, "1314");
    }
}
