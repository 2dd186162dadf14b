// Stand-in for the Umeng analytics agent (com.umeng.a.b_2): page statistics and error reports.
// No analytics service is reached here; the calls only log.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class b_2 {

	/** A page pauses. */
	public static void a(Context context) {
		Log.d("Umeng", "pause " + context.getClass().getName());
	}

	/** A page resumes. */
	public static void b(Context context) {
		Log.d("Umeng", "resume " + context.getClass().getName());
	}

	/** Reports an error (a crash trace). */
	public static void a(Context context, String error) {
		Log.e("Umeng", "error report: " + error);
	}
}
