/*
 * Routes Handler messages to layouts. The lazily created singleton looks up a layout in the static
 * layouts map by message.what and calls its onShowData with that same id. Messages with no
 * registered layout are dropped.
 */
package com.valdelix.app;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.ui.BaseLinearLayout;

import java.util.HashMap;
import java.util.Map;

public final class LayoutMessageHandler extends Handler {
    private static LayoutMessageHandler instance;
    // Layouts keyed by the message id they display data for.
    public static Map layouts;

    static {
        LayoutMessageHandler.instance = null;
        LayoutMessageHandler.layouts = new HashMap();
    }

    private LayoutMessageHandler() {
    }

    public static LayoutMessageHandler getInstance() {
        if (LayoutMessageHandler.instance == null) {
            LayoutMessageHandler.instance = new LayoutMessageHandler();
        }
        return LayoutMessageHandler.instance;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // message.what is boxed to Integer for the lookup, so entries must be stored under Integer
        // keys and hold BaseLinearLayout values, or the cast fails.
        BaseLinearLayout baseLinearLayout = (BaseLinearLayout) LayoutMessageHandler.layouts.get(message.what);
        if (baseLinearLayout != null) {
            baseLinearLayout.onShowData(message.what);
        }
    }
}
