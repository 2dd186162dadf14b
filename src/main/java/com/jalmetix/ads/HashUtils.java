package com.jalmetix.ads;

import java.security.MessageDigest;

/** MD5 of a text as 32 hex digits: file names of cached images, keys of per-URL preferences. */
public final class HashUtils {

	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(text == null ? 0 : text.hashCode());
		}
	}
}
