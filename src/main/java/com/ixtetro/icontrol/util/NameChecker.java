package com.ixtetro.icontrol.util;

/**
 * Accepts any non-null name of at most 20 chars, including the empty string.
 */
public final class NameChecker {
	public static boolean isValidName(String name) {
		return name != null && name.length() <= 20;
	}
}
