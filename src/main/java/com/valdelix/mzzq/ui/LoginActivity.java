/*
 * Login screen that checks the typed account and password, then hands them to a LoginTask as
 * name/value pairs inside an HttpResult. onCreate binds the layout views once and sets this
 * activity as click listener for the forgot-password text, login and register buttons and the top
 * bar's left button, plus separate editor-action listeners on both inputs. onClick dispatches by
 * view id, and the register and forgot-password branches open their screens through UiTools. The
 * activity adds itself to MyApplication in onCreate and removes itself in onDestroy.
 */
package com.valdelix.mzzq.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdelix.app.MyApplication;
import com.valdelix.app.R;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.mzzq.ui.setting.ForgetPwActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginActivity extends Activity implements View.OnClickListener {

	private static int sAttempts = 0;
    private static long sLastLoginTime = 0L;
    private boolean initialized;
    private TopActivity topBar;
    private TextView forgetPwView;
    private EditText accountInput;
    private EditText passwordInput;
    private Button loginButton;
    private Button registerButton;
    private String loginName;
    private String password;
    private String deviceId ;
    
    /**
     * Clears the rejected field and moves focus to it so the user retypes from empty, then shows
     * msg as a toast.
     */
    private void showInputError(EditText inputView, String msg) {
        inputView.setText("");
        inputView.requestFocus();
        UiTools.showToast(this, msg);
    }
    
    
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
         // Empty block with no break, so a tap on the left top-bar button falls through to the
         // next case and also finishes the screen.
         case R.id.top_left_btn: {
         }
         case R.id.top_right_btn: {
             this.finish();
             break;
         }
         case R.id.btn_login: {

             String account = accountInput.getText().toString();
             // Set false by the first failed check; the password check and the request are then
             // skipped, so one tap shows at most one error toast.
             boolean noException = true;
             if (CommonUtils.isEmpty(account)) {
                 noException = false;
                 String msg = "请输入登录名";
                 showInputError(accountInput, msg);
             } else {
                 this.loginName = account;
             }
             if (noException) {
                 String pw = passwordInput.getText().toString();
                 // Rejects an empty password or one shorter than six characters, e.g. "12345"
                 // fails and "123456" passes; no upper length is checked here.
                 if (CommonUtils.isEmpty(pw)
                         || pw.length() < 6) {
                     noException = false;
                     String msg = "请输入6-16位密码";
                     showInputError(passwordInput, msg);
                 } else {
                     this.password = pw;
                 }
             }
             if(noException) {
            	 
            	 // The login name goes into the result both as its data and as the "loginName"
            	 // pair below.
            	 HttpResult httpResult = new HttpResult();
            	 httpResult.setData(loginName);
            	 ArrayList<NameValuePair> items = new ArrayList<NameValuePair>();
                 items.add(new BasicNameValuePair("loginName",this.loginName));
                 // The password is sent as the digest returned by CommonUtils.md5, not as typed.
                 String pwtmp = CommonUtils.md5(this.password);
                 
                 items.add(new BasicNameValuePair("passWord", pwtmp));
                 
                 deviceId = null;
                 deviceId = CommonUtils.getSubscriberId2(getSystemService(Context.TELEPHONY_SERVICE));
                 // Falls back to an empty string when no subscriber id comes back, so deviceId is
                 // never null past this point.
                 if(deviceId == null)
                 {
                	 deviceId = ""; 
                 }
                 
                 httpResult.setItems(items);
                 // The request runs in LoginTask, which is given this activity and the prepared
                 // HttpResult.
                 LoginTask task = new LoginTask(this);
                 task.execute(httpResult);
            }
            break;
         }
         case R.id.register_btn: {
        	 UiTools.launchActivityAndFinish(this,RegisterActivity.class, null, false);
        	 break;
         }
         case R.id.forget_pw_info:{
        	 UiTools.launchActivityAndFinish(this, ForgetPwActivity.class, null, false);
        	 break;
         }
        
		 }
		
	}
	
	 @Override
    protected void onCreate(Bundle savedInstanceState){
	    	
	        super.onCreate(savedInstanceState);
	        UiTools.disableTitleBar(this);
	        setContentView(R.layout.activity_login);
	        
	        // With no login name held yet, the phone number from the telephony service is used;
	        // the value is normalized in either case.
	        if (CommonUtils.isNullOrEmpty(this.loginName)) {
	            loginName = CommonUtils.getPhoneNumber(getSystemService(Context.TELEPHONY_SERVICE));
	       }
	       loginName = CommonUtils.normalizePhoneNumber(loginName);
	       // The flag keeps view lookups and listener setup to a single run per instance.
	       if(!initialized)
	       {
	    	    initialized = true;
	    	    
	    	    topBar = (TopActivity)findViewById(R.id.top_group);
	    	    topBar.setTopTitle("登录");
	    	    topBar.setLeftBtnOnClickListener(this);
	            forgetPwView = (TextView)findViewById(R.id.forget_pw_info);
	            
	            accountInput = (EditText) findViewById(R.id.login_name);
	            passwordInput = (EditText) findViewById(R.id.password);
	            
	            // The account and password fields get different editor-action listener classes,
	            // each constructed with this activity.
	            LoginEditorActionListenerAlt alter = new LoginEditorActionListenerAlt(this);
	            
	            accountInput.setOnEditorActionListener(alter);
	            passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
	            
	            loginButton= (Button) findViewById(R.id.btn_login);
	            
	            registerButton= (Button) findViewById(R.id.register_btn);
	            
	            
	            forgetPwView.setOnClickListener(this);
	            loginButton.setOnClickListener(this);
	            registerButton.setOnClickListener(this);
	       }
	       // Paired with removeActivity in onDestroy, so the instance stays registered with
	       // MyApplication until it is destroyed.
	       MyApplication.addActivity(this);
		
	}
	 
	 @Override
	    public void onResume() {
	        super.onResume();
	         // Paired with the call in onPause; both pass this activity.
	         b_2.b(this);
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        b_2.a(this);
	    }

	    @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        MyApplication.removeActivity(this);
	    }

}
