/*
 * Keeps the signed-in member in three places: static fields on AppConfig, a JSON file named
 * user.m, and the t_user row. saveUser writes all three and stores the password under the config
 * key PASSWORD; loadUser reads t_user and, when the row is missing or has an empty member code,
 * rebuilds it from the file. Only member code, nickname, phone and member id pass through the
 * file, so a rebuilt row has empty password and vos fields.
 */
package com.valdelix.mzzq.data;

import android.content.Context;

import com.valdelix.app.net.background.LocalFileStore;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import org.json.JSONObject;

public final class UserManager {

	public static UserRecord loadUser(Context context){
		UserDao dao = null;
		UserRecord user = null;
		try {
			dao = new UserDao(context);
			user = dao.queryUser();
			// A null member code does not lead to the file; only a missing row or an empty string
			// does.
			if(user == null||"".equals(user.getMemberCd()))
			{
				String r = LocalFileStore.readFile(context, "user.m");
				JSONObject jObj = new JSONObject(r);
				// Missing keys default to empty strings; an unreadable file throws, is logged, and
				// the first query's result is returned.
				String memberCd = jObj.has("mbrCd")?jObj.getString("mbrCd"):"";
				String nickname = jObj.has("nickName")?jObj.getString("nickName"):"";
				String phoneNumber =  jObj.has("phone")?jObj.getString("phone"):"";
				String memberId =  jObj.has("mbrId")?jObj.getString("mbrId"):"";
				UserDao dao2 = new UserDao(context);
				dao = dao2;
				dao2.deleteFrom("t_user");
				dao2.insertUser(memberId, memberCd, "", nickname, phoneNumber, "","");
				dao = new UserDao(context);
				user = dao.queryUser();
			}

		} catch (Exception ex) {
			LogUtils2.logException(context.getClass(), ex);
		} finally {
			if (dao != null) {
				dao.logClosing();
			}
		}
		return user;
	}

	public static void saveUser(Context context,String memberId,String memberCd,String password,
			String nickname,String phoneNumber,String vosName,String vosPwd){
		StringBuffer sbf = null;
		UserDao dao = null;
		try{
			// The statics are set before any I/O, so they hold the new values even if the file or
			// database write fails.
			AppConfig.memberId = memberId;
			AppConfig.memberCode = memberCd;
			AppConfig.password = password;
			AppConfig.nickname = nickname;
			AppConfig.phone = phoneNumber;
			AppConfig.vosName = vosName;
			AppConfig.vosPwd = vosPwd;
			sbf = new StringBuffer().append("{\"mbrCd\":\"");
	        sbf.append(escapeJson(memberCd)).append("\",\"nickName\":\"").append(escapeJson(nickname));
	        sbf.append("\",\"phone\":\"").append(escapeJson(phoneNumber)).append("\",\"mbrId\":\"");
	        sbf.append(escapeJson(memberId)).append("\"}");
			LocalFileStore.writeFile(context, "user.m", sbf.toString());
			dao = new UserDao(context);
			dao.deleteFrom("t_user");
			dao.insertUser(memberId, memberCd, "", nickname, phoneNumber, vosName,vosPwd);
			ConfigDao cfgdao = new ConfigDao(context);
			cfgdao.putValue("PASSWORD", AppConfig.password);
		}catch (Exception ex) {
			LogUtils2.logException(context.getClass(), ex);
		} finally {
			if (dao != null) {
				dao.logClosing();
			}
		}

	}

	private static String escapeJson(String value) {
		String quoted = JSONObject.quote(String.valueOf(value));
		// Strips the quotes JSONObject.quote adds: a"b becomes "a\"b" and then a\"b; a null value
		// is written as the text null.
		return quoted.substring(1, quoted.length() - 1);
	}

	public static boolean hasConfigValue(Context context, String key) {
		ConfigDao dao = null;
		try {	
			try {
				dao = new ConfigDao(context);
				// getValue already logs query errors and returns null, so this catch covers
				// failures outside it, such as constructing the dao.
				return !CommonUtils.isEmpty(dao.getValue(key));
			} catch (Exception ex) {
				LogUtils2.logException(context.getClass(), ex);
				return false;
			}
		} finally {
			if (dao != null) {
				dao.logClosing();
			}
		}	
	}


}
