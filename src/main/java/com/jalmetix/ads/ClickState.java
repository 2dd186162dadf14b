package com.jalmetix.ads;

import java.util.HashMap;

/**
 * The store SDK's runtime singleton: the page JZAD30ViewActivity is to build, the item a
 * detail page shows, the share report waiting for its return, the tap guard of the lists
 * (clickable: false from a tap that opens a detail page until that page closes) and the
 * text encoding of the server's replies.
 */
public class ClickState {
	private static ClickState instance;

	public String pageType = "";
	public String pageCode = "";
	/** The ad the detail page shows, and the ad whose comments the comment pages show. */
	public MenuItem2 detailItem;
	public MenuItem2 selectedItem;
	public MenuItem2 currentItem;
	public boolean isDetail;
	public boolean backFlag;
	public boolean clickable = true;
	public boolean clicked;
	public ReportData shareReport;
	public String charset = "UTF-8";
	public String encoding = "UTF-8";
	/** How HttpUtil sends a request; 0 is a plain connection. */
	public int requestMode = 0;
	public HashMap cacheMap = new HashMap();

	ClickState() {
	}

	public static ClickState getInstance() {
		if (instance == null) {
			instance = new ClickState();
		}
		return instance;
	}
}
