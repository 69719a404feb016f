/*
 * First worker step of the white list screen: it filters the stored entries down to those still
 * installed.
 */
package com.cyroza.engine.ui;

import android.content.pm.PackageManager;

import com.cyroza.engine.security.AppInfo;
import com.cyroza.engine.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/** Worker: the white-listed apps that are installed become the new items, whose labels load next. */
class WhiteListAppLoader implements Runnable {
	final WhiteListActivity activity;
	final PackageManager packageManager;

	WhiteListAppLoader(WhiteListActivity activity, PackageManager packageManager) {
		this.activity = activity;
		this.packageManager = packageManager;
	}

	public void run() {
		List installed = new ArrayList();
		for (Object app : activity.whiteItems) {
			if (PackageUtil.isInstalled(((AppInfo) app).getPackageName(), packageManager))
				installed.add(app);
		}
		// Replaces the items list, so an adapter built afterwards wraps this new list.
		activity.items = installed;
		// With nothing installed it skips the label step and refreshes at once; otherwise it hands
		// on to loadItems.
		if (installed.isEmpty()) {
			activity.handler.post(activity.refreshTask);
		} else {
			activity.loadItems();
		}
	}
}
