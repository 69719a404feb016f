/*
 * Detects root by checking a fixed list of su paths. init caches the result, and
 * isRootToolsVisible returns that cached value, which stays false until init has run.
 */
package com.lansavik.shua.su.utils;

import android.content.Context;

import java.io.File;

/**
 * Whether the phone is rooted, as far as an su binary on it tells.
 */
public class RootUtils {
	private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};
	private static boolean rooted;

	public static void init() {
		rooted = hasSu();
	}

	/**
	 * Rechecks the file system on every call and stops at the first path that exists.
	 */
	public static boolean hasSu() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The root tools are offered only on a rooted phone.
	 */
	public static boolean isRootToolsVisible(Context context) {
		return rooted;
	}
}
