/*
 * Upper-layer hooks that DownloadHandler calls on its thread for progress, start and completion
 * events.
 */
package com.valdelix.mzzq.download;

/**
 * 下载计划的接口，负责处理上层逻辑
 */
public interface DownloadListener {
    abstract void onProgress(String key, long total, long currentProgress);

    abstract void onStart(String key, long total);

    abstract void onComplete(String key);

}
