/*
 * Posts a message request for the current member and forwards the server's ret code and message
 * text to a Handler. The caller supplies the LoadingDialog2; onPreExecute shows it and
 * onPostExecute dismisses it, each only when it is non-null. doInBackground expects three strings
 * and returns a JSONObject, an error String, Integer -1 or null, which onPostExecute maps to
 * Message.what and obj.
 */
package com.valdelix.app.net.background;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.ui.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class SendMessageTask extends AsyncTask<String, Integer, Object> {
 
    private LoadingDialog2 progressDialog;
    
    private Context context;
    private Handler handler;
 
    public SendMessageTask(Context context,Handler handler ,LoadingDialog2 progressDialog){
    	this.context = context;
    	this.handler = handler;
    	this.progressDialog = progressDialog;
    } 

    @Override
    protected final Object doInBackground(String[] params) {
        return sendMessage(params); 
    }
    
    /**
     * params[0] is the receiver, params[1] is sent under the key type, and params[2] under
     * subType. With fewer than three entries the call throws inside the try and yields Integer -1.
     */
    private Object sendMessage(String[] params){
    	
    	Object returnValue = null;
    	
        BaseHttpHandler conn = RequesterFactory.createWithTimeouts(context,15000,15000);
		
		try {
        	 
			String receiver = params[0]; 
			String content = params[1];
			String subType = params[2];
			HttpResult requestJson = new HttpResult();
			 
			 List<NameValuePair> pairs = new ArrayList<NameValuePair>(); 
		     pairs.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode));
		     pairs.add(new BasicNameValuePair("receiver",receiver));
		     pairs.add(new BasicNameValuePair("type",content));
		     pairs.add(new BasicNameValuePair("subType",subType));
		     
		     requestJson.setItems(pairs);
		     
        	HttpResult responseJson = conn.post(requestJson, UrlConstants.userCenter100079Url); 
        	if (responseJson == null)
        		return returnValue;  
        	if (responseJson.getStatusCode() == 200) {
        		returnValue = responseJson.getJson();
        	} else
        		returnValue = responseJson.getErrorMessage();
        }
		catch (Exception e) {
			returnValue = -1;
			e.printStackTrace();
		}
		return returnValue;
    }
 
    @Override
    protected final void onPostExecute(Object result) { 
    	if(progressDialog != null )progressDialog.dismiss();
    	// Stays -1 for every non-JSON result, so handlers see what -1 both for an error String and
    	// for a caught exception.
    	int errorCode = -1;
    	String msgStr = null;
    	// A null result, from no response, sends nothing to the handler.
    	if(result != null){
    		try { 
    			 
    			if (result instanceof JSONObject) {
    				JSONObject resultJson = (JSONObject) result;  
            		// ret becomes what directly, and optInt gives 0 when ret is absent. If msg is
            		// then missing, getString throws: what keeps the ret value and obj is null.
            		// Example: a reply of ret 3 with msg x sends what 3 and obj x.
            		errorCode = resultJson.optInt("ret");
                    msgStr = resultJson.getString("msg");
                    
                    if (errorCode == 0) {  
                    	 
                    }else{
                    	msgStr = resultJson.optString("msg");
                    }
                    
                }else if (result instanceof String){
                	msgStr = result.toString(); 
                }else{
                	errorCode = -1;
                	// Reached for the Integer -1 returned from the background catch.
                	msgStr = "请求失败，服务器没有响应，请稍候重试";
                }
    			
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		if(handler != null){
  		       Message msg = new Message();
  		       msg.what  = errorCode; 
  		       msg.obj = msgStr;
  		       handler.sendMessage(msg);  
  		    }
    	}
	}

	@Override
    protected final void onPreExecute() {
        super.onPreExecute();
    	if(progressDialog != null ) progressDialog.show();
    }
}
