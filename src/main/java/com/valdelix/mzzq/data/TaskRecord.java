/*
 * Holds one task as TaskDao.queryRandomTask maps it from a t_task row: ids, texts, a state and
 * three times. Every field is boxed or a String, so each stays null until its setter runs.
 */
package com.valdelix.mzzq.data;

public final class TaskRecord {
	private Integer taskId;
	public Integer getState() {
		return state;
	}

	public void setTaskId(Integer taskId) {
		this.taskId = taskId;
	}

	/**
	 * The three times come from columns 7–9 through Cursor.getLong, so they are whole-number
	 * values.
	 */
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setFinishTime(Long finishTime) {
		this.finishTime = finishTime;
	}

	/**
	 * Filled from column 2 of t_task, not from the column next to the title.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	private String name;
	private String title;
	private Integer state;
	private String url;
	private String icon;
	private String description;
	
	private Long createTime;//创建时间
	private Long updateTime;//上次修改时间
	private Long finishTime;//完成时间
	public Long getCreateTime() {
		return createTime;
	}
	public Long getUpdateTime() {
		return updateTime;
	}
	public Long getFinishTime() {
		return finishTime;
	}
}
