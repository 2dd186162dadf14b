/*
 * Holds the ad and install parameters for one AdsService. Plain setters and getters hold the
 * values, and same-package code reads several of the fields directly.
 */
package com.evlarel.aadddtn0217;

public final class AdParams {
	/**
	 * deviceId, secretKey and userId are package-private, so code in this package reads them
	 * without getters. They are the same three values that the request tasks feed into their
	 * verifier signatures.
	 */
	String deviceId;
	String secretKey;
	String userId;
	private String appId;
	private String adAppId;
	/**
	 * Stored as a long here, unlike the String timestamps the request tasks keep on AdManager.
	 */
	private long timestamp;
	private long activeIntervalTime;
	
	/**
	 * installVerifier, activityVerifier and installRequestId are package-private for direct reads.
	 * They are set only through the setters below, and ApkDownloadTask passes matching values on
	 * in its install broadcast.
	 */
	String installVerifier;
	String activityVerifier;
	String installRequestId;
	
	private AdsService adsService;

	public AdParams(AdsService ads) {
		adsService=ads;
	}

	public final String getAdAppId() {
		return adAppId;
	}

	public final void setActiveIntervalTime(long activeIntervalTime) {
		this.activeIntervalTime = activeIntervalTime;
	}

	public final void setInstallVerifier(String installVerifier) {
		this.installVerifier = installVerifier;
	}

	public final long getActiveIntervalTime() {
		return activeIntervalTime;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setActivityVerifier(String activityVerifier) {
		this.activityVerifier = activityVerifier;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public final void setInstallRequestId(String installRequestId) {
		this.installRequestId = installRequestId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void setAppId(String appId) {
		this.appId = appId;
	}

	public final void setAdAppId(String adAppId) {
		this.adAppId = adAppId;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
}
