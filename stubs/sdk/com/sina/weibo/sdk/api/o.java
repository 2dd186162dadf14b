// Stand-in for the Sina Weibo SDK's client lookup (com.sina.weibo.sdk.api.o): the Weibo client
// counts as installed when the package manager knows its package (a test installs it); it then
// takes requests of API level 10352, the level of this stand-in's q.
package com.sina.weibo.sdk.api;

import android.content.Context;
import android.content.pm.PackageManager;

public final class o {

	static final int SUPPORT_API = 10352;

	/** The installed client's package and API level, or null when it is not installed. */
	public static m a(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		m info = new m();
		info.a = packageName;
		info.b = SUPPORT_API;
		return info;
	}
}
