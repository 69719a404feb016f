/*
 * A package counts as installed exactly when the package manager can return its package info.
 */
package com.cyroza.engine.util;

import android.content.pm.PackageManager;

public class PackageUtil {
	public static boolean isInstalled(String packageName, PackageManager packageManager) {
		try {
			packageManager.getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
