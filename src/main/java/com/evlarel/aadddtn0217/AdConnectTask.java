/*
 * Runs the connect call for an AdManager off the UI thread. It builds a query from the manager's
 * baseParams, a fresh timestamp and a signed verifier, and sends it to the first host. If that
 * returns null or parseConnectResponse rejects the reply, the same query goes to the second host.
 * The Boolean result is what the task returns.
 */
package com.evlarel.aadddtn0217;

import android.os.AsyncTask;

/**
 * 判断连接服务器
 *
 */
final class AdConnectTask extends AsyncTask {
    private AdManager publisher;

    AdConnectTask(AdManager adManagers) {
        this.publisher = adManagers;
    }

    protected final Object doInBackground(Object... params) {
        boolean returns = false;
        String url_params = publisher.baseParams;
        // The timestamp is written back to the shared AdManager, so the query and the signature
        // input use the same value, and later tasks see it too.
        publisher.timestamp = String.valueOf(System.currentTimeMillis());
        url_params += "timestamp=" + publisher.timestamp + "&";
        url_params += "verifier=" + Verifier.sign(publisher.secretKey + publisher.deviceId + publisher.timestamp + publisher.userId + publisher.installRequestId) + "&";
        Logger.debug("DTN.AdPublisher", "appConnect url_params:" + url_params);
        
        String result = HttpUtil.requestUrl("http://ws1.ads-backend.example/AdPublisherConnect?", url_params);
        if (result != null) {
            returns = AdManager.parseConnectResponse(result);
        }
        if (!returns) {
            result = HttpUtil.requestUrl("http://ws2.ads-backend.example/AdPublisherConnect?", url_params);
            if (result != null) {
                returns = AdManager.parseConnectResponse(result);
            }
        }
        
        // The error log reports the last reply seen, or null if both requests failed outright.
        if(!returns)
    	{		
    		Logger.error("DTN.AdPublisher", "AdPublishConnect failed." + "AdPublishConnectTask result is:" + result);
    	}
        return returns;
    }
}
