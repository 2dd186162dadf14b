package com.jalmetix.ads;

/**
 * One report record (click, show, share, feedback or user operation) on its way to the store
 * server's report calls. The screens fill it under many names; the names that carry the same
 * report field write one value, which AdHttpService reads when it builds the request.
 */
public class ReportData {

	private String adId;
	private String reqId;
	private String menuId;
	private String type;
	private String actionType;
	private String status;
	private int sendTag;
	private String recomId;
	private String keyId;
	private String inId;
	private String shareId;
	private String shareType;
	private String suggContent;
	private String linkContent;
	private String keyword;
	private String sessionId;
	private String count;
	private String slotId;
	private String operation;
	private String name;
	private String packageName;
	private String packageInfo;
	private String appVersion;
	private String appCode;
	private String appNameOfOper;
	private String category;
	private String description;
	private String channel;
	private String extra;
	private String groupId;
	private String reportId;
	private String reportTag;
	private String reportUrl;
	private String searchId;
	private String sourceId;
	private String batchId;
	private String planId;
	private String materialId;
	private String positionId;
	private String proxyCode;
	private String adSource;
	private String traceId;

	public String getAdId() {
		return adId;
	}

	public void setAdId(String value) {
		this.adId = value;
	}

	public void setId(String value) {
		this.adId = value;
	}

	public void setAdIds(String value) {
		this.adId = value;
	}

	public void setAppId(String value) {
		this.adId = value;
	}

	public void setAppIds(String value) {
		this.adId = value;
	}

	public void setItemId(String value) {
		this.adId = value;
	}

	public String getReqId() {
		return reqId;
	}

	public void setReqId(String value) {
		this.reqId = value;
	}

	public void setRequestId(String value) {
		this.reqId = value;
	}

	public void setResponseId(String value) {
		this.reqId = value;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String value) {
		this.menuId = value;
	}

	public void setPageCode(String value) {
		this.menuId = value;
	}

	public void setTabId(String value) {
		this.menuId = value;
	}

	public void setType(String value) {
		this.type = value;
	}

	public void setClickType(String value) {
		this.type = value;
	}

	public void setShowType(String value) {
		this.type = value;
	}

	public void setVersion(String value) {
		this.type = value;
	}

	public void setReportType(String value) {
		this.type = value;
	}

	public void setFromView(String value) {
		this.type = value;
	}

	public void setFrom(String value) {
		this.type = value;
	}

	public void setEventType(String value) {
		this.type = value;
	}

	public void setCode(String value) {
		this.type = value;
	}

	public void setPushCode(String value) {
		this.type = value;
	}

	public void setOperationType(String value) {
		this.type = value;
	}

	public void setOperType(String value) {
		this.type = value;
	}

	public void setActionType(String value) {
		this.actionType = value;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public void setClickStatus(String value) {
		this.status = value;
	}

	public void setShowStatus(String value) {
		this.status = value;
	}

	public void setAction(String value) {
		this.actionType = value;
	}

	public void setReportFlag(String value) {
		this.status = value;
	}

	public void setSource(String value) {
		this.status = value;
	}

	public void setSourceType(String value) {
		this.status = value;
	}

	public void setSubCode(String value) {
		this.status = value;
	}

	public void setPushSubCode(String value) {
		this.status = value;
	}

	public int getSendTag() {
		return sendTag;
	}

	public void setSendTag(int value) {
		this.sendTag = value;
	}

	public String getRecomId() {
		return recomId;
	}

	public void setRecomId(String value) {
		this.recomId = value;
	}

	public void setPRecomId(String value) {
		this.recomId = value;
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String value) {
		this.keyId = value;
	}

	public String getInId() {
		return inId;
	}

	public void setInId(String value) {
		this.inId = value;
	}

	public void setInterestId(String value) {
		this.inId = value;
	}

	public String getShareId() {
		return shareId;
	}

	public void setShareId(String value) {
		this.shareId = value;
	}

	public void setSid(String value) {
		this.shareId = value;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String value) {
		this.shareType = value;
	}

	public void setShareFlag(String value) {
		this.shareType = value;
	}

	public String getSuggContent() {
		return suggContent;
	}

	public void setSuggestion(String value) {
		this.suggContent = value;
	}

	public String getLinkContent() {
		return linkContent;
	}

	public void setLink(String value) {
		this.linkContent = value;
	}

	public void setKeyword(String value) {
		this.keyword = value;
	}

	public void setSessionId(String value) {
		this.sessionId = value;
	}

	public void setCount(String value) {
		this.count = value;
	}

	public void setSlotId(String value) {
		this.slotId = value;
	}

	/** The download listener's task id is the click type it reports under ("4001" push, "10" search...). */
	public void setTaskId(String value) {
		this.type = value;
	}

	public void setOperation(String value) {
		this.operation = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setAppName(String value) {
		this.name = value;
	}

	public void setPackageName(String value) {
		this.packageName = value;
	}

	public void setOperAppPackageName(String value) {
		this.packageName = value;
	}

	public void setPackageInfo(String value) {
		this.packageInfo = value;
	}

	public void setOperAppVersion(String value) {
		this.appVersion = value;
	}

	public void setOperAppCode(String value) {
		this.appCode = value;
	}

	public void setOperAppName(String value) {
		this.appNameOfOper = value;
	}

	public void setCategory(String value) {
		this.category = value;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public void setChannel(String value) {
		this.channel = value;
	}

	public void setExtra(String value) {
		this.extra = value;
	}

	public void setGroupId(String value) {
		this.groupId = value;
	}

	/** The push page's report names its type (the push click type "4001") as its position. */
	public void setPosition(String value) {
		this.type = value;
	}

	public void setReportId(String value) {
		this.reportId = value;
	}

	public void setReportTag(String value) {
		this.reportTag = value;
	}

	public void setReportUrl(String value) {
		this.reportUrl = value;
	}

	public void setSearchId(String value) {
		this.searchId = value;
	}

	public void setSourceId(String value) {
		this.sourceId = value;
	}

	public void setBatchId(String value) {
		this.batchId = value;
	}

	public void setPlanId(String value) {
		this.planId = value;
	}

	public void setMaterialId(String value) {
		this.materialId = value;
	}

	public void setPositionId(String value) {
		this.positionId = value;
	}

	public void setProxyCode(String value) {
		this.proxyCode = value;
	}

	public void setAdSource(String value) {
		this.adSource = value;
	}

	public void setTraceId(String value) {
		this.traceId = value;
	}

	/** The report's type; a report that names none is typed by its action. */
	public String getClickType() {
		return type != null ? type : actionType;
	}

	public String getShowType() {
		return getClickType();
	}

	/** The report's status; the action is the status of a report that also names its type. */
	public String getClickStatus() {
		return status != null ? status : (type != null ? actionType : null);
	}

	public String getShowStatus() {
		return getClickStatus();
	}

	/** The status of a favourite operation (1 added, 0 removed) is written as its type. */
	public String getStatus() {
		return status != null ? status : type;
	}

}
