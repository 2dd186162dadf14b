/*
 * Asks the server to add publisher.addAmount off the UI thread. The query and fallback work as in
 * the connect task: try the first host, then the second when the reply is null or
 * parseAddAmountResponse returns false.
 */
package com.evlarel.aadddtn0217;

import android.os.AsyncTask;

/**
 * 加分的线程
 */
final class AddAmountTask extends AsyncTask {
    private AdManager publisher;

    AddAmountTask(AdManager adManagers) {
        this.publisher = adManagers;
    }

    protected final Object doInBackground(Object... params) {
        boolean returns = false;
        String url_params = publisher.baseParams;
        // The amount parameter is appended before the timestamp, in the same order the signature
        // input uses.
        url_params += "&amount=" + publisher.addAmount + "&";
        // Overwrites the shared AdManager timestamp. If another task runs at the same time, its
        // value replaces this one.
        publisher.timestamp = String.valueOf(System.currentTimeMillis());
        url_params += "timestamp=" + publisher.timestamp + "&";
        // The amount goes first in the signature input, ahead of secretKey, deviceId, timestamp,
        // userId and installRequestId, so amount and signature stay tied together.
        url_params += "verifier=" + Verifier.sign(publisher.addAmount + publisher.secretKey + publisher.deviceId + publisher.timestamp + publisher.userId + publisher.installRequestId) + "&";
        Logger.debug("DTN.AdPublisher", "add amount url_params:" + url_params);
        String result = HttpUtil.requestUrl("http://ws1.ads-backend.example/AddAmount?", url_params);
        if (result != null) {
            returns = AdManager.parseAddAmountResponse(result);
        }
        if (!returns) {
            result = HttpUtil.requestUrl("http://ws2.ads-backend.example/AddAmount?", url_params);
            if (result != null) {
                returns = AdManager.parseAddAmountResponse(result);
            }
        }
        Logger.debug("DTN.AdPublisher", "addAmount result:" + result);
        if (!returns) {
            String message = "Failed to add.ConnectAddTask result:" + result;
        }
        return returns;
    }
}
