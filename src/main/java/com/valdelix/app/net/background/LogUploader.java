/*
 * Uploads a log line for the current member and swallows every outcome. sendLog appends a
 * timestamp, posts mbrCd, log and type with 4000/4000 timeouts, lower than the 15000 used by the
 * tasks in this package, and returns nothing to its caller. Failures surface only through
 * LogUtils2.logException.
 */
package com.valdelix.app.net.background;

import android.content.Context;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class LogUploader{

	private Context context;
	
	public LogUploader(Context context){
		this.context = context;
	}
	public final  void sendLog(String logStr,String type,BackgroundCallback back){

		try {
    		HttpResult request = new HttpResult();
   			 
   		    List<NameValuePair> pairs = new ArrayList<NameValuePair>(); 
            // A null logStr becomes the text null followed by the timestamp, because string
            // concatenation does not throw on null.
            logStr = logStr +"\n time="+ CommonUtils.getTimestampString();
             
            pairs.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode)); 
            pairs.add(new BasicNameValuePair("log",logStr));
            pairs.add(new BasicNameValuePair("type",type));
             
            request.setItems(pairs);
            
    		@SuppressWarnings("unused")
    		int returnValue = -1;
	
    		try {  
    			BaseHttpHandler conn = RequesterFactory.createWithTimeouts(context,4000,4000);
    			HttpResult result = conn.post(request, UrlConstants.userCenter100015Url); 
    			if (result == null)
        			return;  
        			
    			int statusCode = result.getStatusCode();
    			// Null responses and non-200 statuses both end the call silently.
    			if(statusCode!= 200)
        			return; 
        		
        		JSONObject returnJson = result.getJson();
        		// A non-numeric ret makes Integer.valueOf throw NumberFormatException, which the
        		// inner catch logs.
        		returnValue = Integer.valueOf(returnJson.optString("ret","-1"));
    			 
    		} catch (Exception e) { 
    			LogUtils2.logException(getClass(), e);
    		}  
    	} catch (Exception e) {
    		LogUtils2.logException(e.getClass(), e);
    	} 
    } 

    
}
