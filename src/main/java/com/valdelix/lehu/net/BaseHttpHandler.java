/*
 * Sends HTTP requests through Apache HttpClient with a proxy chosen from the device's network
 * state, and turns each response or failure into an HttpResult. The constructor classifies the SIM
 * operator from the subscriber ID. executeRequest then calls configureProxy, which sets no proxy
 * on Wi-Fi and otherwise takes one from the static shared proxy, the current APN row or
 * getProxyForSim. After a request returns, the static useProxy and defaultProxy make later
 * handlers reuse that proxy, and an IOException clears them again. Subclasses supply post and
 * abort, while signParams and describeError build signed query strings and user-facing error text.
 */
package com.valdelix.lehu.net;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Enumeration;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHttpHandler {


	/**
	 * Set by subclasses when a request is aborted; PostRequestHandler reads it to tell a
	 * SocketException caused by abort from other I/O errors.
	 */
	protected boolean cancelled;
	
	/**
	 * Maps a status or internal code to a user message; -200 is the code executeRequest sets when
	 * a 200 response has an empty body. Codes without a case, e.g. 418, fall to the default, which
	 * puts the number into the same sentence the listed 4xx and 500 cases use.
	 */
	public static String describeError(int errorCode) {
		String errorMsg = "请求失败，请稍候重试（错误代码："+ errorCode + "）";
		switch (errorCode) {
		case -200:
			errorMsg = "网络不给力，请稍候重试";
			break;
		case 500:
			errorMsg = "请求失败，请稍候重试（错误代码：500）";
			break;
		case 400:
			errorMsg = "请求失败，请稍候重试（错误代码：400）";
			break;
		case 401:
			errorMsg = "请求失败，请稍候重试（错误代码：401）";
			break;
		case 403:
			errorMsg = "请求失败，请稍候重试（错误代码：403）";
			break;
		case 404:
			errorMsg = "请求失败，请稍候重试（错误代码：404）";
			break;
		case 406:
			errorMsg = "请求失败，请稍候重试（错误代码：406）";
			break;
		case 502:
			errorMsg = "服务器正在维护中，请稍候重试（错误代码：502）";
			break;
		case 503:
			errorMsg = "服务器正在维护中，请稍候重试（错误代码：503）";
			break;
			default:
			errorMsg = "请求失败，请稍候重试（错误代码："+ errorCode + "）";
		}
		return errorMsg;
	}
	
	/**
	 * Signs a request: wraps params in braces as the body, then appends timestamp, sign and the
	 * URL-encoded body to paramsGet, in that order. The sign is the MD5 of the braced body, the
	 * millisecond timestamp and a fixed salt, after CommonUtils.removeChinese filters the text;
	 * e.g. params "a":1 at time 1000 hashes {"a":1}1000 followed by the salt. Changing the
	 * concatenation order changes every signature.
	 */
	protected static void signParams(StringBuffer params,StringBuffer paramsGet){
		StringBuffer contentcode = new StringBuffer();
		contentcode.append("{");
		contentcode.append(params);
		contentcode.append("}");
		String _timestamp =  String.valueOf(System.currentTimeMillis());
		paramsGet.append('&').append("timestamp").append('=').append(_timestamp);
		StringBuilder md5 = new StringBuilder();
		md5.append(contentcode.toString()).append(_timestamp).append("SIGN_SALT_PLACEHOLDER");
		String md5Content = CommonUtils.removeChinese(md5.toString());
		String sign = CommonUtils.md5(md5Content);
		paramsGet.append('&').append("sign").append('=').append(sign);
		if (!CommonUtils.isEmpty(contentcode.toString())&&paramsGet!=null) {
			try {
				// UTF-8 is a required charset on the platform, so the catch is not expected to
				// run; encoding keeps the body's braces and quotes inside one query value.
				paramsGet.append('&').append("json").append('=').append(URLEncoder.encode(contentcode.toString(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	private Context context;
	/**
	 * Proxy chosen by configureProxy for a mobile connection; executeRequest publishes it as
	 * defaultProxy once the request returns.
	 */
	private HttpHost proxyHost;
	// operator from the IMSI prefix: 1 mobile, 2 telecom, 3 unicom, -1 unknown
	private int simType  = -1;
	// 1 mobile network, 2 WIFI
	private int networkType;

	/**
	 * Shared by all handlers: once a request returns without an IOException, later handlers on a
	 * mobile network use this proxy instead of reading the APN again.
	 */
	public static HttpHost defaultProxy = null;
	
	/**
	 * Becomes true after any request returns and false after an IOException in executeRequest,
	 * which makes the next handler pick its proxy afresh.
	 */
	public static boolean useProxy = false;

	/**
	 * Reads the subscriber ID once and caches it in AppConfig.subscriberId, so later handlers skip
	 * the telephony lookup. The first five digits pick simType: e.g. an ID starting 46003 gives 2
	 * and one starting 46007 gives 1; an empty ID returns early with -1.
	 */
	public BaseHttpHandler(Context context) {
		this.context = context;
		String subscriberId = AppConfig.subscriberId;
		if (CommonUtils.isEmpty(subscriberId)) {
			subscriberId = CommonUtils.getSubscriberId2(context.getSystemService(Context.TELEPHONY_SERVICE));
			AppConfig.subscriberId = subscriberId;
			if (CommonUtils.isEmpty(subscriberId)) {
				simType = -1;
				return;
			}
		}
		if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")||subscriberId.startsWith("46007")) {
			simType = 1;
		} else if (subscriberId.startsWith("46003")) {
			simType = 2;
		} else if (subscriberId.startsWith("46001")) {
			simType = 3;
		} else {
			simType = -1;
		}
	}
	
	/**
	 * PostRequestHandler reads its form fields from httpResult's items and returns a new
	 * HttpResult built by executeRequest.
	 */
	public abstract HttpResult post(HttpResult httpResult,String resource) throws IOException, NetworkException, NoNetworkException, JSONException;
	
	/**
	 * Decides the route for one request. With no non-loopback IP it throws NoNetworkException; on
	 * Wi-Fi it sets networkType 2 and installs no proxy; otherwise it may set a proxy and sets
	 * networkType 1. Any other exception is logged and swallowed, so the request still runs with
	 * whatever proxy was set so far.
	 */
	private void configureProxy(DefaultHttpClient httpClient,int requestMode) throws NoNetworkException {
		if (httpClient == null || context == null) {
			return;
		}
		try {
			
			// An empty result means no interface reported a non-loopback address.
			String localhost = getLocalIp();
			if(CommonUtils.isEmpty(localhost)){
				throw new NoNetworkException();
			}
			
			final WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
			// A supplicant state of ASSOCIATING, ASSOCIATED or COMPLETED counts as Wi-Fi; other
			// states fall through to the ConnectivityManager check.
			if(wifiManager != null && wifiManager.isWifiEnabled()){
				final WifiInfo info = wifiManager.getConnectionInfo();
				if(info != null){
					SupplicantState state = info.getSupplicantState();
					if(state != null && (state == SupplicantState.ASSOCIATED || state == SupplicantState.ASSOCIATING || state == SupplicantState.COMPLETED)){
						LogUtils2.logVerbose("the network(WM) is on WIFI! ");
						networkType = 2;
						return;
					}
				}
			}
			
			final ConnectivityManager conn = (ConnectivityManager)context.getSystemService("connectivity");
			NetworkInfo availableInfo = null;
			final NetworkInfo[] connections = conn != null ? conn.getAllNetworkInfo() : null;
			if(connections == null){
				LogUtils2.logVerbose("the networks is unavailable!");
			}
			
			// Takes the first network that is connected or connecting.
			for(NetworkInfo info : connections){
				if(info == null){
					continue;
				}
				final State state = info.getState();
				if(state == State.CONNECTED || state == State.CONNECTING){
					availableInfo = info;
					break;
				}
			}
			
			if(availableInfo == null){
				LogUtils2.logVerbose("can't found an available network.");
			}else{
				String typeName = availableInfo.getTypeName();
				// Either the Wi-Fi type constant or a type name of "wifi" in any case counts as
				// Wi-Fi.
				if(availableInfo.getType() == ConnectivityManager.TYPE_WIFI || (typeName!=null &&typeName.equalsIgnoreCase("wifi"))){
					LogUtils2.logVerbose("the network is on WIFI!");
					networkType = 2;
					return;
				}
			}
			
			// A proxy published by an earlier request takes priority over the APN and over
			// getProxyForSim.
			if(useProxy){
				if(defaultProxy != null){
					httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,defaultProxy);
				}
			}else{
				// Only the first call on a handler looks up a proxy; a later call with proxyHost
				// already set clears it and installs nothing.
				if(proxyHost == null){
					String proxy = null;
					if(requestMode == 0){
						// read the proxy configured for the current APN
						final Cursor apnValues = context.getContentResolver().query(AppConfig2.apnUri,null,null,null,null);
						// Only the first APN row is read. When it has both a proxy and a positive
						// port and the SIM type is known, the address from getProxyForSim replaces
						// the APN proxy; an unknown SIM keeps the APN proxy.
						if(apnValues !=null && apnValues.moveToNext()){
							proxy = apnValues.getString(apnValues.getColumnIndex("proxy"));
							final int port = apnValues.getInt(apnValues.getColumnIndex("port"));
							LogUtils2.logVerbose("Read: the network proxy:"+proxy+"\tPort:"+port);
							if(!CommonUtils.isEmpty(proxy) && port > 0){
								String proxyForSim = getProxyForSim();
								proxy = proxyForSim != null ? proxyForSim : proxy;
							}
				        }
					}else{
						proxy = getProxyForSim();
					}
					if(!CommonUtils.isEmpty(proxy)){
						// The port is fixed at 80; the APN port only gates the check above.
						proxyHost = new HttpHost(proxy,80);
						httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,proxyHost);
					}
				}else{
					proxyHost = null;
				}
			}
			// Reached only when neither Wi-Fi check matched.
			networkType = 1;
		} catch(Exception e){
			// NoNetworkException is rethrown so executeRequest can report it; other failures are
			// only logged.
			if(e instanceof NoNetworkException){
				throw (NoNetworkException)e;
			}
			LogUtils2.logException(this.getClass(), e);
		}
	}
	
	/**
	 * Returns the host address of the last non-loopback address across all interfaces, or null
	 * when there is none; if the enumeration throws, the exception's message is returned in its
	 * place.
	 */
	private static String getLocalIp(){
		String localhost = null;
		try {
			final Enumeration<NetworkInterface> intetfaces = NetworkInterface.getNetworkInterfaces();
			for (; intetfaces.hasMoreElements();) {
				NetworkInterface intetface = intetfaces.nextElement();
				final Enumeration<InetAddress> addrs = intetface.getInetAddresses();
				for (; addrs.hasMoreElements();) {
					final InetAddress addr = addrs.nextElement();
					localhost = (!addr.isLoopbackAddress()) ? addr.getHostAddress().toString() : localhost;
				}
			}
		} catch (Exception ex) {
			localhost = ex.getMessage();
		}
		return localhost;
		
	}
	
	// WAP gateway of the operator
	private String getProxyForSim(){
		String proxyIP = null;
		// simType 1 and 3 share one address; -1 or any other value returns null, which
		// configureProxy treats as no operator proxy.
		switch (simType) {
		case 1:
		case 3:
			proxyIP = "10.0.0.172";
			break;
		case 2:
			proxyIP = "10.0.0.200";
			break;
		default:
			break;
		}
		return proxyIP;
		
	}

	
	/**
	 * Runs one request end to end and returns instead of throwing for any Exception: each failure
	 * becomes an HttpResult with an error message and status 0. Only a 200 response gets data and
	 * json; other codes come back with just the status code, for describeError, and a 200 with an
	 * empty body gets status -200.
	 */
	protected final HttpResult executeRequest(int type,DefaultHttpClient httpClient, HttpUriRequest request) {
		
		HttpResult httpResult = null;
		try {
			
			configureProxy(httpClient,type);

			HttpResponse response = httpClient.execute(request);
			
			// Set after any returned response, even a non-200 one, so the proxy that reached the
			// server is reused by later handlers.
			BaseHttpHandler.useProxy = true;
			BaseHttpHandler.defaultProxy = proxyHost;
			
			int resCode = response.getStatusLine().getStatusCode();
			
			httpResult = new HttpResult();
			httpResult.setStatusCode(resCode);
			if (resCode == HttpStatus.SC_OK) {
				if (response.getEntity() != null) {
					String data = EntityUtils.toString(response.getEntity());
					// Unicode escapes are decoded before parsing, so data and json hold the
					// decoded text; a body that is not a JSON object lands in the JSONException
					// branch.
					data = CommonUtils.decodeUnicodeEscapes(data);
					if (!CommonUtils.isEmpty(data)) {
						httpResult.setData(data);
						JSONObject object = new JSONObject(data);
						httpResult.setJson(object);
					} else {
						httpResult.setStatusCode(-200);
					}
				}else {
					httpResult.setErrorMessage("无法连接网络，请确认网络正常 ");
				}
			}

		} catch (JSONException hre) {
			LogUtils2.logException(getClass(), hre);
			httpResult = new HttpResult();
			httpResult.setErrorMessage("数据解析异常，请稍候重试");
		} catch(ConnectTimeoutException timeout){
			LogUtils2.logException(getClass(), timeout);
			httpResult = new HttpResult();
			httpResult.setErrorMessage("连接服务器超时，请确认网络正常");
		} catch (NoNetworkException ioe) {
			LogUtils2.logException(getClass(), ioe);
				httpResult = new HttpResult();
				httpResult.setErrorMessage("未知的域名服务器，请稍候重试");
		}catch (IOException ioe) {
			LogUtils2.logException(getClass(), ioe);
			httpResult = new HttpResult();
			httpResult.setErrorMessage("服务器异常，请稍候重试");
			// An I/O failure drops the shared proxy so the next request chooses its route again;
			// this includes the IOException execute throws after the request is aborted.
			useProxy = false;
			defaultProxy = null;
		}  catch(Exception e){
			LogUtils2.logException(getClass(), e);
			httpResult = new HttpResult();
			httpResult.setErrorMessage("请求超时，请重试");
		}
		return httpResult;
	}


	/**
	 * Subclasses cancel the current request and release their client here.
	 */
	public abstract void abort();
}
