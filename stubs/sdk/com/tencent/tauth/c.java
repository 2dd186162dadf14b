// Stand-in for the QQ SDK's result listener (com.tencent.tauth.c).
package com.tencent.tauth;

import org.json.JSONObject;

public interface c {

	void onComplete(JSONObject response);

	void onError(f error);

	void onCancel();
}
