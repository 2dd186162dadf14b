/*
 * Two compile-time int constants, codec_settings and preferences, with adjacent values.
 */
package com.valdelix.app;

public final class R$xml {
    public static final int codec_settings = 2131034112;
    public static final int preferences = 2131034113;
}
