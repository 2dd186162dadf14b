/*
 * Plain holder for one invite's status, inviter, contact name and phone, and timestamps; name and
 * phone can be set but have no getters here, and every field reads as null until set.
 */
package com.valdelix.mzzq.data;

public final class InviteInfo {

	private Integer status;
	private String inviter;
	private String name;
	private String phone;

	private Long createTime;
	private Long updateTime;

	public String getInviter() {
		return inviter;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setInviter(String inviter) {
		this.inviter = inviter;
	}
	public Long getCreateTime() {
		return createTime;
	}
	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getStatus() {
		return status;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public Long getUpdateTime() {
		return updateTime;
	}

}
