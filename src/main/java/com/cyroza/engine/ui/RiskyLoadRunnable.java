/*
 * Worker that filters the activity's risky list in place, then posts the screen's refresh.
 */
package com.cyroza.engine.ui;

import com.cyroza.engine.security.AppInfo;
import com.cyroza.engine.util.PackageUtil;

import java.util.Iterator;
import java.util.List;

/** Worker: keeps the database entries that are installed and not white-listed. */
class RiskyLoadRunnable implements Runnable {
	final RiskyAppActivity activity;

	RiskyLoadRunnable(RiskyAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		List white = activity.scanner.getWhiteList();
		// Removal goes through the iterator, so the list can shrink during the loop without a
		// ConcurrentModificationException.
		for (Iterator i = activity.riskyItems.iterator(); i.hasNext();) {
			AppInfo app = (AppInfo) i.next();
			// contains uses AppInfo.equals, so white-list rows match by package even though their
			// names differ.
			if (white.contains(app) || !PackageUtil.isInstalled(app.getPackageName(), activity.packageManager))
				i.remove();
		}
		activity.handler.post(activity.refreshTask);
	}
}
