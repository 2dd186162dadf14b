/*
 * A blank activity that receives callbacks from the WeChat SDK: onCreate builds the API with an
 * empty app id and hands it the launching intent with this activity as handler. The handler
 * methods show a toast for the response result or request type, and both finish the activity
 * afterwards, so it never stays on screen.
 */
package com.valdelix.mzzq.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.valdelix.app.R;
import com.valdelix.mzzq.util.UiTools;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 专门用于接收微信回调信息的Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.empty);
		wxApi = WXAPIFactory.createWXAPI(this, "", false);
		wxApi.handleIntent(getIntent(), this);
	}

	/**
	 * 处理微信返回的结果
	 */
	@Override
	public final void onResp(BaseResp resp) {
		// 处理结果
		int result;
		// Error code 0 maps to success, -4 to denied and -2 to cancelled; any other value, such as
		// -1, shows the unknown-error string.
		switch (resp.errCode) {
			case 0:
				result = R.string.errcode_success;
				break;
			case -4:
				result = R.string.errcode_deny;
				break;
			case -2:
				result = R.string.errcode_cancel;
				break;

			default:
				result = R.string.errcode_unknown;
				break;
		}
		UiTools.showToast(this, getResources().getString(result));
		finish();
	}

	/**
	 * 处理微信向第三方应用发起的请求
	 */
	@Override
	public final void onReq(BaseReq cmd) {

		// Only request types 3 and 4 show a toast; every type still finishes the activity below.
		switch (cmd.getType()) {
			case 3:
				UiTools.showToast(this, "COMMAND_GETMESSAGE_FROM_WX");
				break;

			case 4:
				UiTools.showToast(this, "COMMAND_SHOWMESSAGE_FROM_WX");
				break;

			default:
				break;
		}

		finish();
	}

}
