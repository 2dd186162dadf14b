/*
 * Callback that receives the total bytes downloaded so far.
 */
package com.jalmetix.ads;

/**
 * 进度监听接口
 */
public interface ProgressListener {
	abstract void onProgress(int size);
}
