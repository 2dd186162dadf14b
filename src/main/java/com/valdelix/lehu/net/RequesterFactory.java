package com.valdelix.lehu.net;

import android.content.Context;

/**
 * Creates the handler for one request; PostRequestHandler serves a single post.
 */
public final class RequesterFactory {

	public static BaseHttpHandler createDefault(Context context) {
		return new PostRequestHandler(context);
	}

	public static BaseHttpHandler createWithTimeouts(Context context, int connectionTimeout, int socketTimeout) {
		return new PostRequestHandler(context, connectionTimeout, socketTimeout);
	}
}
