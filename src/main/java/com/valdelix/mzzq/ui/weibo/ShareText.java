package com.valdelix.mzzq.ui.weibo;

/**
 * Holds one mutable static share text, starting as an empty string.
 */
public final class ShareText {

    public static String text = "";
}
