package com.jalmetix.ads;

/** The text encoding of the server's replies; the same singleton as ClickState. */
public final class EncodingConfig extends ClickState {
	private EncodingConfig() {
	}
}
