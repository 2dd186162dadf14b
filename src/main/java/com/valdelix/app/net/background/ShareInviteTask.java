/*
 * Submits a prebuilt invite request for a BatchSendTask holder and reports the result through the
 * holder's activity, button, listener and handler. onPreExecute shows a non-cancelable
 * LoadingDialog2, and sendInvite posts only the first HttpResult passed to execute. onPostExecute
 * dismisses the dialog, re-enables holder.sendButton, shows the outcome and sends the ret code to
 * holder.handler.
 */
package com.valdelix.app.net.background;

import android.os.AsyncTask;
import android.os.Message;

import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.NoNetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.util.UiTools;

import java.io.IOException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

final class ShareInviteTask extends AsyncTask<HttpResult,Integer,Object> { 
	 
	private LoadingDialog2 progressDialog;
    
	/**
	 * Read for activity, sendButton, confirmListener and handler; sendInvite also passes activity
	 * to the request factory.
	 */
	private BatchSendTask holder;
	
	ShareInviteTask(BatchSendTask holder){ 
		this.holder = holder;  
	}
	
    @Override 
    protected final Object doInBackground(HttpResult[] requests) {
    	return sendInvite(requests);
    }
 
    /**
     * Returns null on no response or on any of the listed exceptions, the JSON on status 200, and
     * otherwise the error message String.
     */
    private Object sendInvite(HttpResult[] requests){

    	Object returnValue = null;
     
        BaseHttpHandler conn = RequesterFactory.createWithTimeouts(holder.activity,15000,15000);
		 
		try { 
			// Only requests[0] is posted; any further requests passed to execute are ignored.
			HttpResult responseJson = conn.post(requests[0], UrlConstants.userCenter10007Url); 
        	if (responseJson == null)
        		return returnValue;  
        	if (responseJson.getStatusCode() == 200) {
        		returnValue = responseJson.getJson();
        	} else
        		returnValue = responseJson.getErrorMessage();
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
		}
        return returnValue;  
   
    }
 
    @Override
    protected final void onPostExecute(Object result) {
    	if(progressDialog != null )progressDialog.dismiss();
    	// The button is re-enabled whatever the outcome.
    	if(holder.sendButton != null)holder.sendButton.setEnabled(true);
    	
    	// Stays -1 unless the result is JSON, in which case it becomes ret, which is 0 when ret is
    	// absent.
    	int msgWhat = -1;
    	
    	if (result instanceof JSONObject) {
    		    JSONObject resultJson = (JSONObject) result; 
    		    
        		int errorCode = resultJson.optInt("ret");
        		msgWhat = errorCode;
                if (errorCode == 0) { 
                	UiTools.showConfirmDialog(holder.activity,"您已向好友发送推广，好友成功注册拇指赚钱后，您立即获得淘币。",holder.confirmListener);
                } else {   
                    String msgStr = resultJson.optString("msg");
                    UiTools.showAlert(holder.activity,msgStr);
                }
        }else if (result instanceof String){
      	   UiTools.showToast(holder.activity,result.toString());
         }else{
           UiTools.showToast(holder.activity,"请求失败，服务器没有响应，请稍候重试");
         } 
    	
    	
    	// The Message carries only what; the text has already gone to the dialog, alert or toast
    	// above.
    	if(holder.handler != null){
 		   Message msg = new Message();
 		   msg.what  = msgWhat; 
 		   holder.handler.sendMessage(msg);
 	   }
    }
 
	@Override
	protected final void onPreExecute() {
		
		progressDialog = new LoadingDialog2(holder.activity);
        progressDialog.setMessage("正在提交,请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.show();
		
	}
}
