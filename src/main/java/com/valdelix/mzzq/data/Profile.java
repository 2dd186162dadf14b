/*
 * Serializable holder for a user's profile text fields and a timestamp, filled through final
 * setters that store each value as given.
 */
package com.valdelix.mzzq.data;

import java.io.Serializable;

/**
 * Serializable lets the whole object be written out with Java serialization; every field is a
 * String or a Long, and both of those types are serializable too.
 */
public final class Profile implements Serializable {
	private String name;
	private String email;
	private String address;
	private String phone;
	private String nickname;
	private String avatar;
	/**
	 * Boxed, so it stays null until setTimestamp is called.
	 */
	private Long timestamp;
	
	public Profile(){
		super();
	}

	public final void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public  final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public  final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public  final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public  final void setPhone(String phone) {
		this.phone = phone;
	}

	public  final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public  final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
