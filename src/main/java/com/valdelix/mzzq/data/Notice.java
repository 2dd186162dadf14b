/*
 * Mutable data holder for one notice's text, numbers and timestamp, with every value stored as
 * given by a final setter that does no validation.
 */
package com.valdelix.mzzq.data;

public final class Notice {
	/**
	 * Numbers are boxed, so a field never set reads back as null rather than 0, and unboxing
	 * getCount or getLevel into an int then throws a NullPointerException.
	 */
	private Integer count;
	private Integer id;
	private Long timestamp;
	private String title;
	private String summary;
	private String code;
	private String description;
	private String subtitle;
	private Integer level;
	public Notice(){
		super();
	}
	public final Integer getLevel() {
		return level;
	}
	public final void setLevel(Integer level) {
		this.level = level;
	}
	public   final void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	public   final void setTitle(String title) {
		this.title = title;
	}
	public   final Integer getCount() {
		return count;
	}
	public   final void setCount(Integer count) {
		this.count = count;
	}
	public   final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public   final String getTitle() {
		return this.title;
	}

	public   final void setId(Integer id) {
		this.id = id;
	}

	public   final void setCode(String code) {
		this.code = code;
	}

	public   final String getSubtitle() {
		return this.subtitle;
	}

	public   final void setSummary(String summary) {
		this.summary = summary;
	}

	public   final String getCode() {
		return code;
	}

	public   final void setDescription(String description) {
		this.description = description;
	}

	public   final String getSummary() {
		return summary;
	}

	public   final String getDescription() {
		return description;
	}

	public   final Long getTimestamp() {
		return timestamp;
	}

}
