/*
 * Sends a GET request built from a base URL and a query string and returns the response body as
 * text. It returns null on any exception.
 */
package com.evlarel.aadddtn0217;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	public static String requestUrl(String base, String param) {
		String result = null;
		try {
			String url_str = base + param;
			// Only spaces are percent-encoded. Other reserved characters in parameter values pass
			// through unchanged.
			url_str = url_str.replaceAll(" ", "%20");
			HttpGet httpRequest = new HttpGet(url_str);
			HttpParams httpParameters = new BasicHttpParams();
			
			// Connecting may take up to 15 s and each read up to 30 s, so one call can block its
			// background thread for a long time.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResonse = httpClient.execute(httpRequest);
			// The body is returned for any status code. Callers decide success only by parsing it.
			result = EntityUtils.toString(httpResonse.getEntity());
		} catch (Exception e) {
			Logger.error("DTN.AdPublisher", e.getMessage());
		}
		return result;
	}
}
