/*
 * Thrown when no non-loopback IP address exists; executeRequest turns it into an error result.
 */
package com.valdelix.lehu.net;

public final class NoNetworkException extends Exception{

}
