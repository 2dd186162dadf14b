/*
 * Asks the server to subtract publisher.spendAmount off the UI thread. It signs amount, secretKey,
 * deviceId, timestamp, userId and installRequestId, then tries the first host and falls back to
 * the second when the reply is null or parseSpendAmountResponse returns false.
 */
package com.evlarel.aadddtn0217;

import android.os.AsyncTask;

/**
 * 消费积分的线程
 *
 */
final class SpendAmountTask extends AsyncTask {
    private AdManager publisher;

    SpendAmountTask(AdManager adManagers) {
        this.publisher = adManagers;
    }

    protected final Object doInBackground(Object... params) {
        boolean returns = false;
        String url_params = publisher.baseParams;
        // The amount goes right after baseParams, before the timestamp and verifier.
        url_params += "amount=" + publisher.spendAmount + "&";
        // Replaces the shared AdManager timestamp used by all request tasks.
        publisher.timestamp = String.valueOf(System.currentTimeMillis());
        url_params += "timestamp=" + publisher.timestamp + "&";
        // The amount leads the signature input, so the signed value covers the exact amount being
        // spent.
        url_params += "verifier=" + Verifier.sign(publisher.spendAmount + publisher.secretKey + publisher.deviceId + publisher.timestamp + publisher.userId + publisher.installRequestId) + "&";
        Logger.debug("DTN.AdPublisher", "spend amount url_params:" + url_params);
        
        String result = HttpUtil.requestUrl("http://ws1.ads-backend.example/SpendAmount?", url_params);
        if (result != null) {
            returns = AdManager.parseSpendAmountResponse(result);
        }
        if (!returns) {
            result = HttpUtil.requestUrl("http://ws2.ads-backend.example/SpendAmount?", url_params);
            if (result != null) {
                returns = AdManager.parseSpendAmountResponse(result);
            }
        }
        // The logged result is whichever reply came last: the second host's if the first failed,
        // otherwise the first host's.
        Logger.debug("DTN.AdPublisher", "spendAmount result:" + result);
        if (!returns) {
            String message = "Failed to spend.ConnectSpendTask result:" + result;
        }
        return returns;
    }
}
