/*
 * Inlinable integer identifiers for two XML resources.
 */
package com.alipay.android.app.sdk;

public final class R$xml
{
    public static final int codec_settings = 2131034112;
    public static final int preferences = 2131034113;
}
