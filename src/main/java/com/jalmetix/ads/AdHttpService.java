/*
 * Builds and sends the client's requests to the ad service, one method per operation: menus, ad
 * lists, detail, search, comments, favorites, click, show and share reports, feedback, push rules,
 * push ads and heartbeat. Each method returns the raw response text from HttpUtil. Apart from the
 * plain geocoding GET, every method follows the same sequence. It reads the app id, derives a tag
 * with randomTag, and encrypts app id plus tag under a fixed DES key into the 'key' field. It then
 * wraps a 'bp' object from buildUserParams or buildPushParams in hand-assembled JSON, encrypts
 * that under a key derived from the same tag into 'p', and POSTs both. The transport mode always
 * comes from the shared ClickState singleton, and report methods take their endpoint and request
 * type from the first record of their list.
 */
package com.jalmetix.ads;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Implements the request operations declared by RequestParams. Each override builds its request
 * only from its arguments, the context and ClickState, so the methods can be called independently
 * and in any order.
 */
public final class AdHttpService extends RequestParams
{
	private String dataTag = "HttpData";
	private PushUtils deviceInfo = new PushUtils();

	/**
	 * 	根据传入的经纬度获取地址信息
	 * @param longitude
	 * @param latitude
	 * @return	地址信息
	 */
	@Override
	final String formatLocation(double longitude, double latitude)
	{
		// This is a plain GET with no encryption. The three entries of the map below are handed to
		// HttpUtil.doGet as separate query parameters.
		String url = "http://maps.google.cn/maps/api/geocode/json";
		HashMap<String, String> postData = new HashMap<String, String>();
		// Latitude comes first even though the method takes longitude first: longitude 116.4 and
		// latitude 39.9 give "39.9,116.4". Swapping the operands would query a different point on
		// the map.
		String latlng = latitude + "," + longitude;
		postData.put("latlng", latlng);
		postData.put("sensor", "false");
		postData.put("language", "zh-CN");
		// The geocoding response is returned exactly as HttpUtil.doGet gives it, unparsed, so
		// callers must read the JSON themselves.
		String retString = HttpUtil.doGet(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取兴趣分组*/
	 @Override
	 final String encryptInfo(Context context)
	 throws InvalidAlgorithmParameterException, InvalidKeyException,
			 NoSuchAlgorithmException, BadPaddingException,
			 IllegalBlockSizeException, NoSuchPaddingException
	 {
		 StringBuilder sb = new StringBuilder();
		 // The endpoint path is appended to the fixed service base that most methods here share.
		 // Push-related calls instead use a host read from a system property.
		 sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/interestgroup/getInterestGroups.do");
		 String url = sb.toString();
		 HashMap<String, String> postData = new HashMap<String, String>();
		 String appid = null;
		 String tempKey = null;
		 String appvlue = null;
		 // The app id is the source of both the tag and the encrypted 'key' field, so every
		 // encrypted request carries the host app's identity.
		 appid = PushUtils.getAppId(context);

		 // The tag is computed once and used twice. It is appended to the app id before that is
		 // encrypted, and, with every 'g' removed and "0000" appended, it becomes the DES key for
		 // the payload. Both uses must see this same value, so it must not be recomputed between
		 // them.
		 String randomTag = randomTag(appid);
		 // With app id A and tag T this yields the string AT. That concatenation, not the bare app
		 // id, is what is encrypted into 'key', so the tag travels to the server inside that
		 // field.
		 appid = appid + randomTag;
		 String b_appid = "--DFKeys--appid-1->" + appid;

		 //进行加密
		 tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		 // Every '+' in the encrypted text becomes '@' before the value goes into the form.
		 // Anything reading 'key' therefore sees '@' wherever the cipher text had '+'.
		 tempKey = tempKey.replaceAll("\\+", "@");

		 String c_appid = "--DFKeys--appid-2->" + tempKey;

		 // The payload is one object whose 'bp' member holds the fragment from buildUserParams.
		 // Because the fragment is placed between braces here, it has to be a list of name-value
		 // pairs without outer braces of its own.
		 appvlue = "{\"bp\":{" + buildUserParams(context) + "}}";
		 String k_b_appValue = "--DFKeys--appvalue-1->" + appvlue;

		 //进行加密
		 appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		 // The substitution runs after encryption, so the plaintext JSON itself is never altered
		 // by it.
		 appvlue = appvlue.replaceAll("\\+", "@");

		 String k_c_appValue = "--DFKeys--appvalue-2->" + appvlue;

		 // 'key' carries the encrypted app id and tag, 'p' the payload encrypted under the
		 // tag-derived key, and 'json' is always "1". These three fields appear in every encrypted
		 // request in this class.
		 postData.put("key", tempKey);
		 postData.put("p", appvlue);
		 postData.put("json", "1");

		 // The transport mode is read from the ClickState singleton at call time. Any checked
		 // exception from DesCrypto.encrypt has already propagated before this point, so a request
		 // is sent only when both encryptions succeeded.
		 String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		 return retString;
	 }

	/**获取广告评论列表*/
	@Override
	final String encryptWithKeyTag(Context context, MenuItem2 pItem, String pagenum)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/comment/getAdCommentList.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getADCommentList--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getADCommentList--appid-2->" + tempKey;

		// The user parameters are fetched once and then embedded under 'bp' in the payload below.
		String userParams = buildUserParams(context);
		// The ad id sits at the top level of the payload and the user parameters under 'bp',
		// giving the shape {adid pair,"bp":{params}}. The exact text of the pair depends on
		// toJsonPair.
		appvlue = "{" + toJsonPair("adid", pItem.getAdId())
				+ ",\"bp\":{" + userParams + "}"
				+ "}";
		String k_b_appValue = "--getADCommentList--appvalue-1->" + appvlue;

		// Key derivation example: for a tag of "g12g34", removing every 'g' leaves "1234", and
		// appending "0000" gives "12340000", which is the key this payload is encrypted under.
		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getADCommentList--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		// The page number is sent as a plain form field beside the encrypted ones, not inside the
		// encrypted payload.
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取广告详情*/
	@Override
	final String encryptWithKey(Context context, MenuItem2 pItem)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/getAdDetail.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getADDetail--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getADDetail--appid-2->" + tempKey;

		String userParams = buildUserParams(context);

		// Unlike the comment-list request, the request id goes inside the 'bp' object after the
		// user parameters rather than at the top level. The shape is {adid pair,"bp":{params,reqid
		// pair}}.
		appvlue = "{"+toJsonPair("adid", pItem.getAdId())+",\"bp\":{"
				+ userParams+","
				+ toJsonPair("reqid", pItem.getReqId())
				+ "}"
				+ "}";
		String k_b_appValue = "--getADDetail--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getADDetail--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取菜单列表*/
	@Override
	final String encryptString(Context context, String pagenum)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/menu/getContainCateNewPicMenuListNew.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey,tempKey_1 = null;
		String appvlue,appvlue_1 = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getMenuList--appid-1->" + appid;

		// The raw cipher text is kept in tempKey_1 and the '@'-substituted copy in tempKey. Only
		// the substituted copy is sent.
		tempKey_1 = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey_1.replaceAll("\\+", "@");

		String c_appid = "--getMenuList--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// The menu list payload has no filter of its own, only the 'bp' object. Paging is carried
		// by the plain pagenum field.
		appvlue = "{\"bp\":{" + userParams + "}"
				+ "}";

		String k_b_appValue = "--getMenuList--appvalue-1->" + appvlue;

		// Same two-variable pattern as the key: appvlue_1 holds the cipher text and appvlue the
		// substituted copy that gets posted.
		appvlue_1 = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue_1.replaceAll("\\+", "@");

		String k_c_appValue = "--getMenuList--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**搜索广告*/
	@Override
	final String encryptPair(Context context, String keyword, String pagenum)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/searchAds.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey,tempKey_1 = null;
		String appvlue,appvlue_1 = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getSearchList--appid-1->" + appid;

		tempKey_1 = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey_1.replaceAll("\\+", "@");

		String c_appid = "--getSearchList--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// The search keyword travels under the JSON name "key" inside the encrypted payload. This
		// is separate from the form field 'key', which holds the encrypted app id and tag.
		appvlue = "{" + toJsonPair("key", keyword)
				+ ",\"bp\":{" + userParams + "}"
				+ "}";
		String k_b_appValue = "--getSearchList--appvalue-1->" + appvlue;

		appvlue_1 = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue_1.replaceAll("\\+", "@");

		String k_c_appValue = "--getSearchList--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**按菜单(type为0)或兴趣分类获取广告列表*/
	@Override
	final String encryptPairWithType(Context context, String menuid, String pagenum,int type)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		StringBuilder sb = new StringBuilder();
		// Only type 0 selects the menu endpoint. Every other value, including negative ones,
		// selects the interest-category endpoint.
		if(type == 0){
			sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/getAdListByMenuNew.do");
		}else{
			sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/interestgroup/getInterestCategoryAds.do");
		}

		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getADList--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getADList--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// This tests the same condition as the URL choice above, so endpoint and payload stay in
		// step. The menu endpoint receives the id as 'menuid', the interest endpoint receives the
		// same argument as 'keyid'.
		if(type == 0){
			appvlue = "{" + toJsonPair("menuid", menuid)
					+ ",\"bp\":{" + userParams + "}"
					+ "}";
		}else {
			appvlue = "{" + toJsonPair("keyid", menuid)
					+ ",\"bp\":{" + userParams + "}"
					+ "}";
		}


		String k_b_appValue = "--getADList--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getADList--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		// The page number is sent in plain text for both endpoint variants.
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**发送点击量*/
	@Override
	final String encryptList(Context context, List pList)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;
		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--sendClickAD--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--sendClickAD--appid-2->" + tempKey;

		String url = "";
		//用来配置url
		String m_clicktype = "";

		String appvlue_json = "";

		String rptype = "1";

		// A null or empty list skips the loop. m_clicktype then stays empty and the 'c' array
		// stays empty, which leads to request type "1" on the main service URL below.
		if (pList != null && pList.size() > 0)
		{
			int i = 0;
			for (Iterator iterator = pList.iterator(); iterator.hasNext(); )
			{
				ReportData r = (ReportData) iterator.next();
				// The first record alone decides the click type and the report type for the whole
				// batch.
				if (i == 0)
				{
					// The first record's click type must not be null, because the branch selection
					// below calls equals on it.
					m_clicktype = r.getClickType();
					// A send tag of exactly 1 gives report type "1". Any other value, such as 0 or
					// 2, gives "-1".
					rptype = r.getSendTag() == 1 ? "1" : "-1";
					// Each record is written with the first record's click type, not its own. Null
					// or empty recommendation, in and key ids are sent as "0".
					appvlue_json += "{" + toJsonPair("adid", r.getAdId()) + ","
							+ toJsonPair("reqid", r.getReqId()) + ","
							+ toJsonPair("menuid", r.getMenuId()) + ","
							+ toJsonPair("clicktype", m_clicktype) + ","
							+ toJsonPair("clickstatus", r.getClickStatus()) + ","
							+ toJsonPair("sendtag", (r.getSendTag() + "")) + ","
							+ toJsonPair("p_recomid", (r.getRecomId() == null || "".equals(r.getRecomId()) ? "0" : r.getRecomId()) + "") + ","
							+ toJsonPair("inid", (r.getInId() == null || "".equals(r.getInId()) ? "0" : r.getInId()) + "") + ","
							+ toJsonPair("keyid", (r.getKeyId() == null || "".equals(r.getKeyId()) ? "0" : r.getKeyId()) + "")
							+ "}";
				}
				else
				{
					// Later records differ only by a leading comma, which keeps the array well
					// formed: records R1 and R2 become {R1},{R2}.
					appvlue_json += ",{" + toJsonPair("adid", r.getAdId()) + ","
							+ toJsonPair("reqid", r.getReqId()) + ","
							+ toJsonPair("menuid", r.getMenuId()) + ","
							+ toJsonPair("clicktype", m_clicktype) + ","
							+ toJsonPair("clickstatus", r.getClickStatus()) + ","
							+ toJsonPair("sendtag", (r.getSendTag() + "")) + ","
							+ toJsonPair("p_recomid", (r.getRecomId() == null || "".equals(r.getRecomId()) ? "0" : r.getRecomId()) + "") + ","
							+ toJsonPair("inid", (r.getInId() == null || "".equals(r.getInId()) ? "0" : r.getInId()) + "") + ","
							+ toJsonPair("keyid", (r.getKeyId() == null || "".equals(r.getKeyId()) ? "0" : r.getKeyId()) + "")
							+ "}";
				}
				// The counter only marks the first record; it is never used as an index.
				i++;
			}
		}

		String resquestType = "1";
		String userParams = "";
		StringBuilder sb = new StringBuilder();
		// Click type "4001" is the only case sent to the push host. It uses buildPushParams for
		// 'bp', and its request type is "4".
		if (m_clicktype.equals("4001"))
		{
			resquestType = "4";
			// The host is read from the valdelix.push.host system property on each call, falling
			// back to the literal default when the property is unset. Setting the property
			// therefore redirects all push-side traffic.
			sb.append("http://" + System.getProperty("valdelix.push.host", "203.0.113.10:5070") + "/adservice/");
			sb.append("adservice/normal/rpt/clickRpt.do");
			url = sb.toString();
			userParams = buildPushParams(context);
		}
		else
		{
			// Click type "2000" maps to request type "2" on the main service.
			if (m_clicktype.equals("2000"))
			{
				resquestType = "2";
				sb.append("http://service.adplatform.example/");
				sb.append("adservice/normal/rpt/clickRpt.do");
				url = sb.toString();
				userParams = buildUserParams(context);
			}
			else
			{
				// Click type "7000" maps to "64". Any other type, including the empty string left
				// by an empty list, maps to "1". The three non-push branches build the same URL
				// and differ only in request type.
				if (m_clicktype.equals("7000"))
				{
					resquestType = "64";
					sb.append("http://service.adplatform.example/");
					sb.append("adservice/normal/rpt/clickRpt.do");
					url = sb.toString();
					userParams = buildUserParams(context);
				}
				else
				{
					resquestType = "1";
					sb.append("http://service.adplatform.example/");
					sb.append("adservice/normal/rpt/clickRpt.do");
					url = sb.toString();
					userParams = buildUserParams(context);
				}
			}
		}

		// The final shape is {reqtype,rpttype,"c":[records],"bp":{params}}. For click type "2000"
		// with send tag 1, reqtype carries "2" and rpttype "1".
		appvlue = "{" + toJsonPair("reqtype", resquestType) + ","
				+ toJsonPair("rpttype", (rptype + "")) + ",\"c\":["
				+ appvlue_json + "],\"bp\":{" + userParams + "}}";
		String k_b_appValue = "--sendClickAD--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--sendClickAD--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**发送广告评论*/
	@Override
	final String encodeRecord(Context context, MenuItem2 pItem)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/comment/addAdComment.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--sendCommentAD--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--sendCommentAD--appid-2->" + tempKey;

		String userParams = buildUserParams(context);

		// Star and ad id are formatted by toJsonPair, while content is built by hand below so that
		// it can be escaped.
		String adidPair = toJsonPair("adid", pItem.getAdId());
		String starPair = toJsonPair("star", pItem.getStar());
		String content = pItem.getContent();
		// 50 is only an initial capacity; the buffer grows for longer content.
		StringBuffer contentPair = new StringBuffer(50);
		if (StringUtils.isUsable("content"))
		{
			contentPair.append("\"");
			contentPair.append("content");
			contentPair.append("\":");
			// Content that StringUtils.isUsable rejects is sent as an empty string, so the
			// 'content' member is present either way.
			if (StringUtils.isUsable(content))
			{
				// Backslashes are escaped before quotes so the backslashes added for quotes are
				// not doubled. The input a"b\ becomes a\"b\\, and a newline becomes the two
				// characters \n.
				contentPair.append("\"");
				// 转义引号、反斜杠和换行，避免破坏JSON结构
				contentPair.append(content == null ? null : content.replace("\\", "\\\\").replace("\"", "\\\"")
						.replace("\n", "\\n").replace("\r", "\\r"));
				contentPair.append("\"");
			}
			else
			{
				contentPair.append("\"\"");
			}
		}

		// The payload is assembled as {adid,star,content,"bp":{params}}. The StringBuffer is
		// turned into text by the string concatenation.
		appvlue = "{"
				+adidPair+","
				+starPair+","
				+contentPair
				+ ",\"bp\":{"
				+ userParams
				+ "}"
				+ "}";

		String k_b_appValue = "--sendCommentAD--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--sendCommentAD--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}


	/**发送展示量*/
	@Override
	final String encodeRecords(Context context, List pList)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;

		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--sendShowAD--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--sendShowAD--appid-2->" + tempKey;

		String url = "";
		//用来配置url
		String m_showtype = "";
		String appvlue_json = "";

		String rptype = "1";

		// As with clicks, a null or empty list leaves the show type empty, sends an empty 's'
		// array, and falls to request type "1".
		if (pList != null && pList.size() > 0)
		{
			int i = 0;
			for (Iterator iterator = pList.iterator(); iterator.hasNext(); )
			{
				ReportData r = (ReportData) iterator.next();
				if (i == 0)
				{
					// The first record's show type is applied to every record in the batch and
					// also selects the endpoint. It must not be null, since equals is called on it
					// below.
					m_showtype = r.getShowType();
					rptype = r.getSendTag() == 1 ? "1" : "-1";
					appvlue_json += "{" + toJsonPair("adid", r.getAdId()) + ","
							+ toJsonPair("reqid", r.getReqId()) + ","
							+ toJsonPair("menuid", r.getMenuId()) + ","
							+ toJsonPair("showtype", m_showtype) + ","
							+ toJsonPair("showstatus", r.getShowStatus()) + ","
							+ toJsonPair("sendtag", (r.getSendTag() + "")) + ","
							+ toJsonPair("p_recomid", (r.getRecomId() == null || "".equals(r.getRecomId()) ? "0" : r.getRecomId()) + "") + ","
							+ toJsonPair("inid", (r.getInId() == null || "".equals(r.getInId()) ? "0" : r.getInId()) + "") + ","
							+ toJsonPair("keyid", (r.getKeyId() == null || "".equals(r.getKeyId()) ? "0" : r.getKeyId()) + "")
							+ "}";
				}
				else
				{
					// Later records get a leading comma, so three records become {R1},{R2},{R3}.
					appvlue_json += ",{" + toJsonPair("adid", r.getAdId()) + ","
							+ toJsonPair("reqid", r.getReqId()) + ","
							+ toJsonPair("menuid", r.getMenuId()) + ","
							+ toJsonPair("showtype", m_showtype) + ","
							+ toJsonPair("showstatus", r.getShowStatus()) + ","
							+ toJsonPair("sendtag", (r.getSendTag() + "")) + ","
							+ toJsonPair("p_recomid", (r.getRecomId() == null || "".equals(r.getRecomId()) ? "0" : r.getRecomId()) + "") + ","
							+ toJsonPair("inid", (r.getInId() == null || "".equals(r.getInId()) ? "0" : r.getInId()) + "") + ","
							+ toJsonPair("keyid", (r.getKeyId() == null || "".equals(r.getKeyId()) ? "0" : r.getKeyId()) + "")
							+ "}";
				}
				i++;
			}
		}

		String resquestType = "1";
		String userParams = "";
		StringBuilder sb = new StringBuilder();
		// Both "4001" and "4002" go to the push host here, whereas the click report sends only
		// "4001" there.
		if (m_showtype.equals("4001") || m_showtype.equals("4002"))
		{
			resquestType = "4";
			sb.append("http://" + System.getProperty("valdelix.push.host", "203.0.113.10:5070") + "/adservice/");
			sb.append("adservice/normal/rpt/showRpt.do");
			url = sb.toString();
			userParams = buildPushParams(context);
		}
		else
		{
			// "2000" maps to request type "2" and "7000" to "64", mirroring the click report.
			// Every other show type maps to "1".
			if (m_showtype.equals("2000"))
			{
				resquestType = "2";
				sb.append("http://service.adplatform.example/");
				sb.append("adservice/normal/rpt/showRpt.do");
				url = sb.toString();
				userParams = buildUserParams(context);
			}
			else
			{
				if (m_showtype.equals("7000"))
				{
					resquestType = "64";
					sb.append("http://service.adplatform.example/");
					sb.append("adservice/normal/rpt/showRpt.do");
					url = sb.toString();
					userParams = buildUserParams(context);
				}
				else
				{
					resquestType = "1";
					sb.append("http://service.adplatform.example/");
					sb.append("adservice/normal/rpt/showRpt.do");
					url = sb.toString();
					userParams = buildUserParams(context);
				}
			}
		}

		// The records go under the name 's' instead of the 'c' used by click reports. The rest of
		// the shape matches.
		appvlue = "{" + toJsonPair("reqtype", resquestType) + ","
				+ toJsonPair("rpttype", (rptype + "")) + ",\"s\":["
				+ appvlue_json + "],\"bp\":{" + userParams + "}}";
		String k_b_appValue = "--sendShowAD--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--sendShowAD--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取推送配置*/
	@Override
	final String buildSignature(Context context)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();

		// The push-rule request uses the push host from the system property, not the main service
		// base.
		sb.append("http://" + System.getProperty("valdelix.push.host", "203.0.113.10:5070") + "/adservice/");
		sb.append("adservice/normal/push/rule/new/getPushRule.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getPushConfig--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getPushConfig--appid-2->" + tempKey;

		// Push requests take their parameters from buildPushParams instead of buildUserParams.
		String userParams = buildPushParams(context);

		// The push parameters form the whole payload with no 'bp' wrapper, unlike the ad-service
		// requests.
		appvlue = "{" + userParams + "}";

		String k_b_appValue = "--getPushConfig--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getPushConfig--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取收藏列表*/
	@Override
	final String signWith(Context context, String pagenum)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		// The favorites list uses the shared request pattern. Only its endpoint, a bare 'bp'
		// payload and the plain pagenum field set it apart.
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/getAdStowList.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey,tempKey_1 = null;
		String appvlue,appvlue_1 = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getStoreList--appid-1->" + appid;

		tempKey_1 = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey_1.replaceAll("\\+", "@");

		String c_appid = "--getStoreList--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		appvlue = "{"
				+ "\"bp\":{"
				+ userParams
				+ "}"
				+ "}";

		String k_b_appValue = "--getStoreList--appvalue-1->" + appvlue;

		appvlue_1 = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue_1.replaceAll("\\+", "@");

		String k_c_appValue = "--getStoreList--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		// Paging travels outside the encrypted payload, as in the other list requests.
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取分类广告列表*/
	@Override
	final String signPair(Context context, String keyId, String pagenum)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/getCateAdList.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getSortList--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getSortList--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// The category id is sent under the JSON name 'keyid', with the user parameters under
		// 'bp'.
		appvlue = "{" + toJsonPair("keyid", keyId)
				+ ",\"bp\":{" + userParams + "}"
				+ "}";
		String k_b_appValue = "--getSortList--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getSortList--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		// The page number is sent as a plain form field.
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**发送分享记录*/
	@Override
	final String signList(Context context, List shareList)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("share2/addShare.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--sendShareAD--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--sendShareAD--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		String appvlue_json = "";
		// A null or empty list sends an empty 'sh' array with only the user parameters.
		if (shareList != null && shareList.size() > 0)
		{
			ReportData r;
			for (Iterator iterator = shareList.iterator(); iterator.hasNext(); )
			{
				r = (ReportData) iterator.next();
				// Every record is followed by a comma. Values go to toJsonPair exactly as
				// returned, without the "0" substitution that the click and show reports apply to
				// empty ids.
				appvlue_json +=
						"{" + toJsonPair("adid", r.getAdId()) + ","
								+ toJsonPair("shareid", r.getShareId()) + ","
								+ toJsonPair("sharetype", r.getShareType()) + ","
								+ toJsonPair("P_recomid", r.getRecomId()) + ","
								+ toJsonPair("inid", r.getInId())+","
								+ toJsonPair("keyid", r.getKeyId())
								+ "},";
			}
			// 去掉末尾多余的逗号
			if (StringUtils.isUsable(appvlue_json))
			{
				// This removes the single trailing comma, so two records give {A},{B} instead of
				// {A},{B},. It only runs when the loop produced text.
				appvlue_json = appvlue_json.substring(0, appvlue_json.length() - 1);
			}
		}
		// The shape is {"sh":[records],"bp":{params}}, with no reqtype or rpttype, unlike the
		// click and show reports.
		appvlue = "{\"sh\":[" + appvlue_json + "],\"bp\":{" + userParams + "}}";
		String k_b_appValue = "--sendShareAD--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--sendShareAD--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}


	/**发送心跳*/
	@Override
	final String getSession(Context context)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();

		// The heartbeat goes to the push host, like the push-rule and push-ad requests.
		sb.append("http://" + System.getProperty("valdelix.push.host", "203.0.113.10:5070") + "/adservice/");
		sb.append("adservice/normal/push/alive/sendHeart.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--sendHeart--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--sendHeart--appid-2->" + tempKey;

		String userParams = buildPushParams(context);
		// As in the push-rule request, the push parameters are the entire payload, with no 'bp'
		// wrapper.
		appvlue = "{" + userParams + "}";

		String k_b_appValue = "--sendHeart--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--sendHeart--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**收藏或取消收藏，只取列表中的第一项*/
	@Override
	final String sessionForList(Context context, List pList)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/adStowOperate.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--sendStoreAD--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--sendStoreAD--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		String appvlue_json = "";
		// Only the first record is read. The break ends the loop after one pass, and further
		// records are ignored.
		if (pList != null && pList.size() > 0)
		{
			for (Iterator iterator = pList.iterator(); iterator.hasNext(); )
			{
				ReportData r = (ReportData) iterator.next();
				// The pairs end with a comma so that 'bp' can follow directly. With an empty list,
				// appvlue_json stays empty and the payload is just {"bp":{params}}.
				appvlue_json = toJsonPair("adid", r.getAdId()) + ","
						+ toJsonPair("status", r.getStatus()) + ","
						+ toJsonPair("p_recomid", r.getRecomId()) + ","
						+ toJsonPair("inid", r.getInId()) + ","
						+ toJsonPair("keyid", r.getKeyId())
						+ ",";
				break;
			}
		}
		// The payload is assembled as {adid,status,p_recomid,inid,keyid,"bp":{params}} when a
		// record was present.
		appvlue = "{" + appvlue_json + "\"bp\":{" + userParams + "}}";
		String k_b_appValue = "--sendStoreAD--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--sendStoreAD--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取热搜词列表*/
	@Override
	final String decryptString(Context context, String pagenum)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/adsearchkey/getDefaultKeys.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--DFKeys--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--DFKeys--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// The hot-search request carries only the user parameters in its payload.
		appvlue = "{"
				+ "\"bp\":{"
				+ userParams
				+ "}"
				+ "}";

		String k_b_appValue = "--DFKeys--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--DFKeys--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		// The page number is still sent as a plain form field.
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**按专题获取广告列表*/
	@Override
	final String decryptPair(Context context, String subjectId, String pagenum)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/ads/getAdListBySubject.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getBannerActive--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getBannerActive--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// The subject id is sent under the name 'keyid', the same name used for category and
		// interest ids.
		appvlue = "{" + toJsonPair("keyid", subjectId)
				+ ",\"bp\":{" + userParams + "}"
				+ "}";
		String k_b_appValue = "--getBannerActive--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getBannerActive--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		// The page number goes as a plain form field beside the encrypted ones.
		postData.put("pagenum", pagenum);

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**反馈收集*/
	@Override
	final String decryptList(Context context, List pList)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/feedback/addFeedback.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--sendFeedback--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--sendFeedback--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		String appvlue_json = "";
		// Only the first record contributes; the break after one pass drops any others.
		if (pList != null && pList.size() > 0)
		{
			for (Iterator iterator = pList.iterator(); iterator.hasNext(); )
			{
				ReportData r = (ReportData) iterator.next();
				// Suggestion and link text go through toJsonPair and end with a comma so 'bp' can
				// follow. With an empty list the payload is {"bp":{params}}.
				appvlue_json
						+= toJsonPair("suggcontent", r.getSuggContent()) + ","
						+ toJsonPair("linkcontent", r.getLinkContent()) + ",";
				break;
			}
		}
		appvlue = "{" + appvlue_json + "\"bp\":{" + userParams + "}}";
		String k_b_appValue = "--sendFeedback--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--sendFeedback--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

	/**获取兴趣分类*/
	@Override
	final String encodeUrl(Context context, String menuId)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/interestgroup/getInterestCategories.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getInterestList--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getInterestList--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// The menu id is sent under the name 'keyid' here, not 'menuid'.
		appvlue = "{" + toJsonPair("keyid", menuId)
				+ ",\"bp\":{" + userParams + "}"
				+ "}";
		String k_b_appValue = "--getInterestList--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getInterestList--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");
		// The page is fixed at "1" because this request takes no paging argument.
		postData.put("pagenum", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}



	/**有菜单id时获取该菜单的广告分类，否则获取分类菜单*/
	@Override
	final String decodeUrl(Context context, String ergMenuId)
	throws InvalidAlgorithmParameterException, InvalidKeyException,
		   NoSuchAlgorithmException, BadPaddingException,
		   IllegalBlockSizeException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		String url = "";
		// Evaluating "".equals first returns false for a null id without throwing. Null and empty
		// ids both take the category-menu branch.
		if (!"".equals(ergMenuId) && ergMenuId != null)
		{
			sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/adcate/getMenuAdCategories.do");
			url = sb.toString();
		}
		else
		{
			sb.append("http://service.adplatform.example/").append("adservice/normal/appstore2/menu/getCateMenus.do");
			url = sb.toString();
		}
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--DFKeys--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--DFKeys--appid-2->" + tempKey;

		String userParams = buildUserParams(context);
		// This repeats the same test so the payload matches the chosen endpoint. The menu id is
		// included only for the ad-category endpoint.
		if (!"".equals(ergMenuId) && ergMenuId != null)
		{
			appvlue = "{" + toJsonPair("menuid", ergMenuId)
					+ ",\"bp\":{" + userParams + "}"
					+ "}";
		}
		else
		{
			appvlue = "{"
					+ "\"bp\":{"
					+ userParams
					+ "}"
					+ "}";
		}

		String k_b_appValue = "--DFKeys--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--DFKeys--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}



	/**获取推送广告*/
	@Override
	final String parseResponse(Context context, String servicetime)
	throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
		   InvalidKeyException, IllegalBlockSizeException,
		   BadPaddingException, NoSuchPaddingException
	{
		StringBuilder sb = new StringBuilder();
		// Push ads are fetched from the push host named by the valdelix.push.host system property,
		// or its literal default when the property is unset.
		sb.append("http://" + System.getProperty("valdelix.push.host", "203.0.113.10:5070") + "/adservice/");
		sb.append("adservice/normal/push/ads/new/getPushAds.do");
		String url = sb.toString();
		HashMap<String, String> postData = new HashMap<String, String>();
		String appid = null;
		String tempKey = null;
		String appvlue = null;

		appid = PushUtils.getAppId(context);

		String randomTag = randomTag(appid);
		appid = appid + randomTag;
		String b_appid = "--getPushAD--appid-1->" + appid;

		tempKey = DesCrypto.encrypt(appid, "YOUR_DES_KEY");
		tempKey = tempKey.replaceAll("\\+", "@");

		String c_appid = "--getPushAD--appid-2->" + tempKey;

		// Push parameters are used here too, but unlike the push-rule request they are wrapped in
		// 'bp'.
		String userParams = buildPushParams(context);
		// The service time is passed through as given, in the shape {servicetime
		// pair,"bp":{params}}.
		appvlue = "{" + toJsonPair("servicetime", servicetime)
				+ ",\"bp\":{" + userParams + "}"
				+ "}";
		String k_b_appValue = "--getPushAD--appvalue-1->" + appvlue;

		appvlue = DesCrypto.encrypt(appvlue, randomTag.replaceAll("g", "") + "0000");
		appvlue = appvlue.replaceAll("\\+", "@");

		String k_c_appValue = "--getPushAD--appvalue-2->" + appvlue;

		postData.put("key", tempKey);
		postData.put("p", appvlue);
		postData.put("json", "1");

		String retString = HttpUtil.doPost(url, postData, ClickState.getInstance().requestMode);
		return retString;
	}

}
