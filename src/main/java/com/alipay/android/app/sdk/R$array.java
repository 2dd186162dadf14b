/*
 * Holds the IDs of array resources for Android resource lookups, mostly as a display-values list
 * paired with a values list. It has only static constants, so it shares no state and needs no call
 * order.
 */
package com.alipay.android.app.sdk;

/**
 * The 14 IDs fill 2131296256 to 2131296269, but not in field order: cradTypeName holds the lowest,
 * entry 0.
 */
public final class R$array {
    public static final int compression_display_values = 2131296266;
    public static final int compression_values = 2131296267;
    public static final int cradTypeName = 2131296256;
    public static final int cradTypeValue = 2131296257;
    public static final int eargain_display_values = 2131296268;
    public static final int eargain_values = 2131296269;
    public static final int port_display_values = 2131296258;
    public static final int port_values = 2131296259;
    public static final int pref_display_values = 2131296264;
    public static final int pref_values = 2131296265;
    public static final int protocol_display_values = 2131296260;
    public static final int protocol_values = 2131296261;
    public static final int vquality_display_values = 2131296262;
    public static final int vquality_values = 2131296263;

    public R$array() {
    }
}
