package com.jalmetix.ads;

/**
 * State of one download as the list buttons show it: state (0 new, 1 started, 2 installed,
 * 3 update, 4 downloaded), bytes so far and the file's size.
 */
public class DownloadState {
	private int state;
	private int pauseState;
	private int requestState;
	private int flag;
	private int downloadSize;
	private int fileSize;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setPauseState(int pauseState) {
		this.pauseState = pauseState;
	}

	public void setRequestState(int requestState) {
		this.requestState = requestState;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getProgress() {
		return downloadSize;
	}

	public void setProgress(int progress) {
		this.downloadSize = progress;
	}

	public void setDownloadSize(int downloadSize) {
		this.downloadSize = downloadSize;
	}

	public int getMaxProgress() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	/** Requested but not yet started. */
	public boolean isWaiting() {
		return requestState == 1 && state == 0;
	}

	/** Marks the request as no longer waiting (it has run, or has been put back). */
	public void refresh() {
		requestState = 0;
	}
}
