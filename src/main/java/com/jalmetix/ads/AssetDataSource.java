package com.jalmetix.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * A request source that answers each store call from the host app's assets
 * (jzad/<call>.json) instead of the server. AdSourceFactory picks it for the source type "test".
 */
final class AssetDataSource extends RequestParams {
	private Context context;

	AssetDataSource(Context context) {
		this.context = context;
	}

	private String read(String call) {
		try {
			InputStream in = context.getAssets().open("jzad/" + call + ".json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	final String formatLocation(double longitude, double latitude) {
		return read("formatLocation");
	}

	@Override
	final String encryptInfo(Context context) {
		return read("encryptInfo");
	}

	@Override
	final String encryptWithKeyTag(Context context, MenuItem2 pItem, String pagenum) {
		return read("encryptWithKeyTag");
	}

	@Override
	final String encryptWithKey(Context context, MenuItem2 pItem) {
		return read("encryptWithKey");
	}

	@Override
	final String encryptString(Context context, String pagenum) {
		return read("encryptString");
	}

	@Override
	final String encryptPair(Context context, String keyword, String pagenum) {
		return read("encryptPair");
	}

	@Override
	final String encryptPairWithType(Context context, String menuid, String pagenum, int type) {
		return read("encryptPairWithType");
	}

	@Override
	final String encryptList(Context context, List pList) {
		return read("encryptList");
	}

	@Override
	final String encodeRecord(Context context, MenuItem2 pItem) {
		return read("encodeRecord");
	}

	@Override
	final String encodeRecords(Context context, List pList) {
		return read("encodeRecords");
	}

	@Override
	final String buildSignature(Context context) {
		return read("buildSignature");
	}

	@Override
	final String signWith(Context context, String pagenum) {
		return read("signWith");
	}

	@Override
	final String signPair(Context context, String keyId, String pagenum) {
		return read("signPair");
	}

	@Override
	final String signList(Context context, List shareList) {
		return read("signList");
	}

	@Override
	final String getSession(Context context) {
		return read("getSession");
	}

	@Override
	final String sessionForList(Context context, List pList) {
		return read("sessionForList");
	}

	@Override
	final String decryptString(Context context, String pagenum) {
		return read("decryptString");
	}

	@Override
	final String decryptPair(Context context, String subjectId, String pagenum) {
		return read("decryptPair");
	}

	@Override
	final String decryptList(Context context, List pList) {
		return read("decryptList");
	}

	@Override
	final String encodeUrl(Context context, String menuId) {
		return read("encodeUrl");
	}

	@Override
	final String decodeUrl(Context context, String ergMenuId) {
		return read("decodeUrl");
	}

	@Override
	final String parseResponse(Context context, String servicetime) {
		return read("parseResponse");
	}
}
