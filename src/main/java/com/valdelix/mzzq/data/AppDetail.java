/*
 * Plain holder for one app's display and install details, filled through setters and read back
 * through getters, with no logic of its own.
 */
package com.valdelix.mzzq.data;

public final class AppDetail {
    /**
     * 名称
     */
    private String name;
    /**
     * 软件版本
     */
    private String version;
    /**
     * 图标
     */
    private String iconUrl;
    /**
     * 下载
     */
    private String downloadUrl;
    /**
     * 介绍
     */
    private String description;
    /**
     * 包名
     */
    private String packageName;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public final String getPackageName() {
        return packageName;
    }

    /**
     * downloadUrl and description have setters but no getters here, so values stored through them
     * are not readable through this class's accessors.
     */
    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

}
