/*
 * Claims a task for the current member by posting the member code and a task code, then reports
 * the outcome to a Handler. onPreExecute shows a LoadingDialog2 on the UI thread, doInBackground
 * runs claimTask on a worker thread, and onPostExecute dismisses the dialog and turns the raw
 * result into a Message. claimTask returns one of four shapes, which onPostExecute tells apart by
 * type: a JSONObject, an error String, the Integer -1 or null.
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

public final class ClaimTaskTask extends AsyncTask<String, Integer, Object> {
 
    private LoadingDialog2 progressDialog;
    
    private Context context;
    private Handler handler;
    /**
     * Set from params[0] during claimTask; nothing else in this class reads it.
     */
    private String taskCode = null;
    
    public ClaimTaskTask(Context context,Handler handler){
    	this.context = context;
    	this.handler = handler;
    } 
 
    @Override
    protected final Object doInBackground(String[] params) {
        return claimTask(params); 
    }
    
    /**
     * Returns null when post gives no response, the parsed JSON on status 200, the error message
     * String on any other status, and Integer -1 when anything in the try throws, including an
     * empty params array.
     */
    private Object claimTask(String[] params){
    	
    	Object returnValue = null;
    	
        BaseHttpHandler conn = RequesterFactory.createWithTimeouts(context,15000,15000);
		
		try {
        	 
			taskCode = params[0]; 
			HttpResult requestJson = new HttpResult();
			 
			 List<NameValuePair> pairs = new ArrayList<NameValuePair>(); 
		     pairs.add(new BasicNameValuePair("mbrCd",AppConfig.memberCode));
		     pairs.add(new BasicNameValuePair("taskCd",taskCode));
		     
		     requestJson.setItems(pairs);
		      
        	HttpResult responseJson = conn.post(requestJson, UrlConstants.userCenter100078Url); 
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
    	// A null result sends no Message at all, so the handler hears nothing when the server gave
    	// no response.
    	if(result != null){
    		String msgStr = null;
    		try { 
    			if (result instanceof JSONObject) {
    				JSONObject resultJson = (JSONObject) result;  
            		// optInt gives 0 when ret is absent, so a reply without ret counts as success;
            		// if msg is absent, getString throws, both sends inside the try are skipped,
            		// and control reaches the what=1 send below with a null obj.
            		int errorCode = resultJson.optInt("ret");
                    msgStr = resultJson.getString("msg");
                    
                    if (errorCode == 0) {  
                    	
                    	if(handler != null){
               		       Message msg = new Message();
               		       // what 0 marks success, with the server's msg as obj.
               		       msg.what  = 0; 
               		       msg.obj = msgStr;
               		       handler.sendMessage(msg);  
               		    }
                    	
                    	// Returning here keeps the failure Message below from also being sent.
                    	return;
                    } else {   
                    	msgStr = resultJson.optString("msg");
                    }
                }else if (result instanceof String){
                	msgStr = result.toString(); 
                }else{
                	// Reached for the Integer -1 that claimTask returns after a caught exception.
                	msgStr = "请求失败，服务器没有响应，请稍候重试";
                }
                		
			} catch (JSONException e) {
				e.printStackTrace();
			}   
    		
    		if(handler != null){
                 Message msg = new Message();
                 // Every non-success path, including a caught JSONException, sends what 1 with
                 // whatever text was gathered above.
                 msg.what  = 1; 
                 msg.obj = msgStr;
                 handler.sendMessage(msg);  
            }
    	}
	}

	@Override
    protected final void onPreExecute() {
        super.onPreExecute();
    	progressDialog = new LoadingDialog2(context);
        progressDialog.setMessage("正在领取...");
        progressDialog.show();
    }
}
