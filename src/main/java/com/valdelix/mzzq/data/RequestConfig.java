/*
 * Public-field holder of request settings and labels, filled field by field or through two
 * shortcut constructors; toString returns text.
 */
package com.valdelix.mzzq.data;

import java.io.Serializable;
import java.util.Map;

public final class RequestConfig implements Serializable {
	
	public String value;
	public String text;
	public String name;
	public int code;
	public byte [] data;
	public int level;
	public String key;
	public String label;
	public String id;
	private String secret;
	public String url;
	public String title;
	public String host;
	public int count;
	public Map<String, String> headers;
	public char separator;
	public String path;
	public String token;
	/**
	 * These defaults hold for every instance, since no constructor changes timeout or retries.
	 */
	public int timeout = 10;
	public int retries = 8;
	public int type;
	public Map<String, String> params;
	public String source;
	public String PhoneNumber;
	public RequestConfig() {
		super();
	}
	/**
	 * Example: new RequestConfig("a", 3, 1) sets text "a", code 3 and level 1, so toString gives
	 * "a".
	 */
	public RequestConfig(final String key, final int count, final int level) {
		this.text = key;
		this.code = count;
		this.level = level;
	}
	/**
	 * Arguments are stored by position, not by name: the first goes to id, the second to key, the
	 * third to text and the fourth to secret.
	 */
	public RequestConfig(final String key, final String id, final String host, String secret) {
		this.id = key;
		this.key = id;
		this.secret = secret;
		this.text = host;
	}
	@Override
	public final String toString() {
		return text;
	}
	
}
