/*
 * Checks whether an app is installed by finding its package name in the download manager's task
 * records and asking the package manager for that package. An app id with no record gives false,
 * and so does a package the system does not know.
 */
package com.lansavik.shua.su.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import z.hol.model.AppInfo;
import z.hol.net.download.DownloadRecord;
import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

public class PackageUtils {

	/**
	 * Whether the app of this app id, as the download manager's records name its package, is
	 * installed.
	 */
	public static boolean isInstalled(Context context, long appId) {
		// The cast requires every record the manager returns to be a DownloadEntry; any other
		// record type throws ClassCastException.
		for (DownloadRecord record : DownloadManager.getInstance(context).getTasks()) {
			AppInfo app = ((DownloadEntry) record).getAppItem();
			if (app.getAppId() == appId) {
				try {
					context.getPackageManager().getPackageInfo(app.getPackageName(), 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					// Another record may name the same app.
				}
			}
		}
		return false;
	}
}
