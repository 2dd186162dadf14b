package com.sina.weibo.sdk.api;

public final class m {

	/**
	 * The supported api level
	 */
	public int b;

	public String a;
}
