/*
 * Mutable record of one download: its URL, target file path and name, status code, progress and
 * total.
 */
package com.valdelix.mzzq.data;

public final class DownloadInfo {

    private int progress;
    private int  status;
    private String url;
    private String filePath;
    private String fileName;

    /**
     * total and progress are stored as given, with no check that progress stays within total or
     * that either is non-negative.
     */
    private int total;
    public final int getTotal() {
        return total;
    }
    public final void setTotal(int total) {
        this.total = total;
    }
    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }


    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return fileName;
    }

    public final int getStatus() {
        return status;
    }

    public final int getProgress() {
        return progress;
    }

}
