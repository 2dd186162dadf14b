/*
 * Holds the settings for one ad request: context, app key, listener, ad type, version, timeout,
 * count, source tag and an enabled flag, all read back through getters. The two constructors fill
 * different subsets. The five-argument one keeps timeout 4 and an empty source tag. The
 * three-argument one sets the source tag, raises timeout to 60, keeps adType at "21", and leaves
 * appKey and listener null.
 */
package com.jalmetix.ads;

import android.content.Context;

public final class AdRequestConfig {
    private String sourceTag = "";
    /**
     * This default survives only with the five-argument constructor; the three-argument
     * constructor replaces it with 60, and setTimeout can change it afterwards.
     */
    private int timeout = 4;
    private String adType = "21";
    private String version = "5";
    private int count = 0;
    /**
     * Starts true; disable() is the only code that clears it, and nothing here sets it back to
     * true.
     */
    private boolean enabled = true;
    private Context context;
    private String appKey;
    private MenuItem2 listener;

    public AdRequestConfig(Context context, String appKey, MenuItem2 listener, String adType, String version) {
        this.context = context;
        this.appKey = appKey;
        this.listener = listener;
        this.adType = adType;
        this.version = version;
    }

    public final int getTimeout() {
        return this.timeout;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setAdType(String adType) {
        this.adType = adType;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getSourceTag() {
        return this.sourceTag;
    }

    public final Context getContext() {
        return this.context;
    }

    public final MenuItem2 getListener() {
        return this.listener;
    }

    public final String getAdType() {
        return this.adType;
    }

    public final String getVersion() {
        return this.version;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void disable() {
        this.enabled = false;
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public AdRequestConfig(Context context, String sourceTag, String version) {
        this.context = context;
        this.sourceTag = sourceTag;
        this.timeout = 60;
        this.version = version;
    }
}
