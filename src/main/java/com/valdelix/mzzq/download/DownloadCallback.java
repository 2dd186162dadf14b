/*
 * Receives a download's progress, compared against the file size, and its error codes.
 */
package com.valdelix.mzzq.download;

public interface DownloadCallback {

	void onProgress(int size);

	void onError(int code);
}
