/*
 * Background thread that looks up an item by position and opens a view activity for it with code
 * "29" and the host's category.
 */
package com.jalmetix.ads;

final class ItemActionThread extends Thread {

    private ItemClickListener4 host;

    private long id;

    ItemActionThread(ItemClickListener4 host, long id) {
        super();
        this.host = host;
        this.id = id;
    }

    public final void run() {
        // The long id is narrowed to int and used as an adapter position.
        int position = (int) this.id;

        MenuItem2 item = (MenuItem2) this.host.host.adapter.getItem(position);
        // Despite the local names, the values passed on are the item's key id and keyword.
        String detailUrl = item.getKeyId();
        String iconUrl = item.getKeyword();

        PushUtils.openViewActivity(this.host.host.activity,
                "29", detailUrl, iconUrl,
                this.host.host.category);
    }
}
