/*
 * Second worker step of the white list screen: it swaps each package-named item for one carrying
 * the app's label, then posts the refresh.
 */
package com.cyroza.engine.ui;

import android.content.pm.PackageManager;

import com.cyroza.engine.security.AppInfo;

/** Worker: names each item by its app label, then shows them. */
class WhiteListLoadRunnable implements Runnable {
	final WhiteListActivity activity;

	WhiteListLoadRunnable(WhiteListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Uses the activity's own package manager.
		PackageManager pm = activity.getPackageManager();
		for (int i = 0; i < activity.items.size(); i++) {
			String name = ((AppInfo) activity.items.get(i)).getPackageName();
			try {
				// Setting at the same index keeps order and size, and because equality is by
				// package, matching against these items is unchanged.
				activity.items.set(i, new AppInfo(name, pm.getApplicationLabel(pm.getApplicationInfo(name, 0)).toString(), null));
			} catch (PackageManager.NameNotFoundException e) {
				// Gone meanwhile: keeps its package name.
			}
		}
		activity.handler.post(activity.refreshTask);
	}
}
