package com.valdelix.mzzq.ui.weibo;

/**
 * Holds static mutable title strings for two share targets, both initially null.
 */
public final class ShareTitles {

    public static String sinaTitle;
    
    public static String qqTitle;
}
