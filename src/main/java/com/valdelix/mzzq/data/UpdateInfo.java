/*
 * Serializable bean describing an update package and where it is stored locally, set and read
 * field by field through accessors. It holds no logic of its own.
 */
package com.valdelix.mzzq.data;

import java.io.Serializable;

public final class UpdateInfo implements Serializable {


    /**
     * The numeric fields are boxed Integers, so each getter returns null until its setter has been
     * called.
     */
    private Integer versionCode;
    private String versionName;
    private String downloadUrl;
    private Integer fileSize;

    private Integer status;
    /**
     * Stored as given, with no check of its format or length.
     */
    private String md5;
    private Integer type;
    private String changeLog;
    private String filePath;
    private String fileName;
    private String createTime;

    /**
     * The explicit no-argument constructor leaves every field null.
     */
    public UpdateInfo() {
    }

    public final Integer getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }
    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final String getMd5() {
        return md5;
    }
    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public final String getChangeLog() {
        return changeLog;
    }
    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public final String getFilePath() {
        return filePath;
    }
    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final Integer getFileSize() {
        return fileSize;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final String getFileName() {
        return fileName;
    }

    public final Integer getStatus() {
        return status;
    }

    public final String getCreateTime() {
        return createTime;
    }

    public final Integer getType() {
        return type;
    }

    /**
     * Set only on the spinner's "choose" placeholder item.
     */
    public final Integer getType2() {
        // Returns the same type field as getType, so the two getters always agree.
        return type;
    }

    /**
     * The suite's price in money, which ConvertAmountTask keeps in fileName.
     */
    public final String getMoney() {
        // Returns the fileName field, the same value getFileName gives, and setFileName is the
        // only way to set it.
        return fileName;
    }

}
