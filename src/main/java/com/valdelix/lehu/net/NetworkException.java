/*
 * Checked exception, wrapping its cause, that PostRequestHandler throws when a SocketException
 * follows abort.
 */
package com.valdelix.lehu.net;

public final class NetworkException extends Exception{

	public NetworkException(){
		super();
	}
	
	public NetworkException(Throwable e){
		super(e);
	}
}
