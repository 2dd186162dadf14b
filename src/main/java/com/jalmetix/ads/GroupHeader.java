package com.jalmetix.ads;

/** Header of one group of the download manager's list ("00", "10", "11"). */
public class GroupHeader {
	public String type;
	public String title;
}
