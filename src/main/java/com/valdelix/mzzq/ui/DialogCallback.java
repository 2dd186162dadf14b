/*
 * Declares an empty callback interface with no methods to implement.
 */
package com.valdelix.mzzq.ui;

public interface DialogCallback {
}
