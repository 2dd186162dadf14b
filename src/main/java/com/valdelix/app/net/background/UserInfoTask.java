/*
 * Fetches the current member's profile and copies the coin balance, nickname, level and level
 * expiry into AppConfig's static fields. getUserInfo runs on the worker thread. It first loads
 * stored user info when AppConfig.memberCode is null or empty, then posts mbrCd. onPostExecute
 * updates AppConfig only for a JSON reply with ret 0 and a data object. It then always sends empty
 * message 0 to the handler, so receivers learn only that the task finished and must read AppConfig
 * themselves.
 */
package com.valdelix.app.net.background;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.NoNetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoTask extends AsyncTask<Object, Integer, Object> {

	private Context context;
	private Handler callbackHandler = null; 
	
	public UserInfoTask(Context context,Handler callbackHandler){
		this.context = context;  
		this.callbackHandler = callbackHandler;
	}
 
    @Override 
    protected final Object doInBackground(Object[] params) {
    	return getUserInfo();
    }
    
    private Object getUserInfo(){
    	
    	Object returnValue = null;
    	// The check runs before the pairs are built, so mbrCd is read only after loadUserInfo
    	// returns; this happens on the worker thread.
    	if(CommonUtils.isNullOrEmpty(AppConfig.memberCode)){
    		UiTools.loadUserInfo(context);
    	}
    	
    	HttpResult requestJson = new HttpResult();
		
	    List<NameValuePair> pairs = new ArrayList<NameValuePair>(); 
        pairs.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode)); 
         
        requestJson.setItems(pairs);
       
        BaseHttpHandler conn = RequesterFactory.createWithTimeouts(context,15000,15000);
		
		try { 
        	
			HttpResult responseJson = conn.post(requestJson, UrlConstants.userCenter10009Url); 
        	if (responseJson == null)
        		return returnValue;  
        	
        	// No status code check is made here: the JSON is taken for any status, unlike the
        	// other tasks in this package.
        	returnValue = responseJson.getJson();
        	
        } 
        catch (UnknownHostException e1) {
			e1.printStackTrace();
		}catch ( ClientProtocolException e) {
			e.printStackTrace();
		} catch (NetworkException e2) {
			e2.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} catch(JSONException e2){
			e2.printStackTrace();
		} catch(NoNetworkException e2){
			e2.printStackTrace();
		} catch (Exception e) {
			 
			e.printStackTrace();
		}	
        return returnValue;  
         
    }
   
    @Override
    protected final void onPostExecute(Object result) {

	       if (result instanceof JSONObject) {
            JSONObject uiResult = (JSONObject) result;
            int errorCode = uiResult.optInt("ret");
            if (errorCode == 0) { 
            	JSONObject dataJson = uiResult.optJSONObject("data"); 
            	
            	if(dataJson!=null){
            		// optString yields an empty string for a missing coin or nickName, so those
            		// AppConfig fields are overwritten with empty rather than kept.
            		String coin = dataJson.optString("coin");
            		String nickName = dataJson.optString("nickName");
            		String level = "";
            		// level and levelExpiredate also fall back to empty when absent.
            		if( dataJson.has("level"))
            			level = dataJson.optString("level");
            		String levelExpireDate = "";
            		if(dataJson.has("levelExpiredate"))
            			levelExpireDate = dataJson.optString("levelExpiredate");
            		
                	AppConfig.coinBalance = coin;
                	AppConfig.nickname = nickName;
                	AppConfig.memberLevel = level;
                	AppConfig.expireDays = levelExpireDate;
            	} 
            } 
	      }  
   
     // Sent for every outcome, including a failed request or a null result.
     if (callbackHandler != null) {
           callbackHandler.sendEmptyMessage(0);
     }
   
    }
 
	/**
	 * Empty override; this task shows no progress UI.
	 */
	@Override
	protected final void onPreExecute() { 
		
	}
}
