package com.evlarel.aadddtn0217;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

/**
 * Stand-in for the offer-wall SDK's missing class (see README). 积分墙入口: connects to the offer-wall server, gets, adds and spends the user's points,
 * opens the offer wall, and tells the reward listener of points the server granted.
 */
public final class AdManager {
    static AdManager instance;
    private static c rewardListener;
    private static int points = -1;

    Context context;
    String appId;
    String baseParams;
    String timestamp;
    String secretKey;
    String deviceId;
    String userId;
    String installRequestId = "";
    int addAmount;
    int spendAmount;

    public AdManager(Context context, String appId, String secretKey, String userId, c listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.secretKey = secretKey;
        this.userId = userId;
        this.deviceId = readDeviceId(this.context);
        this.baseParams = "app_id=" + appId + "&device_id=" + deviceId + "&user_id=" + userId + "&";
        instance = this;
        rewardListener = listener;
        points = -1;
        this.context.startService(new Intent(this.context, AdsService.class));
    }

    private static String readDeviceId(Context context) {
        String id = null;
        try {
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            Logger.error("DTN.AdPublisher", "no device id:" + e.getMessage());
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public void connect() {
        new AdConnectTask(this).execute();
    }

    public void queryPoints() {
        new GetAmountTask(this).execute();
    }

    public void awardPoints(int amount) {
        addAmount = amount;
        new AddAmountTask(this).execute();
    }

    public void spendPoints(int amount) {
        spendAmount = amount;
        new SpendAmountTask(this).execute();
    }

    public void showOffers() {
        Intent intent = new Intent(context, AdsOffersWebView.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static boolean parseConnectResponse(String response) {
        JSONObject json = readPoints(response, 0);
        if (json != null && instance != null) {
            instance.installRequestId = json.optString("install_request_id", instance.installRequestId);
        }
        return json != null;
    }

    static boolean parseGetAmountResponse(String response) {
        return readPoints(response, 0) != null;
    }

    static boolean parseAddAmountResponse(String response) {
        return readPoints(response, instance.addAmount) != null;
    }

    static boolean parseSpendAmountResponse(String response) {
        return readPoints(response, -instance.spendAmount) != null;
    }

    /** Keeps the balance; what grew beyond the app's own change is a reward the server granted. */
    private static synchronized JSONObject readPoints(String response, int ownChange) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.optBoolean("success")) {
                Logger.error("DTN.AdPublisher", json.optString("message"));
                return null;
            }
            int newPoints = json.getInt("points");
            final int reward = newPoints - points - ownChange;
            if (points >= 0 && reward > 0 && rewardListener != null) {
                final c listener = rewardListener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        listener.a("offer", reward);
                    }
                });
            }
            points = newPoints;
            return json;
        } catch (Exception e) {
            Logger.error("DTN.AdPublisher", "bad response:" + response);
            return null;
        }
    }
}
