/*
 * Registers the device for a reward by posting its device id plus an optional phone and code,
 * retrying while the server answers ret 7, and then shows the outcome. onPreExecute opens a
 * LoadingDialog with a countdown and starts a one-second Timer. doVerify runs on a worker thread.
 * onPostExecute stops the timer and branches on the result type and ret code, saving user data
 * through saveUserData on ret 0 or 1. A cancelled task instead dismisses the dialog and opens
 * VerifyActivity.
 */
package com.valdelix.app.net.background;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.ui.LoadingDialog;
import com.valdelix.mzzq.ui.VerifyActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class RegisterRewardTask extends AsyncTask<Object, Integer, Object> {
	
	private String phone = null;
	private String code = null;
	private String waitMessage = null;
	Activity activity = null;
	/**
	 * Filled by saveUserData from data.coin; it stays null when the reply has no coin.
	 */
	private String coinReward;
	
	private BaseHttpHandler connection = null;
	
	/**
	 * The constructor overwrites both counters with 11, so the 21 set here never reaches
	 * onPreExecute.
	 */
	int countdownSeconds = 21;
	int remainingSeconds = countdownSeconds;

	LoadingDialog progressDialog;
	final Timer timer = new Timer();
	 private TimerTask countdownTask = new CountdownTimerTask(this);
	 Handler handler = new CountdownHandler(this);
 
	public RegisterRewardTask(Activity activity, String phone, String code, String waitMessage){ 
		this.activity = activity;
		this.phone = phone;
		this.code = code; 
		this.waitMessage = waitMessage; 
		countdownSeconds = 11;
		remainingSeconds = countdownSeconds;
	} 

    @Override 
    protected final Object doInBackground(Object[] args) { 
    	return doVerify();
    }
    
    private Object doVerify(){
    	Object returnValue = null;
    	try { 
    		 
    		HttpResult requestJson = new HttpResult();
			 
			String currentIMEI = CommonUtils.getDeviceId2(activity.getSystemService(Context.TELEPHONY_SERVICE));
			String currentIMSI = CommonUtils.getSubscriberId2(activity.getSystemService(Context.TELEPHONY_SERVICE));
			
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		    pairs.add(new BasicNameValuePair("imei",currentIMEI));
		    // phone and code are added only when isNullOrEmpty reports false, so the request can
		    // carry imei alone.
		    if(!CommonUtils.isNullOrEmpty(phone))
		    	pairs.add(new BasicNameValuePair("phone",phone));
		    if(!CommonUtils.isNullOrEmpty(code))
		    	pairs.add(new BasicNameValuePair("code",code));
	        
	        requestJson.setItems(pairs);
	        
	        // An empty device id skips the network and returns Integer 1, which onPostExecute
	        // turns into opening VerifyActivity.
	        if(!CommonUtils.isNullOrEmpty(currentIMEI)){
	        	int verifyTimes = 1;
	        	
	        	// With five attempts, the 3000 ms sleeps alone add 15 seconds, longer than the
	        	// 11-second countdown shown in the dialog.
	        	while(true){
	        		// wait before each attempt
	        		Thread.sleep(3000);
	        		
	        		// A fresh connection is made for each attempt, and the same requestJson is
	        		// posted every time.
	        		connection = RequesterFactory.createWithTimeouts(activity,15000,15000);
		        	HttpResult responseJson = connection.post(requestJson, UrlConstants.userCenter10001Url); 
			        	// A null response breaks out and returns whatever the previous attempt
			        	// stored, so after an earlier ret 7 reply this still yields that ret 7
			        	// JSON.
			        	if (responseJson == null)
			        		break;  
			        	if (responseJson.getStatusCode() == 200) {
			        		returnValue = responseJson.getJson();
			        		
			        		// retry while ret is 7, at most five attempts
			        		if(returnValue instanceof JSONObject && (((JSONObject) returnValue).optInt("ret") == 7) && verifyTimes<5){
			        			// Trace: replies 1 to 4 with ret 7 raise verifyTimes to 5; the
			        			// fifth ret 7 fails verifyTimes<5 and is returned to
			        			// onPostExecute.
			        			verifyTimes++;
			        			continue;
			        		}
			        	} else
			        		returnValue = responseJson.getErrorMessage();
			        	
			        	// A non-200 status returns its error String at once, without retrying.
			        	return returnValue;	
	        	}
	        	
	        }else
	        	return new Integer(1); 
		}catch (NetworkException e) {
			e.printStackTrace();
		}catch (Exception e) { 
			e.printStackTrace();
		}	 
       
    	return returnValue;
    }
 
    @Override
    protected final void onCancelled() {
    	// onCancelled runs instead of onPostExecute after cancel(), so the dialog has to be
    	// dismissed here too.
    	if(progressDialog != null )progressDialog.dismiss();
    	UiTools.launchActivity(activity,VerifyActivity.class,null);
    }
    
    @Override
    protected final void onPostExecute(Object result) { 
    	// Stops the one-second schedule before any dialog or activity is shown; this is the only
    	// place the timer is cancelled.
    	if(timer != null)timer.cancel();
    	   
    	if (result instanceof JSONObject) { 
    		    JSONObject returnJson = (JSONObject) result;  
        		int errorCode = returnJson.optInt("ret"); 
        		
                if (errorCode == 0) {  
                	// saveUserData must run before the dialog below, because it is what fills
                	// coinReward.
                	saveUserData(returnJson);
                	String message = "恭喜您，成功注册拇指赚钱！您的账号密码是：" + AppConfig.password +"，为了保障您的账户安全，快去 更多->修改密码 修改一个属于你自己的密码吧。";
                	CommonUtils.insertSystemMessage(activity,message);
                	
                	ConfigDao configDao = new ConfigDao(activity); 
             		configDao.putValue("HAVE_NEW_MESSAGE", "1");
             		configDao.putValue("NEW_MESSAGE_COUNT", String.valueOf(4));
             		
                	final CallDialog dialog = new CallDialog(activity);
            		dialog.setCountryCode(coinReward);
            		dialog.setMessage("恭喜您，获得"+coinReward+"个淘币，可以打6分钟免费电话喔。");
            		dialog.setConfirmButton("好的", new View.OnClickListener() {
            		
            			public void onClick(View view) {
            				dialog.dismiss();   
            			}
            		});
            		dialog.setCloseListener(new View.OnClickListener() {
            		
            			public void onClick(View view) {
            				dialog.dismiss();
            			}
            		});
            		dialog.show();  
                	
                } else  if (errorCode == 1) {
					   
                    // ret 1 still saves the returned user data, but the dialog shows no coin
                    // amount.
                    saveUserData(returnJson);

                	final CallDialog dialog = new CallDialog(activity);
            		 
            		dialog.setMessage("您已领取过淘币，不能再领取了。宝箱指引您继续拇指赚钱，赚更多淘币。");
            		dialog.setConfirmButton("赚更多淘币", new View.OnClickListener() {
            		
            			public void onClick(View view) {
            				dialog.dismiss();  
            			}
            		});
            		dialog.setCloseListener(new View.OnClickListener() {
            		
            			public void onClick(View view) {
            				dialog.dismiss();
            			}
            		});
            		dialog.show();
                } else if (errorCode == 7) {
					// ret 7 here means all five attempts returned ret 7, or a null retry reply
					// left the earlier ret 7 in place.
					UiTools.launchActivity(activity,VerifyActivity.class,null); 
                } else {   
                    String msgStr = returnJson.optString("msg");
                     
                    UiTools.showAlert(activity,msgStr);
                }
        }else if (result instanceof Integer){
      	    // Integer 1 comes only from a missing device id.
      	    UiTools.launchActivity(activity,VerifyActivity.class,null);
        }else if (result instanceof String){
      	   UiTools.showToast(activity,result.toString());
         }else{
           // Reached for null, from no response or from a caught exception.
           UiTools.showToast(activity,"请求失败，服务器没有响应，请稍候重试");
         } 
    	
    	// The loading dialog is dismissed only after the outcome UI has been shown.
    	if(progressDialog != null )progressDialog.dismiss();
    }

	/**
	 * Without a data object nothing is saved and coinReward keeps its value. memberId and memberCd
	 * use optString, which yields an empty string when the key is absent; the other fields stay
	 * empty unless present.
	 */
	private void saveUserData(JSONObject returnJson) {
		JSONObject dataJson = returnJson.optJSONObject("data"); 
		String memberId = "";
		String memberCode = "";
		String password = "";
		String nickName = ""; 
		// This local phone hides the field, so the saved phone is the server's value or empty,
		// never the one passed to the constructor.
		String phone = "";
		String vosName = "";
		String vosPwd = "";
		if(dataJson!=null){
			 memberId = dataJson.optString("memberId");
			 memberCode = dataJson.optString("memberCd");  
			 if( dataJson.has("coin"))
				 coinReward = dataJson.optString("coin");  
			 if( dataJson.has("password"))
				 password = dataJson.optString("password"); 
			 if( dataJson.has("nickName"))
				 nickName = dataJson.optString("nickName"); 
			  if( dataJson.has("phone"))
				  phone = dataJson.optString("phone"); 
			 if( dataJson.has("vosName"))
				 vosName = dataJson.optString("vosName"); 
			  if( dataJson.has("vosPwd"))
				  vosPwd = dataJson.optString("vosPwd");  
			 
			  //save user data
           	UserManager.saveUser(activity,memberId,memberCode,password,nickName,phone,vosName,vosPwd);

		}
	}
	 
	@Override
	protected final void onPreExecute() {  
		progressDialog = new LoadingDialog(activity); 
		progressDialog.setPrefix(waitMessage);
		progressDialog.showStatus(countdownSeconds + ""); 
		progressDialog.show();  
		// Delay 0 and period 1000 ms fire countdownTask at once and then every second.
		timer.schedule(countdownTask, 0,1000);
	}
}
