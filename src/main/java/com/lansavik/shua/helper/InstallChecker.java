package com.lansavik.shua.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class InstallChecker {
	public static final int NOT_INSTALLED = 0;
	public static final int INSTALLED = 1;
	public static final int OLDER_INSTALLED = 2;

	/**
	 * Whether the package is installed: 0 when not, 1 when it is, or 2 when checkVersion asks for
	 * versionCode and an older version is installed.
	 */
	public static int getInstallState(Context context, String packageName, int versionCode, boolean checkVersion) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return checkVersion && info.versionCode < versionCode ? OLDER_INSTALLED : INSTALLED;
		} catch (PackageManager.NameNotFoundException e) {
			return NOT_INSTALLED;
		}
	}
}
