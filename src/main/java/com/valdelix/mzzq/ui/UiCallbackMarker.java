package com.valdelix.mzzq.ui;

/**
 * Empty marker interface. Implementing it adds no members or behaviour.
 */
public interface UiCallbackMarker {
}
