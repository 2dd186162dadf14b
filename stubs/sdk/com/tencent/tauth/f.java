// Stand-in for the QQ SDK's error (com.tencent.tauth.f).
package com.tencent.tauth;

public final class f {

	public final int errorCode;

	public final String errorMessage;

	public f(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
}
