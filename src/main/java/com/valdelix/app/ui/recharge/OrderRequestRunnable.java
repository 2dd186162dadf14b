/*
 * Posts an order request to the pay center in the background, builds and signs an AliPay order
 * string from the reply, and reports back to the activity's handler. Server data flows into the
 * shared AlipayConfig fields and activity.orderCode, then into a quoted key=value order string.
 * The finally block always sends one message: code 20 with the signed string, or 21 with an error
 * text.
 */
package com.valdelix.app.ui.recharge;

import android.os.Message;

import com.valdelix.mzzq.alipay.AlipayConfig;
import com.valdelix.mzzq.alipay.RsaSigner;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.util.LogUtils2;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

final class OrderRequestRunnable implements Runnable {
	private PrepaidTypeActivity activity;
	private HttpResult request;
	public OrderRequestRunnable(PrepaidTypeActivity activity,HttpResult request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		String prompt = "";
		// 20：订单信息已组装完成，21：提示错误信息
		int Code = 21;
		try {
			// Both timeouts are 15000 ms; a null result leaves the prompt empty and the code at
			// 21, so the handler receives an empty error text.
			HttpResult result = RequesterFactory.createWithTimeouts(activity, 15000, 15000).post(request,UrlConstants.payCenter100060Url);
			if (result != null) {
				// 处理返回results
				if (result.getStatusCode() == 200) {
					// 将返回的数据封装为json格式
					JSONObject json = result.getJson();
					// 获取ret值,如果ret为0则请求成功
					String insMsg = json.has("ret") ? json.getString("ret") : "-1";
					// A missing ret field defaults to -1 and takes the error branch; a non-numeric
					// ret makes Integer.valueOf throw, and the catch turns that into the generic
					// server error prompt.
					if (Integer.valueOf(insMsg) == 0) {
						JSONObject party_info_object = json.getJSONObject("data");
						// 获取返回的订单号
						activity.orderCode = party_info_object.getString("orderCd");
						String fee = party_info_object.getString("fee");
						String notifyUrl = party_info_object.getString("url");
						String subject = party_info_object.getString("subject");
						String body = party_info_object.getString("body");
						// Seller values go into static AlipayConfig state shared across the app;
						// partner and seller both come from sellerId, and absent fields become
						// empty strings instead of failing.
						AlipayConfig.partner = party_info_object.has("sellerId") ? party_info_object.getString("sellerId") : "";
						AlipayConfig.seller = party_info_object.has("sellerId") ? party_info_object.getString("sellerId") : "";
						AlipayConfig.sellerKey = party_info_object.has("sellerKey") ? party_info_object.getString("sellerKey") : "";
						AlipayConfig.alipayKey = party_info_object.has("alipayKey") ? party_info_object.getString("alipayKey") : "";
						// 开始组装数据
						String orderInfo = "partner=\"" + AlipayConfig.partner;
						orderInfo += "\"&out_trade_no=\"" + activity.orderCode;
						orderInfo += "\"&subject=\"" + subject;
						orderInfo += "\"&body=\"" + body;
						orderInfo += "\"&total_fee=\"" + fee;
						orderInfo += "\"&notify_url=\"" + URLEncoder.encode(notifyUrl);
						orderInfo += "\"&service=\"mobile.securitypay.pay";
						orderInfo += "\"&_input_charset=\"UTF-8";
						orderInfo += "\"&return_url=\"" + URLEncoder.encode("http://m.alipay.com");
						orderInfo += "\"&payment_type=\"1";
						orderInfo += "\"&seller_id=\"" + AlipayConfig.partner;
						orderInfo += "\"&it_b_pay=\"1m";
						orderInfo += "\"";
						String sign_type = "";
						// The signature covers the whole quoted order string built so far; the
						// sign and sign_type parts are appended afterwards and are not part of the
						// signed text.
						sign_type = RsaSigner.sign(orderInfo, AlipayConfig.sellerKey);
						orderInfo += "&sign=\"" + URLEncoder.encode(sign_type) + "\"";
						orderInfo += "&sign_type=\"RSA\"";
						prompt = orderInfo;
						Code = 20;
					} else {
						prompt = json.getString("msg");
					}
				} else {
					prompt = result.getErrorMessage();
				}
			}
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
			if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException)
				prompt = "连接服务器超时，请确认网络正常";
			else
				prompt = "服务器异常，请稍候重试";
		} finally {
			Message message = new Message();
			message.what = Code;
			message.obj = prompt;
			activity.handler.sendMessage(message);
		}
	}

}
