package com.valdelix.mzzq.model;

/**
 * A number, and the name to save it under, for ContactUploader.
 */
public final class ContactEntry {
	public String number;
	public String name;
}
