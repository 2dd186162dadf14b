/*
 * Fetches the user's amount off the UI thread with a signed, timestamped query. It tries the first
 * host, then the second when the reply is null or parseGetAmountResponse returns false.
 */
package com.evlarel.aadddtn0217;

import android.os.AsyncTask;

/**
 * 获取积分的线程
 */
final class GetAmountTask extends AsyncTask {
    private AdManager publisher;

    GetAmountTask(AdManager adManagers) {
        this.publisher = adManagers;
    }

    protected final Object doInBackground(Object... params) {
        boolean returns = false;
        String url_params = publisher.baseParams;
        // Writes a new timestamp into the shared AdManager. Concurrent tasks overwrite each
        // other's value.
        publisher.timestamp = String.valueOf(System.currentTimeMillis());
        url_params += "timestamp=" + publisher.timestamp + "&";
        // The signature input has no amount. Its order is secretKey, deviceId, timestamp, userId
        // and installRequestId, the same as the connect task.
        url_params += "verifier=" + Verifier.sign(publisher.secretKey + publisher.deviceId+ publisher.timestamp + publisher.userId + publisher.installRequestId) + "&";
        Logger.debug("DTN.AdPublisher", "get amount url_params:" + url_params);
        
        String result = HttpUtil.requestUrl("http://ws1.ads-backend.example/GetAmount?", url_params);
        if (result != null) {
            returns = AdManager.parseGetAmountResponse(result);
        }
        if (!returns) {
            result = HttpUtil.requestUrl("http://ws2.ads-backend.example/GetAmount?", url_params);
            if (result != null) {
                returns = AdManager.parseGetAmountResponse(result);
            }
        }
        Logger.debug("DTN.AdPublisher", "getAmount result:" + result);
        if (!returns) {
            String message = "Failed to retrieve Amount from server。" + "ConnectGetAmountTask result:" + result;
        }
        return returns;
    }

}
