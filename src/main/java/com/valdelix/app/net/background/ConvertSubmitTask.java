package com.valdelix.app.net.background;

import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.app.ui.recharge.ConvertActivity;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.util.UiTools;

import org.json.JSONObject;

/**
 * Submits a conversion of coins (mbrCd, suiteCd, user, type) to the server, which takes the
 * suite's coins off the member or refuses; shows the answer and the new balance.
 */
public final class ConvertSubmitTask extends AsyncTask<HttpResult, Integer, Object> {
	private ConvertActivity activity;
	private int type;
	private LoadingDialog2 progressDialog;

	public ConvertSubmitTask(ConvertActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new LoadingDialog2(activity);
		progressDialog.setMessage("正在提交...");
		progressDialog.show();
	}

	@Override
	protected final Object doInBackground(HttpResult[] params) {
		Object returnValue = null;
		BaseHttpHandler conn = RequesterFactory.createWithTimeouts(activity, 15000, 15000);
		try {
			HttpResult responseJson = conn.post(params[0], UrlConstants.thirdCenter100016Url);
			if (responseJson == null)
				return returnValue;
			if (responseJson.getStatusCode() == 200) {
				returnValue = responseJson.getJson();
			} else
				returnValue = responseJson.getErrorMessage();
		} catch (Exception e) {
			returnValue = -1;
			e.printStackTrace();
		}
		return returnValue;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		String msgStr;
		if (result instanceof JSONObject) {
			JSONObject resultJson = (JSONObject) result;
			msgStr = resultJson.optString("msg");
			if (resultJson.optInt("ret", -1) == 0) {
				JSONObject data = resultJson.optJSONObject("data");
				if (data != null && data.has("coin")) {
					AppConfig.coinBalance = data.optString("coin");
					TextView balanceText = (TextView) activity.findViewById(R.id.text_balance);
					balanceText.setText(Html.fromHtml("当前淘币：".concat(AppConfig.coinBalance).concat("个")));
				}
				if (msgStr.length() == 0) {
					msgStr = type == 1 ? "提现申请已提交" : "兑换申请已提交";
				}
			}
		} else if (result instanceof String) {
			msgStr = result.toString();
		} else {
			msgStr = "请求失败，服务器没有响应，请稍候重试";
		}
		if (!activity.isFinishing()) {
			UiTools.showAlert(activity, msgStr);
		}
	}
}
