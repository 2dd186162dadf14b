/*
 * Static helpers for an Android app's screens. They fill the shared static AppConfig fields from
 * the stored user record and format them for display, show toasts, dialogs and a notification, and
 * start activities with Bundle extras. They also place calls, toggle the soft keyboard and hand
 * APK files to the package installer after a chmod. dialWithTips picks between a refusal dialog,
 * CallWaitingActivity and a confirm dialog, while showInviteChooser reaches startInvite either
 * directly or through a chooser. getDisplayName, getMemberLevelName, getExpireText and
 * dialWithTips read AppConfig, so they depend on loadUserInfo or other code having set those
 * fields first.
 */
package com.valdelix.mzzq.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.data.UserRecord;
import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.ui.ConfirmDialog;
import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.ui.call.CallWaitingActivity;
import com.valdelix.ui.call.ContactsDetailActivity;
import com.valdelix.ui.call.InviteActivity;
import com.valdelix.mzzq.ui.setting.MessageActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UiTools {
	/**
	 * Indexed by getPhoneTypeLabel: 0 for mobile, 1 for home, 2 for work, 3 for every other type,
	 * so reordering the entries changes which label each type gets.
	 */
	private final static String[] phoneTypeLabels = {
			" 手机 ", " 住宅 ", " 单位 ", " 其他 "
	};
	
	/**
	 * Keys are the strings "0" to "10", matched exactly against AppConfig.memberLevel; the static
	 * block below fills the map once when the class loads.
	 */
	private static Map memberLevels = new HashMap();
	private static String lastValue = null;
	
	static {
		memberLevels.put("0", "普通会员");
		memberLevels.put("1", "一星会员");
		memberLevels.put("2", "二星会员");
		memberLevels.put("3", "三星会员");
		memberLevels.put("4", "四星会员");
		memberLevels.put("5", "五星会员");
		memberLevels.put("6", "六星会员");
		memberLevels.put("7", "七星会员");
		memberLevels.put("8", "八星会员");
		memberLevels.put("9", "九星会员");
		memberLevels.put("10", "十星会员");
	}
	
	/**
	 * 获取显示名称
	 */
	public static String getDisplayName() {
		String result = "";
		
		// Falls back in order nickname, phone, member code; e.g. an empty nickname with a phone
		// set returns the phone, and memberCode is returned even when it is itself empty or null.
		if(!CommonUtils.isNullOrEmpty(AppConfig.nickname)){
			result = AppConfig.nickname;
		}else if(!CommonUtils.isNullOrEmpty(AppConfig.phone)){
			result = AppConfig.phone;
		}else{
			result = AppConfig.memberCode;
		}
		
		return result;
	}
	
	/**
	 * @return the label of phone type
	 */
	public static String getPhoneTypeLabel(int ptype) {
		  String result = null;
		  
		  // Any type other than home, mobile and work, such as a custom type, falls to the default
		  // label at index 3.
		  switch(ptype) {
			  case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:{
				  result = phoneTypeLabels[1];
				  break;
			  }
			  case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:{
				  result = phoneTypeLabels[0];
				  break;
			  }
			  case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:{
				  result = phoneTypeLabels[2];
				  break;
			  }
			  default:{
				  result = phoneTypeLabels[3];
			  }
		  }
		  
		  return result;
	}
	
	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// getCurrentFocus returns null when no view in the window has focus, in which case
			// nothing is hidden.
			View v = activity.getCurrentFocus();
			
			if(v != null) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Takes the view explicitly, so the keyboard can be hidden even when focus has already left
	 * that view.
	 */
	public static void hideKeyboard(Activity activity, View v) {
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			
			if(v != null) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void dialNumber(Activity activity, String tel) {
		try {
			// Drops everything from the first "(" and trims, e.g. "13800000000 (mobile)" becomes
			// "13800000000"; a null tel throws inside the try and is only printed.
			int idx = tel.indexOf('(');
			
			if(idx != -1) {
				tel = tel.substring(0, idx).trim();
			}
			
			// ACTION_CALL places the call without the dialer's confirmation screen and needs the
			// CALL_PHONE permission.
			activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void showInviteChooser(Activity activity, List reqs, String target) {
		// A null list does nothing; zero entries shows an alert naming target, one entry invites
		// straight away, and two or more open a chooser.
		if(reqs != null) {
			int len = reqs.size();
			
			if(len == 0) {
				showAlert(activity, target +":此联系人没有电话号码!");
			} else if(len == 1) {
				startInvite(activity, ((RequestConfig)reqs.get(0)).text);
			} else {
				ArrayList phones = new ArrayList(len);
				
				for(int i=0;i<len;i++) {
					RequestConfig cfg = (RequestConfig)reqs.get(i);
					// Each row map holds the entry's text under "message", which the adapter binds
					// to lblMessage in the row layout.
					HashMap values = new HashMap(2);
					values.put("message", cfg.text);
					
					phones.add(values);
				}
			
				SimpleAdapter adapter = new SimpleAdapter(
						activity, 
						phones, 
						R.layout.common_list, 
						new String[]{"message"},
						new int[]{R.id.lblMessage}
				);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("选择邀请号码");
				builder.setIcon(R.drawable.application);
				// The listener receives the same reqs list the rows were built from, in the same
				// order, so a clicked row position equals the list index.
				builder.setAdapter(adapter, new ContactPickListener(reqs, activity, target));
				AlertDialog alert = builder.create();
				alert.show();
			}
		}
	}
	
	public static void showAnimatedToast(Context context, View parent, String message) {
		 try {
			 // The animation is loaded before the toast is shown, so if loading fails neither the
			 // toast nor the shake happens and the exception is only logged.
			 Animation shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
			
			 UiTools.showToast(context, message);
			 parent.startAnimation(shakeAnim);
		 } catch(Exception ex) {
				LogUtils2.logException(ex.getClass(), ex);				
		 }
	}
	
	/**
	 * Failures such as an activity missing from the manifest are logged rather than thrown, so
	 * callers cannot tell whether the launch happened.
	 */
	public static void launchActivity(Context context, Class clz, Bundle data) {
		try {
			Intent intent = new Intent();
			intent.setClass(context, clz);
			
			if(data != null) {
				intent.putExtras(data);
			}
			
			context.startActivity(intent);
		} catch(Exception ex) {
			LogUtils2.logException(context.getClass(), ex);
		}
	}
	
	public static void launchActivityAndFinish(Context context, Class clz, Bundle data, boolean isFinish) {
		try {
			Intent intent = new Intent();
			intent.setClass(context, clz);
			
			if(data != null) {
				intent.putExtras(data);
			}
			
			context.startActivity(intent);
			
			// Finishing happens only after startActivity returns and only for an Activity context;
			// any other context is left alone.
			if(isFinish && context instanceof Activity) {
				((Activity)context).finish();
			}
		} catch(Exception ex) {
				LogUtils2.logException(context.getClass(), ex);
		}
	}
	
	public static void showNotification(Context context, String message) { 
		 try {
			 NotificationManager gNotMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			 // DEFAULT_ALL turns on the default sound, vibration and lights, and FLAG_AUTO_CANCEL
			 // removes the notification once it is tapped, which opens MessageActivity.
			 Notification m = new Notification(R.drawable.application, message, System.currentTimeMillis());
			 m.defaults = Notification.DEFAULT_ALL;
			 m.flags |= Notification.FLAG_AUTO_CANCEL;
			 m.setLatestEventInfo(context, "拇指赚钱", message, 
					 PendingIntent.getActivity(context, 0,
							 new Intent(context, MessageActivity.class), 
							 0));
			 // A fixed id means each new message replaces the previous notification instead of
			 // adding another.
			 gNotMgr.notify(1091, m);
		 } catch(Exception ex) {
			 LogUtils2.logException(ex.getClass(), ex);
		 }
	}
	
	public static void installApk(Context context, String installDir, int retries) {
		String apkFile = installDir + "/mzzq.apk";
		// Mode 644 makes the file readable by other processes, so the installer can open it from
		// the app's own directory; exceptions from startActivity here are not caught.
		UiTools.changePermissions("644", apkFile);
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkFile), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	
	public static void showConfirmDialog(Context context, String message, View.OnClickListener listener) {
		// A null context or empty message shows nothing, and the listener is never called.
		if(context == null || CommonUtils.isNullOrEmpty(message)) {
			return ;
		}
		
		try {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle(message);
			// The wrapper gets both the dialog and the caller's listener for the confirm button.
			dialog.setSecondaryButton("确定", new DismissWrapperClickListener(dialog, listener));
			dialog.show();
		} catch(Exception ex) {
			LogUtils2.logException(context.getClass(), ex);		 
		}
	}
	
	public static void dialWithTips(Context context, String tel, String pv) {
		// Exact string comparison with the stored phone, so the same number written with spaces or
		// a prefix is not recognised as the user's own.
		if(!CommonUtils.isNullOrEmpty(tel) && tel.equals(AppConfig.phone)) {
			CallDialog dialog = new CallDialog(context);
			dialog.setMessage("亲，不能拨打自己的号码哦！");
			dialog.setConfirmButton("我知道了", new ActivityDismissListener(dialog));
			dialog.show();
		} else {
			// A non-empty "call_tips" config value routes the call through CallWaitingActivity
			// with tel under "key" and pv under "message"; otherwise the user confirms in a dialog
			// before CallClickListener dials.
			if(!CommonUtils.isNullOrEmpty(
					new ConfigDao(context).getValue("call_tips"))) {
				Bundle data = new Bundle();
				data.putString("key", tel);
				data.putString("message", pv);
				
				UiTools.launchActivity(context, CallWaitingActivity.class, data);
			} else {
				ConfirmDialog dialog = new ConfirmDialog(context);
				dialog.setConfirmButton("拨打", new CallClickListener(tel, dialog, context, pv));
				new DialogDismissListener(dialog);
				dialog.show();
			}
		}
	}
	
	/**
	 * @param destControl	要切换显式密码的控件（注意不要包括位置不同的星号代替）
	 * @param clear	true显示密码，false用星号替代
	 */
	public static void setPasswordVisible(EditText destControl, boolean clear) {
		if(destControl != null) {
			// VISIBLE_PASSWORD shows the characters while PASSWORD masks them; both keep
			// TYPE_CLASS_TEXT.
			destControl.setInputType(clear ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : 
				(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
			CharSequence text = destControl.getText();
			  if (text instanceof Spannable) {
			        Spannable spanText = (Spannable) text;
			        // After the input type changes, the selection is set to the text length so the
			        // caret sits after the last character.
			        Selection.setSelection(spanText, text.length());
			    }
		}
	}
	
	/**
	 * 修改文件权限
	 * @param permission	文件权限
	 * @param path	文件路劲
	 */
	public static void changePermissions(String permission, String path) {
		try {
			// Runtime.exec splits this single string on whitespace into arguments, so neither
			// permission nor path may contain spaces; the started process is not waited on.
			String command = "chmod " + permission + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void formatLongField(ArrayList arr, String targetName, String srcName, SimpleAdapter adapter) {
		if(arr != null) {
			for(int i=arr.size()-1;i >=0;i--){
				HashMap map = (HashMap)arr.get(i);
				
				if(map != null) {
					// Every non-null map must hold a Long under srcName, or the cast or unboxing
					// throws; values of zero or below leave targetName untouched.
					long value = ((Long)map.get(srcName)).longValue();
					
					if(value > 0) {
						map.put(targetName, CommonUtils.formatRelativeTime(value));
					}
				}
			}
			
			// One notification after the whole pass; adapter must be non-null whenever arr is.
			adapter.notifyDataSetChanged();
		}
	}
	
	public static boolean isNetworkConnected(Context context) {
		 boolean result = false;
		 // Returns true as soon as any network reports CONNECTED; a null manager shows a toast and
		 // returns false.
		 ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		 
	    if (connectivity == null) {  
	    	Toast.makeText(context, "无法获取网络状态！", Toast.LENGTH_SHORT).show();
	    } else {  
	        NetworkInfo[] info = connectivity.getAllNetworkInfo();  
	        
	        if (info != null) {  
	            for (int i = 0; i < info.length; i++) {  
	                if (info[i].getState() == NetworkInfo.State.CONNECTED) {  
	                    result = true;  
	                    break;
	               }  
	            }  
	        }  
	    }  
	    
	    return result; 
	}  
	
	public static String getMemberLevelName() {
		// Returns null when memberLevel is null or outside "0" to "10".
		return (String)memberLevels.get(AppConfig.memberLevel);
	}
	
	public static void disableTitleBar(Activity activity){
		try {
			// requestWindowFeature must run before setContentView; calling it later throws, and
			// that exception is only printed.
			activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// the window's busy indicator; the submitting task shows its own progress dialog
	public static void showLoading(Activity activity) {
		activity.setProgressBarIndeterminateVisibility(true);
	}
	
	public static void showKeyboard(Activity activity, View ctrl) {
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// Flag 0 asks for no extra behaviour; the view normally has to be focused and attached
			// for the input method to appear.
			imm.showSoftInput(ctrl, 0);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void loadUserInfo(Context context) {
		UserRecord u = UserManager.loadUser(context);
		
		// AppConfig is filled only when a record was loaded, otherwise the existing values stay;
		// the version code is stored as a string.
		if((u != null) && !u.equals("")) {
			AppConfig.memberId = u.getMemberId();
			AppConfig.memberCode = u.getMemberCd();
			AppConfig.nickname = u.getNickname();
			AppConfig.phone = u.getPhoneNumber();
			
			AppConfig.vosName = u.getVosName();
			AppConfig.vosPwd = u.getVosPwd();
			
			AppConfig.versionCode = String.valueOf(CommonUtils.getAppVersionCode(context));
			AppConfig.networkTypeName = CommonUtils.getNetworkType(context);
		}
	}
	
	public static void showToast(Context context, String message) {
		if(context != null) {
			try {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout is inflated with no parent because the Toast owns the view; the toast
				// sits at the bottom centre, 80 pixels up.
				LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.toast, null);
				TextView lblTxt = (TextView)layout.findViewById(R.id.lblToastMessage);
				lblTxt.setText(message);
				
				Toast toast = new Toast(context);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 80);
				toast.setView(layout);
				toast.show();
			} catch(Exception ex) {
				LogUtils2.logException(context.getClass(), ex);				
			}
		}
	}
	
	public static void showMessageDialog(Context context, String message, String buttonText) {
		if(context == null || CommonUtils.isNullOrEmpty(message)) {
			return ;
		}
		
		try {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle(message);
			// The caller chooses the button text; the button only acts through
			// CancelDialogListener on this dialog.
			dialog.setSecondaryButton(buttonText, new CancelDialogListener(dialog));
			dialog.show();
		} catch(Exception ex) {
			LogUtils2.logException(context.getClass(), ex);
		}
	}
	
	public static String getExpireText() {
		// An empty value gives "", "0" gives the tomorrow text, and any other value is prefixed to
		// the suffix, e.g. "3" gives "3天后到期".
		if(CommonUtils.isNullOrEmpty(AppConfig.expireDays)) {
			return "";
		}else if("0".equals(AppConfig.expireDays))
			return "明天到期";
		
		return (AppConfig.expireDays + "天后到期");
	}
	
	public static void showAlert(Context context, String message) {
		if(context == null || CommonUtils.isNullOrEmpty(message)) {
			return ;
		}
		
		try {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle(message);
			// Same as showMessageDialog but with a fixed "确定" button handled by
			// DismissDialogListener.
			dialog.setSecondaryButton("确定", new DismissDialogListener(dialog));
			dialog.show();
		} catch(Exception ex) {
			LogUtils2.logException(context.getClass(), ex);		 
		}
	}
	
	public static boolean installApkIfExists(Context context, String path) {
		boolean result = false;
		 
		 try {
			 File apkFile = new File(path);
			 
			 // Returns true once the installer intent has started; a missing path, a directory, or
			 // any exception along the way yields false with nothing logged.
			 if(apkFile.isFile() && apkFile.exists()) {
				 changePermissions("644", path);
				 
				 Intent intent = new Intent(Intent.ACTION_VIEW);
				 intent.setDataAndType(Uri.parse("file://" + path),"application/vnd.android.package-archive");
				 context.startActivity(intent);
				 
				 result = true;
			 } else {
				 result = false;
			 }
		 } catch(Exception ex) {
			 
		 }
		 
		 return result;
	}
	
	/**
	 * Opens the contact detail of the contact that holds the number; a number no contact holds
	 * opens nothing.
	 */
	public static void showContactDetail(Activity activity, String tel) {
		String contactId = ContactsUtils.getContactIdByNumber(tel, activity.getContentResolver());
		if(!CommonUtils.isNullOrEmpty(contactId)) {
			Bundle data = new Bundle();
			data.putString("key", contactId);
			// The name is looked up again by contact id, and the original number goes along under
			// "pn".
			data.putString("message", ContactsUtils.getNameById(contactId, activity.getContentResolver()));
			data.putString("pn", tel);
			
			UiTools.launchActivity(activity, ContactsDetailActivity.class, data);
		}
	}
	
	public static void startInvite(Context context, String tel) {
		Bundle data = new Bundle();
		data.putString("phone", tel);
		
		// Always asks to finish the caller, so an Activity that starts an invite closes after
		// launching InviteActivity with tel under "phone".
		UiTools.launchActivityAndFinish(context, InviteActivity.class, data, true);
	}
}
