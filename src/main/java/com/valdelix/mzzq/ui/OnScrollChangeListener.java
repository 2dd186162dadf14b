package com.valdelix.mzzq.ui;

/**
 * Listener a HorizontalListView keeps for its scroll changes; the list never calls it.
 */
public interface OnScrollChangeListener {
}
