/*
 * Declares an empty public final class with no members or behavior.
 */
package com.jalmetix.ads;

public final class Placeholder {
}
