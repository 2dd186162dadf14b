package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The store server's calls. A subclass (AdHttpService) sends each raw request and returns the
 * reply's text; the calls here pair a request with the AdResponseParser method that reads its
 * reply, and build the parts every request carries (the key tag and the user block "bp").
 */
public abstract class RequestParams {

	abstract String formatLocation(double longitude, double latitude);
	abstract String encryptInfo(Context context) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encryptWithKeyTag(Context context, MenuItem2 pItem, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encryptWithKey(Context context, MenuItem2 pItem) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encryptString(Context context, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encryptPair(Context context, String keyword, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encryptPairWithType(Context context, String menuid, String pagenum, int type) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encryptList(Context context, List pList) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encodeRecord(Context context, MenuItem2 pItem) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encodeRecords(Context context, List pList) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String buildSignature(Context context) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String signWith(Context context, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String signPair(Context context, String keyId, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String signList(Context context, List shareList) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String getSession(Context context) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String sessionForList(Context context, List pList) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String decryptString(Context context, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String decryptPair(Context context, String subjectId, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String decryptList(Context context, List pList) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String encodeUrl(Context context, String menuId) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String decodeUrl(Context context, String ergMenuId) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;
	abstract String parseResponse(Context context, String servicetime) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException;

	/** favourites page: ads/getAdStowList.do */
	public final MenuResponse requestStoreList(Context context, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.parseStoreList(context, signWith(context, pagenum));
	}

	/** category menus and their keywords: menu/getCateMenus.do */
	public final MenuResponse newDecodedRequest(Context context, String menuId) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.parseSortDefaultKeys(context, decodeUrl(context, menuId));
	}

	/** a comment: ads/comment/addAdComment.do */
	public final MenuResponse newSignedRequest(Context context, MenuItem2 item) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.reportCommentAd(context, encodeRecord(context, item));
	}

	/** comments of an ad: ads/comment/getAdCommentList.do */
	public final MenuResponse newRequestWithKey(Context context, MenuItem2 item, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.getAdCommentList(context, item, encryptWithKeyTag(context, item, pagenum));
	}

	/** search by keyword: ads/searchAds.do */
	public final MenuResponse newRequestPair(Context context, String keyword, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.parseSearchList(context, encryptPair(context, keyword, pagenum));
	}

	/** default search keywords: adsearchkey/getDefaultKeys.do */
	public final MenuResponse requestDefaultKeywords(Context context, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.parseSearchDefaultKeys(context, decryptString(context, pagenum));
	}

	/** ads of one category: ads/getCateAdList.do */
	public final MenuResponse newRequestFromPair(Context context, String keyId, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.parseSortList(context, keyId, "", "", signPair(context, keyId, pagenum));
	}

	/** ads of a menu (type 0) or an interest category: ads/getAdListByMenuNew.do */
	public final MenuResponse fetchMenu(Context context, String menuId, String pagenum, int type) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.parseAdList(context, menuId, encryptPairWithType(context, menuId, pagenum, type));
	}

	/** the store's menus with the first page: menu/getContainCateNewPicMenuListNew.do */
	public final MenuResponse fetchMenus(Context context, String pagenum) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AdResponseParser.parseMenuList(context, encryptString(context, pagenum), "0");
	}

	/** A fresh tag for one request: appended to the app id, and (without its g) the data key's first part. */
	final String randomTag(String appid) {
		return "g" + (1000 + new Random().nextInt(9000));
	}

	/** The user block of a store request: identity saved by AppSetup and the server, device and host app. */
	final String buildUserParams(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("jzad_30_userLogin", 0);
		return toJsonPair("tid", prefs.getString("tid", "")) + "," + commonParams(context, prefs);
	}

	/** The user block of a push request: as buildUserParams, with the push server's tid. */
	final String buildPushParams(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("jzad_30_userLogin", 0);
		return toJsonPair("tid", prefs.getString("tid_push", "")) + "," + commonParams(context, prefs);
	}

	private String commonParams(Context context, SharedPreferences prefs) {
		String version = "";
		String code = "";
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
			code = String.valueOf(info.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return toJsonPair("username", prefs.getString("username", "")) + ","
				+ toJsonPair("m", prefs.getString("m", "")) + ","
				+ toJsonPair("channelid", prefs.getString("channelid", "")) + ","
				+ toJsonPair("appid", PushUtils.getAppId(context)) + ","
				+ toJsonPair("osvsdk", String.valueOf(Build.VERSION.SDK_INT)) + ","
				+ toJsonPair("package", context.getPackageName()) + ","
				+ toJsonPair("version", version) + ","
				+ toJsonPair("code", code);
	}

	/** "key":"value", with quotes and backslashes in the value escaped; null gives "". */
	final String toJsonPair(String key, String value) {
		String v = value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
		return "\"" + key + "\":\"" + v + "\"";
	}
}
