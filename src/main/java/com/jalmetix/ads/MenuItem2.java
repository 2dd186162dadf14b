package com.jalmetix.ads;

/**
 * One entry of the store SDK: an ad (app), a menu or interest group, a comment, or a push ad.
 * The parser, the cache tables and the screens name the same fields in different ways; each
 * field has one value here and every name for it reads or writes that value.
 */
public class MenuItem2 {

	private String adId;
	private String tid;
	private String reqId;
	private String adModTime;
	private String appIcon;
	private String appName;
	private String slogan;
	private String appLink;
	private String appSize;
	private String appStar;
	private String appDownloadNum;
	private String shareNum;
	private String comNum;
	private String favNum;
	private String appPackageName;
	private String appVersion;
	private long appCode;
	private String score;
	private String menuId;
	private String menuIcon;
	private String menuIconDown;
	private String menuName;
	private String menuType;
	private int menuOrderNo;
	private String menuParentId;
	private String adClickType;
	private int setupStatus;
	private String listType;
	private String recomIcon;
	private String recomTime;
	private String recomImageNum;
	private String recomId;
	private String keyId;
	private String inId;
	private String key;
	private String content;
	private String description;
	private String imageUrl;
	private String appDevelop;
	private String appShare;
	private String storeTime;
	private String commentName;
	private String commentTime;
	private String commentStar;
	private String isShow;
	private String averStar;
	private String fiveStarNum;
	private String fourStarNum;
	private String threeStarNum;
	private String twoStarNum;
	private String oneStarNum;
	private String dataSize;
	private String appIconType;
	private String bigIcon;
	private String bigLink;
	private String contentUrl;
	private int clearFlag;
	private int clickFlag;
	private int voiceFlag;
	private int autoWifiDownFlag;
	private int autoDownFlag;
	private int autoDownBackground2g;
	private int autoDownDetail2g;
	private int downControl2g;
	private long gaping;
	private String serviceTime;
	private int startHour;
	private int endHour;
	private String startTime;
	private String nextTime;
	private String actionName;
	private String actionRemark;
	private String actionText;
	private String remark;
	private String detailType;
	private double latitude;
	private double longitude;
	private String province;
	private String city;
	private String district;
	private String address;
	private int downloadSize;
	private int fileSize;
	private String fileName;
	private String downState;
	private int wifiMode;
	private int mobileMode;
	private int iconResId;
	private String packageInfo;
	private String uxFlag;
	private String adSource;
	private String traceId;
	private int proxyType;
	private String batchId;
	private String planId;
	private String materialId;
	private String positionId;
	private String sourceId;
	private int sourceType;
	private String category;
	private String channel;
	private String extra;
	private String groupId;
	private String reportId;
	private String reportTag;
	private String reportUrl;
	private String searchId;
	private String detailUrl;

	public String getAdId() {
		return adId;
	}

	public String getItemId() {
		return adId;
	}

	public String getAppId() {
		return adId;
	}

	public void setAdId(String value) {
		this.adId = value;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String value) {
		this.tid = value;
	}

	public String getReqId() {
		return reqId;
	}

	public String getRequestId() {
		return reqId;
	}

	public void setReqId(String value) {
		this.reqId = value;
	}

	public String getAdModTime() {
		return adModTime;
	}

	public void setAdModTime(String value) {
		this.adModTime = value;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(String value) {
		this.appIcon = value;
	}

	public String getAppName() {
		return appName;
	}

	public String getTitle() {
		return appName;
	}

	public void setAppName(String value) {
		this.appName = value;
	}

	public void setTitle(String value) {
		this.appName = value;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getSubtitle() {
		return slogan;
	}

	public void setSlogan(String value) {
		this.slogan = value;
	}

	public String getAppLink() {
		return appLink;
	}

	public String getAdKey() {
		return appLink;
	}

	public String getDownloadUrl() {
		return appLink;
	}

	public String getLinkUrl() {
		return appLink;
	}

	public String getLink() {
		return appLink;
	}

	public String getUrl() {
		return appLink;
	}

	public String getTag() {
		return appLink;
	}

	public void setAppLink(String value) {
		this.appLink = value;
	}

	public void setLinkUrl(String value) {
		this.appLink = value;
	}

	public void setLink(String value) {
		this.appLink = value;
	}

	public String getAppSize() {
		return appSize;
	}

	public String getSize() {
		return appSize;
	}

	public String getFileSize() {
		return appSize;
	}

	public void setAppSize(String value) {
		this.appSize = value;
	}

	public String getAppStar() {
		return appStar;
	}

	public String getRating() {
		return appStar;
	}

	public String getStars() {
		return appStar;
	}

	public void setAppStar(String value) {
		this.appStar = value;
	}

	public String getAppDownloadNum() {
		return appDownloadNum;
	}

	public String getInstallCount() {
		return appDownloadNum;
	}

	public String getDownloadNum() {
		return appDownloadNum;
	}

	public void setAppDownloadNum(String value) {
		this.appDownloadNum = value;
	}

	public String getShareNum() {
		return shareNum;
	}

	public void setShareNum(String value) {
		this.shareNum = value;
	}

	public String getComNum() {
		return comNum;
	}

	public String getCommentNum() {
		return comNum;
	}

	public void setComNum(String value) {
		this.comNum = value;
	}

	public void setCommentNum(String value) {
		this.comNum = value;
	}

	public String getFavNum() {
		return favNum;
	}

	public void setFavNum(String value) {
		this.favNum = value;
	}

	public void setFavoriteNum(String value) {
		this.favNum = value;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public String getPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String value) {
		this.appPackageName = value;
	}

	public void setPackageName(String value) {
		this.appPackageName = value;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getVersion() {
		return appVersion;
	}

	public String getVersionName() {
		return appVersion;
	}

	public void setAppVersion(String value) {
		this.appVersion = value;
	}

	public long getAppCode() {
		return appCode;
	}

	public void setAppCode(long value) {
		this.appCode = value;
	}

	public String getScore() {
		return score;
	}

	public String getScoreText() {
		return score;
	}

	public String getLabel() {
		return score;
	}

	public void setScore(String value) {
		this.score = value;
	}

	public void setLabel(String value) {
		this.score = value;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String value) {
		this.menuId = value;
	}

	public String getMenuIcon() {
		return menuIcon;
	}

	public void setMenuIcon(String value) {
		this.menuIcon = value;
	}

	public String getMenuIconDown() {
		return menuIconDown;
	}

	public String getPressedIconUrl() {
		return menuIconDown;
	}

	public void setMenuIconDown(String value) {
		this.menuIconDown = value;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String value) {
		this.menuName = value;
	}

	public String getMenuType() {
		return menuType;
	}

	public void setMenuType(String value) {
		this.menuType = value;
	}

	public int getMenuOrderNo() {
		return menuOrderNo;
	}

	public int getOrderNo() {
		return menuOrderNo;
	}

	public void setMenuOrderNo(int value) {
		this.menuOrderNo = value;
	}

	public void setSortIndex(int value) {
		this.menuOrderNo = value;
	}

	public String getMenuParentId() {
		return menuParentId;
	}

	public void setMenuParentId(String value) {
		this.menuParentId = value;
	}

	public void setParentId(String value) {
		this.menuParentId = value;
	}

	public String getAdClickType() {
		return adClickType;
	}

	public String getClickType() {
		return adClickType;
	}

	public String getAdKind() {
		return adClickType;
	}

	public String getDisplayType() {
		return adClickType;
	}

	public void setAdClickType(String value) {
		this.adClickType = value;
	}

	public void setClickType(String value) {
		this.adClickType = value;
	}

	public int getSetupStatus() {
		return setupStatus;
	}

	public int getAdType() {
		return setupStatus;
	}

	public int getType() {
		return setupStatus;
	}

	public int getStatus() {
		return setupStatus;
	}

	public int getState() {
		return setupStatus;
	}

	public int getDownloadStatus() {
		return setupStatus;
	}

	public int getShowType() {
		return setupStatus;
	}

	public void setSetupStatus(int value) {
		this.setupStatus = value;
	}

	public void setStatus(int value) {
		this.setupStatus = value;
	}

	public void setListType(String value) {
		this.listType = value;
	}

	public String getRecomIcon() {
		return recomIcon;
	}

	public void setRecomIcon(String value) {
		this.recomIcon = value;
	}

	public void setRecomImage(String value) {
		this.recomIcon = value;
	}

	public String getRecomTime() {
		return recomTime;
	}

	public void setRecomTime(String value) {
		this.recomTime = value;
	}

	public String getRecomImageNum() {
		return recomImageNum;
	}

	public void setRecomImageNum(String value) {
		this.recomImageNum = value;
	}

	public void setRecomNums(String value) {
		this.recomImageNum = value;
	}

	public String getRecomId() {
		return recomId;
	}

	public void setRecomId(String value) {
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

	public String getKey() {
		return key;
	}

	public String getKeyword() {
		return key;
	}

	public void setKey(String value) {
		this.key = value;
	}

	public void setKeyword(String value) {
		this.key = value;
	}

	public String getContent() {
		return content;
	}

	public String getCommentContent() {
		return content;
	}

	public String getDescription() {
		return description;
	}

	public void setContent(String value) {
		this.content = value;
	}

	public void setCommentContent(String value) {
		this.content = value;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getImageUrls() {
		return imageUrl;
	}

	public void setImageUrl(String value) {
		this.imageUrl = value;
	}

	public String getAppDevelop() {
		return appDevelop;
	}

	public void setAppDevelop(String value) {
		this.appDevelop = value;
	}

	public String getAppShare() {
		return appShare;
	}

	public void setAppShare(String value) {
		this.appShare = value;
	}

	public void setStoreTime(String value) {
		this.storeTime = value;
	}

	public String getCommentName() {
		return commentName;
	}

	public String getCommentUser() {
		return commentName;
	}

	public void setCommentName(String value) {
		this.commentName = value;
	}

	public void setCommenterName(String value) {
		this.commentName = value;
	}

	public void setUserName(String value) {
		this.commentName = value;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String value) {
		this.commentTime = value;
	}

	public void setCommentDate(String value) {
		this.commentTime = value;
	}

	public String getCommentStar() {
		return commentStar;
	}

	public String getStar() {
		return commentStar;
	}

	public String getCommentScore() {
		return commentStar;
	}

	public void setCommentStar(String value) {
		this.commentStar = value;
	}

	public void setStar(String value) {
		this.commentStar = value;
	}

	public String getCommentType() {
		return isShow;
	}

	public void setIsShow(String value) {
		this.isShow = value;
	}

	public String getAverStar() {
		return averStar;
	}

	public String getAverageStar() {
		return averStar;
	}

	public String getAverage() {
		return averStar;
	}

	public void setAverStar(String value) {
		this.averStar = value;
	}

	public void setAverageStar(String value) {
		this.averStar = value;
	}

	public String getFiveStarNum() {
		return fiveStarNum;
	}

	public String getFiveStarCount() {
		return fiveStarNum;
	}

	public String getSumFive() {
		return fiveStarNum;
	}

	public void setFiveStarNum(String value) {
		this.fiveStarNum = value;
	}

	public void setSumFive(String value) {
		this.fiveStarNum = value;
	}

	public String getFourStarNum() {
		return fourStarNum;
	}

	public String getFourStarCount() {
		return fourStarNum;
	}

	public String getSumFour() {
		return fourStarNum;
	}

	public void setFourStarNum(String value) {
		this.fourStarNum = value;
	}

	public void setSumFour(String value) {
		this.fourStarNum = value;
	}

	public String getThreeStarNum() {
		return threeStarNum;
	}

	public String getThreeStarCount() {
		return threeStarNum;
	}

	public String getSumThree() {
		return threeStarNum;
	}

	public void setThreeStarNum(String value) {
		this.threeStarNum = value;
	}

	public void setSumThree(String value) {
		this.threeStarNum = value;
	}

	public String getTwoStarNum() {
		return twoStarNum;
	}

	public String getTwoStarCount() {
		return twoStarNum;
	}

	public String getSumTwo() {
		return twoStarNum;
	}

	public void setTwoStarNum(String value) {
		this.twoStarNum = value;
	}

	public void setSumTwo(String value) {
		this.twoStarNum = value;
	}

	public String getOneStarNum() {
		return oneStarNum;
	}

	public String getOneStarCount() {
		return oneStarNum;
	}

	public String getSumOne() {
		return oneStarNum;
	}

	public void setOneStarNum(String value) {
		this.oneStarNum = value;
	}

	public void setSumOne(String value) {
		this.oneStarNum = value;
	}

	public String getDataSize() {
		return dataSize;
	}

	public String getTotalCount() {
		return dataSize;
	}

	public void setDataSize(String value) {
		this.dataSize = value;
	}

	public String getAppIconType() {
		return appIconType;
	}

	public String getTemplate() {
		return appIconType;
	}

	public void setAppIconType(String value) {
		this.appIconType = value;
	}

	public String getBigIcon() {
		return bigIcon;
	}

	public void setBigIcon(String value) {
		this.bigIcon = value;
	}

	public String getBigLink() {
		return bigLink;
	}

	public void setBigLink(String value) {
		this.bigLink = value;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public String getWebUrl() {
		return contentUrl;
	}

	public void setContentUrl(String value) {
		this.contentUrl = value;
	}

	public int getClearFlag() {
		return clearFlag;
	}

	public int getPushType() {
		return clearFlag;
	}

	public void setClearFlag(int value) {
		this.clearFlag = value;
	}

	public int getClickFlag() {
		return clickFlag;
	}

	public int getFlag() {
		return clickFlag;
	}

	public void setClickFlag(int value) {
		this.clickFlag = value;
	}

	public int getVoiceFlag() {
		return voiceFlag;
	}

	public int getSoundType() {
		return voiceFlag;
	}

	public void setVoiceFlag(int value) {
		this.voiceFlag = value;
	}

	public int getAutoWifiDownFlag() {
		return autoWifiDownFlag;
	}

	public int getWifiOnly() {
		return autoWifiDownFlag;
	}

	public void setAutoWifiDownFlag(int value) {
		this.autoWifiDownFlag = value;
	}

	public int getAutoDownFlag() {
		return autoDownFlag;
	}

	public int getAutoClickWifi() {
		return autoDownFlag;
	}

	public void setAutoDownFlag(int value) {
		this.autoDownFlag = value;
	}

	public int getAutoDownBackground2g() {
		return autoDownBackground2g;
	}

	public int getMobileOnly() {
		return autoDownBackground2g;
	}

	public void setAutoDownBackground2g(int value) {
		this.autoDownBackground2g = value;
	}

	public int getAutoDownDetail2g() {
		return autoDownDetail2g;
	}

	public int getAutoClickMobile() {
		return autoDownDetail2g;
	}

	public void setAutoDownDetail2g(int value) {
		this.autoDownDetail2g = value;
	}

	public int getDownControl2g() {
		return downControl2g;
	}

	public void setDownControl2g(int value) {
		this.downControl2g = value;
	}

	public long getGaping() {
		return gaping;
	}

	public long getInterval() {
		return gaping;
	}

	public void setGaping(long value) {
		this.gaping = value;
	}

	public void setGapTime(long value) {
		this.gaping = value;
	}

	public void setInterval(long value) {
		this.gaping = value;
	}

	public void setPushInterval(long value) {
		this.gaping = value;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public void setServiceTime(String value) {
		this.serviceTime = value;
	}

	public int getStartHour() {
		return startHour;
	}

	public void setStartHour(int value) {
		this.startHour = value;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setEndHour(int value) {
		this.endHour = value;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String value) {
		this.startTime = value;
	}

	public String getNextTime() {
		return nextTime;
	}

	public void setNextTime(String value) {
		this.nextTime = value;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String value) {
		this.actionName = value;
	}

	public String getActionRemark() {
		return actionRemark;
	}

	public void setActionRemark(String value) {
		this.actionRemark = value;
	}

	public String getActionText() {
		return actionText;
	}

	public void setActionText(String value) {
		this.actionText = value;
	}

	public void setRemark(String value) {
		this.remark = value;
	}

	public void setDetailType(String value) {
		this.detailType = value;
	}

	public void setLatitude(double value) {
		this.latitude = value;
	}

	public void setLongitude(double value) {
		this.longitude = value;
	}

	public void setProvince(String value) {
		this.province = value;
	}

	public void setCity(String value) {
		this.city = value;
	}

	public void setDistrict(String value) {
		this.district = value;
	}

	public void setAddress(String value) {
		this.address = value;
	}

	public int getProgress() {
		return downloadSize;
	}

	public void setDownloadSize(int value) {
		this.downloadSize = value;
	}

	public int getMaxProgress() {
		return fileSize;
	}

	public void setFileSize(int value) {
		this.fileSize = value;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String value) {
		this.fileName = value;
	}

	public void setDownState(String value) {
		this.downState = value;
	}

	public String getDownloadPath() {
		return fileName;
	}

	public String getApkFileName() {
		return fileName;
	}

	public int getWifiMode() {
		return wifiMode;
	}

	public int getWifiDownloadMode() {
		return wifiMode;
	}

	public int getMobileMode() {
		return mobileMode;
	}

	public int getMobileDownloadMode() {
		return mobileMode;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int value) {
		this.iconResId = value;
	}

	public String getPackageInfo() {
		return packageInfo;
	}

	public void setPackageInfo(String value) {
		this.packageInfo = value;
	}

	public String getUxFlag() {
		return uxFlag;
	}

	public String getAdSource() {
		return adSource;
	}

	public String getSource() {
		return adSource;
	}

	public String getTraceId() {
		return traceId;
	}

	public int getProxyType() {
		return proxyType;
	}

	public String getBatchId() {
		return batchId;
	}

	public String getPlanId() {
		return planId;
	}

	public String getMaterialId() {
		return materialId;
	}

	public String getPositionId() {
		return positionId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public int getSourceType() {
		return sourceType;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String value) {
		this.category = value;
	}

	public String getChannel() {
		return channel;
	}

	public String getExtra() {
		return extra;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getReportId() {
		return reportId;
	}

	public String getReportTag() {
		return reportTag;
	}

	public String getReportUrl() {
		return reportUrl;
	}

	public String getSearchId() {
		return searchId;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	/** Ads answer with their ad id; menus and interest groups, which have none, with their menu id. */
	public String getId() {
		return adId != null ? adId : menuId;
	}

	/** Ads answer with their app icon; menus and interest groups with their menu icon; a big image with its picture. */
	public String getIconUrl() {
		return appIcon != null ? appIcon : menuIcon != null ? menuIcon : imageUrl;
	}

	/** An ad's pictures (detail, push ad) or a big image's; a listed app, which has none, shows its icon. */
	public String getImageUrl() {
		return imageUrl != null ? imageUrl : getIconUrl();
	}

	/** Ads answer with their app name; menus and interest groups with their menu name. */
	public String getName() {
		return appName != null ? appName : menuName;
	}

}
