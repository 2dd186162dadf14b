package com.jalmetix.ads;

import java.util.List;

/**
 * One reply of the store server (or of the SDK's cache): result code and message, paging
 * counts, and the lists of items (ads, menus, banners, recommended apps, comments) it carries.
 * The parser, the cache and the screens name the same values in different ways; each value is
 * held once and every name reads or writes it.
 */
public class MenuResponse {

	private String code;
	private String msg;
	private String messageType;
	private String tid;
	private String reqId;
	private String dataSize;
	private String pageSize;
	private String name;
	private String imageUrl;
	private String descriptions;
	private MenuItem2 detailItem;
	private List<MenuItem2> items;
	private List<MenuItem2> displayItems;
	private List<MenuItem2> menus;
	private List<MenuItem2> banners;
	private List<MenuItem2> apps;
	private List<MenuItem2> concerns;
	private List<MenuItem2> comments;
	private List clickLogs;
	private List showLogs;
	private List shareLogs;
	private List userOperLogs;
	private List specialClickLogs;
	private List specialShowLogs;
	private String average;
	private String fiveStarNum;
	private String fourStarNum;
	private String threeStarNum;
	private String twoStarNum;
	private String oneStarNum;
	private long pushInterval;
	private String serviceTime;
	private int startHour;
	private int endHour;

	public String getCode() {
		return code;
	}

	public String getResultCode() {
		return code;
	}

	public String getStatusCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public void setResultCode(String value) {
		this.code = value;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String value) {
		this.msg = value;
	}

	public void setMessage(String value) {
		this.msg = value;
	}

	public void setResultMessage(String value) {
		this.msg = value;
	}

	public void setMessageType(String value) {
		this.messageType = value;
	}

	public String getTid() {
		return tid;
	}

	public String getSessionId() {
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

	public String getResponseId() {
		return reqId;
	}

	public String getReportId() {
		return reqId;
	}

	public void setReqId(String value) {
		this.reqId = value;
	}

	public String getDataSize() {
		return dataSize;
	}

	public String getTotal() {
		return dataSize;
	}

	public String getTotalCount() {
		return dataSize;
	}

	public void setDataSize(String value) {
		this.dataSize = value;
	}

	public void setTotalCount(String value) {
		this.dataSize = value;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String value) {
		this.pageSize = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getActiveImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String value) {
		this.imageUrl = value;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public String getActiveDescription() {
		return descriptions;
	}

	public void setDescriptions(String value) {
		this.descriptions = value;
	}

	public MenuItem2 getDetail() {
		return detailItem;
	}

	public MenuItem2 getDetailItem() {
		return detailItem;
	}

	public MenuItem2 getConfigItem() {
		return detailItem;
	}

	public void setDetail(MenuItem2 value) {
		this.detailItem = value;
	}

	public void setDetailItem(MenuItem2 value) {
		this.detailItem = value;
	}

	public List<MenuItem2> getItems() {
		return items;
	}

	public List<MenuItem2> getList() {
		return items;
	}

	public List<MenuItem2> getItemList() {
		return items;
	}

	public List<MenuItem2> getListItems() {
		return items;
	}

	public List<MenuItem2> getDfKeys() {
		return items;
	}

	public List<MenuItem2> getMenuItems() {
		return items;
	}

	public void setItems(List<MenuItem2> value) {
		this.items = value;
	}

	public void setAdList(List<MenuItem2> value) {
		this.items = value;
	}

	public void setItemList(List<MenuItem2> value) {
		this.items = value;
	}

	public void setListItems(List<MenuItem2> value) {
		this.items = value;
	}

	public void setAllItems(List<MenuItem2> value) {
		this.items = value;
	}

	public void setFullList(List<MenuItem2> value) {
		this.items = value;
	}

	public void setInterestGroups(List<MenuItem2> value) {
		this.items = value;
	}

	public List<MenuItem2> getDisplayItems() {
		return displayItems;
	}

	public void setDisplayItems(List<MenuItem2> value) {
		this.displayItems = value;
	}

	public List<MenuItem2> getMenus() {
		return menus;
	}

	public List<MenuItem2> getMenuList() {
		return menus;
	}

	public void setMenus(List<MenuItem2> value) {
		this.menus = value;
	}

	public void setMenuList(List<MenuItem2> value) {
		this.menus = value;
	}

	/** The category reply's menus (parseSortDefaultKeys) are the page's menus: one list. */
	public List<MenuItem2> getDefaultMenus() {
		return menus;
	}

	public void setSortMenuList(List<MenuItem2> value) {
		this.menus = value;
	}

	public List<MenuItem2> getBanners() {
		return banners;
	}

	public List<MenuItem2> getBannerList() {
		return banners;
	}

	public List<MenuItem2> getRecommendBanners() {
		return banners;
	}

	public void setBanners(List<MenuItem2> value) {
		this.banners = value;
	}

	public void setRecommendBanners(List<MenuItem2> value) {
		this.banners = value;
	}

	public List<MenuItem2> getApps() {
		return apps;
	}

	public List<MenuItem2> getAppList() {
		return apps;
	}

	public List<MenuItem2> getRecommendApps() {
		return apps;
	}

	public List<MenuItem2> getRecommendList() {
		return apps;
	}

	public void setRecommendApps(List<MenuItem2> value) {
		this.apps = value;
	}

	public List<MenuItem2> getConcernList() {
		return concerns;
	}

	public void setConcernList(List<MenuItem2> value) {
		this.concerns = value;
	}

	public void setConcernApps(List<MenuItem2> value) {
		this.concerns = value;
	}

	public List<MenuItem2> getComments() {
		return comments;
	}

	public List<MenuItem2> getCommentList() {
		return comments;
	}

	public void setComments(List<MenuItem2> value) {
		this.comments = value;
	}

	public void setCommentList(List<MenuItem2> value) {
		this.comments = value;
	}

	public List getClickLogs() {
		return clickLogs;
	}

	public void setClickLogs(List value) {
		this.clickLogs = value;
	}

	public List getShowLogs() {
		return showLogs;
	}

	public void setShowLogs(List value) {
		this.showLogs = value;
	}

	public List getShareLogs() {
		return shareLogs;
	}

	public void setShareLogs(List value) {
		this.shareLogs = value;
	}

	public List getUserOperLogs() {
		return userOperLogs;
	}

	public void setUserOperLogs(List value) {
		this.userOperLogs = value;
	}

	public List getSpecialClickLogs() {
		return specialClickLogs;
	}

	public void setSpecialClickLogs(List value) {
		this.specialClickLogs = value;
	}

	public List getSpecialShowLogs() {
		return specialShowLogs;
	}

	public void setSpecialShowLogs(List value) {
		this.specialShowLogs = value;
	}

	public String getAverage() {
		return average;
	}

	public String getAverageStar() {
		return average;
	}

	public void setAverage(String value) {
		this.average = value;
	}

	public void setAverageStar(String value) {
		this.average = value;
	}

	public String getFiveStarNum() {
		return fiveStarNum;
	}

	public String getFiveStarCount() {
		return fiveStarNum;
	}

	public void setFiveStarNum(String value) {
		this.fiveStarNum = value;
	}

	public void setFiveStarCount(String value) {
		this.fiveStarNum = value;
	}

	public String getFourStarNum() {
		return fourStarNum;
	}

	public String getFourStarCount() {
		return fourStarNum;
	}

	public void setFourStarNum(String value) {
		this.fourStarNum = value;
	}

	public void setFourStarCount(String value) {
		this.fourStarNum = value;
	}

	public String getThreeStarNum() {
		return threeStarNum;
	}

	public String getThreeStarCount() {
		return threeStarNum;
	}

	public void setThreeStarNum(String value) {
		this.threeStarNum = value;
	}

	public void setThreeStarCount(String value) {
		this.threeStarNum = value;
	}

	public String getTwoStarNum() {
		return twoStarNum;
	}

	public String getTwoStarCount() {
		return twoStarNum;
	}

	public void setTwoStarNum(String value) {
		this.twoStarNum = value;
	}

	public void setTwoStarCount(String value) {
		this.twoStarNum = value;
	}

	public String getOneStarNum() {
		return oneStarNum;
	}

	public String getOneStarCount() {
		return oneStarNum;
	}

	public void setOneStarNum(String value) {
		this.oneStarNum = value;
	}

	public void setOneStarCount(String value) {
		this.oneStarNum = value;
	}

	public long getInterval() {
		return pushInterval;
	}

	public long getPushInterval() {
		return pushInterval;
	}

	public void setPushInterval(long value) {
		this.pushInterval = value;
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

	/** Drops the lists and the detail item so that a screen can let go of a reply it no longer shows. */
	public void clear() {
		items = null;
		displayItems = null;
		menus = null;
		banners = null;
		apps = null;
		concerns = null;
		comments = null;
		detailItem = null;
	}

	public void release() {
		clear();
	}

	public void close() {
		clear();
	}

}
