/*
 * Submits a recharge order to the pay-center URL on a background thread and, on success, passes
 * the returned order code to LehuInitService. The constructor shows the activity's loading dialog
 * and disables its submit button. doInBackground posts the first HttpResult and turns every
 * outcome into a prompt string, where "OK" means success and orderCode is set. onPostExecute
 * restores the UI, then either starts the service with the order extras or shows the prompt as an
 * alert.
 */
package com.valdelix.app.ui.recharge;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.app.net.background.LehuInitService;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

/*
 * 提交充值订单
 * 
 */
final class SubmitOrderTask extends AsyncTask<HttpResult, Void, String> {
	private PrepaidActivity activity;
	/**
	 * Set only when the server answers ret 0 with a data object; read in onPostExecute, after the
	 * background step has finished.
	 */
	private String orderCode = null;

	public SubmitOrderTask(PrepaidActivity activity) {
		this.activity = activity;
		try {
			// An existing dialog on the activity is reused; the button stays disabled until
			// onPostExecute re-enables it, which blocks a second submit while this one runs.
			if (activity.progressDialog == null) {
				activity.progressDialog = new LoadingDialog2(activity);
			}
			activity.progressDialog.setMessage("正在提交订单，请稍等...");
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
			activity.submitButton.setEnabled(false);
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		}
	}

	/**
	 * Returns "OK" or a message for the user. The result is empty when params[0] is null, or when
	 * a NetworkException or an unexpected exception occurs; onPostExecute replaces the empty
	 * string with the no-response message.
	 */
	private String requestOrder(HttpResult... params) {
		String prompt = "";
		try {
			if (params != null && params[0] != null) {
				HttpResult result = RequesterFactory.createDefault(activity).post(params[0], UrlConstants.payCenter100040Url);
				if (result == null) {
					prompt = "请求失败，服务器没有响应，请稍候重试";
					return prompt;
				}
				int code = result.getStatusCode();
				// 处理返回results
				if (code == 200) {
					// 将返回的数据封装为json格式
					JSONObject json = result.getJson();
					if (json != null) {
						// 获取ret值,如果ret为0则请求成功,否则失败
						if (json.getInt("ret") == 0) {
							JSONObject retObject = json.getJSONObject("data");
							if (retObject != null) {
								// 获取返回的订单号
								orderCode = retObject.getString("orderCd");
								String diplay = "订单号：" + orderCode;
								prompt = "OK";
							}
						} else {
							// On a non-zero ret, the server's own msg text becomes the prompt.
							prompt = json.getString("msg");
						}
					} else {
						prompt = "请求失败，服务器没有响应，请稍候重试";
					}
				} else {
					// Any status other than 200 is turned into text by BaseHttpHandler.
					prompt = BaseHttpHandler.describeError(code);
				}
			}
		} catch (UnknownHostException ec) {
			LogUtils2.logException(getClass(), ec);
			prompt = "未知的域名服务器，请稍候重试";
		} catch (ClientProtocolException ec) {
			LogUtils2.logException(getClass(), ec);
			prompt = UrlConstants.requestFailedMessage;
		} catch (NetworkException ec) {
			LogUtils2.logException(getClass(), ec);
		} catch (IOException ec) {
			LogUtils2.logException(getClass(), ec);
			// UnknownHostException and ClientProtocolException are IOExceptions but are caught
			// above, so this branch only splits timeouts from other I/O failures.
			if (ec instanceof SocketTimeoutException || ec instanceof ConnectTimeoutException) {
				prompt = "连接服务器超时，请确认网络正常";
			} else {
				prompt = "服务器异常，请稍候重试";
			}
		} catch (Exception ec) {
			LogUtils2.logException(getClass(), ec);
		}
		return prompt;
	}

	@Override
	protected String doInBackground(HttpResult... params) {
		return requestOrder(params);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			activity.submitButton.setEnabled(true);
			activity.cancelPendingTasks();
			// Covers the empty prompts left by requestOrder.
			if (CommonUtils.isNullOrEmpty(result)) {
				result = "请求失败，服务器没有响应，请稍候重试";
			}
			if (result.equals("OK")) {
				PrepaidActivity.handleSubmitResult(activity, result);
				Intent intent = new Intent(LehuInitService.ALIPAY_CLASS_NAME).setClass(activity, LehuInitService.class);
				Bundle bundle = new Bundle();
				if (activity.amount != null) {
					String temp = "------" + activity.amount.getEmail() + "--------";
					bundle.putString("message", activity.amount.getEmail());
				}
				// orderCode is non-null here, because "OK" is only set after it is read.
				bundle.putString("orderCd", orderCode);
				bundle.putInt("key", 108);
				intent.putExtras(bundle);
				activity.startService(intent);

			} else {
				UiTools.showAlert(activity, result);
			}
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		} finally {
			// Runs again in case an exception skipped the first dismissal; the null check makes a
			// second pass do nothing.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		}

	}

}
