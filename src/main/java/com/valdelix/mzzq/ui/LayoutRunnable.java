/*
 * Runnable that asks a HorizontalListView for a fresh layout pass each time it runs.
 */
package com.valdelix.mzzq.ui;

final class LayoutRunnable implements Runnable {
    private HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    public final void run() {
        listView.requestLayout();
    }
}
