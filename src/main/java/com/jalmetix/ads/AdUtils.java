package com.jalmetix.ads;

/** The SDK's helpers under the name part of its screens use: the same as PushUtils. */
public final class AdUtils extends PushUtils {
}
