/*
 * Sends one form-encoded POST per instance: post builds the URL and body, runs it through
 * executeRequest, then shuts the client down in finally, so a handler cannot be reused. abort can
 * cut the request short by marking the handler cancelled, aborting the HttpPost and shutting the
 * client down.
 */
package com.valdelix.lehu.net;

import android.content.Context;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class PostRequestHandler extends BaseHttpHandler {

	private DefaultHttpClient httpClient;
	private HttpPost currentPost;

	public PostRequestHandler(Context context) {
		// Defaults are 15000 ms to connect and 15000 ms for each socket read.
		this(context, 15000, 15000);
	}

	public PostRequestHandler(Context context, int connectionTimeout, int socketTimeout) {
		super(context);
		final HttpParams connectParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(connectParams, connectionTimeout);
		HttpConnectionParams.setSoTimeout(connectParams, socketTimeout);
		HttpConnectionParams.setSocketBufferSize(connectParams, 8192);
		this.httpClient = new DefaultHttpClient(connectParams);
	}

	@Override
	public final HttpResult post(HttpResult httpResult, String resource) throws IOException, NetworkException {
		HttpResult httpResult2 = null;
		try {

			this.currentPost = new HttpPost(
					CommonUtils.getFullUrl(resource));
			// The caller's items list is changed in place; without one a new list is made.
			List list = httpResult != null ? httpResult.getItems() : null;
			if (list == null) {
				list = new ArrayList(1);
			}
			// These four fields are added to every request, after the caller's own fields.
			list.add(new BasicNameValuePair("flag", "100180"));
			list.add(new BasicNameValuePair("btype", "10"));
			list.add(new BasicNameValuePair("vercode", AppConfig.versionCode));
			list.add(new BasicNameValuePair("nt", AppConfig.networkTypeName));
			final UrlEncodedFormEntity postParams = new UrlEncodedFormEntity(
					list, "UTF-8");
			this.currentPost.setEntity(postParams);
			int flag = 0;
			// 0 takes the proxy from the APN settings, 1 the operator's gateway
			int type = 0;
			// The loop body runs once, since flag is 0 on entry and 1 after the increment. A
			// status of 500 or above makes post return null; any other result, including an error
			// result with status 0, is returned as is.
			for (; flag <= 0; flag++) {
				httpResult2 = executeRequest(type, this.httpClient,
						this.currentPost);
				if (httpResult2 != null) {
					 if (httpResult2.getStatusCode() >= HttpStatus.SC_INTERNAL_SERVER_ERROR) {
						httpResult2 = null;
					} else{
						flag = 1;
					}
				} else {
					type = 1;
				}
			}
		} catch (IOException e) {
			// After abort(), a SocketException is rethrown as NetworkException. Any other
			// IOException passes through unchanged.
			if (e instanceof SocketException && this.cancelled) {
				throw new NetworkException(e);
			}
			throw e;
		} finally {
				// Runs on success and failure alike, which is why each handler serves a single
				// post.
				shutdownClient();
		}
		
		return httpResult2;
	}
	
	private void shutdownClient(){
		try {
			if (this.httpClient != null) {
				this.httpClient.getConnectionManager().shutdown();
				this.httpClient = null;
			}
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		}
	}
	

	/**
	 * cancelled is set before the post is aborted, so the post path can see it when the aborted
	 * call fails. Idle connections are then closed and the manager shut down; with httpClient null
	 * afterwards, a later abort or shutdownClient does nothing.
	 */
	@Override
	public final void abort() {
		try {
			if (this.httpClient != null) {
				this.cancelled = true;
				if (this.currentPost != null && !this.currentPost.isAborted()) {
					this.currentPost.abort();
					this.currentPost = null;
				}
				this.httpClient.getConnectionManager().closeIdleConnections(0L,
						TimeUnit.SECONDS);
				this.httpClient.getConnectionManager().shutdown();
				this.httpClient = null;
			}
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		}
	}
}
