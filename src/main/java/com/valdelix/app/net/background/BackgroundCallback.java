/*
 * A marker interface with no methods to implement.
 */
package com.valdelix.app.net.background;

public interface BackgroundCallback {
}
