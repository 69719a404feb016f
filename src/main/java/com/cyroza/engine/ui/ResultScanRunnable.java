/*
 * Worker that checks installed apps against the database entries and the white list, then hands
 * the results to the main thread.
 */
package com.cyroza.engine.ui;

import android.content.pm.ApplicationInfo;

import com.cyroza.engine.security.AppInfo;

import java.util.ArrayList;
import java.util.List;

/** Worker: sorts the user apps (not this one) into risky (a database entry, not white-listed) and other. */
class ResultScanRunnable implements Runnable {
	final ResultActivity activity;

	ResultScanRunnable(ResultActivity activity) {
		this.activity = activity;
	}

	public void run() {
		List white = activity.scanner.getWhiteList();
		List risky = new ArrayList();
		List other = new ArrayList();
		for (ApplicationInfo info : activity.packageManager.getInstalledApplications(0)) {
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(activity.getPackageName()))
				continue;
			// Loading each label is the slow part of the scan; the description stays null unless
			// the app matches an entry.
			AppInfo app = new AppInfo(info.packageName, info.loadLabel(activity.packageManager).toString(), null);
			// indexOf uses AppInfo.equals, so the match is by package name alone.
			int entry = activity.blackItems.indexOf(app);
			if (entry >= 0 && !white.contains(app)) {
				// Adds the database entry rather than the scanned app, so the row shows the
				// database name and reason.
				risky.add(activity.blackItems.get(entry));
			} else {
				other.add(app);
			}
		}
		// Assigns fresh lists instead of filling the old ones; the refresh task detects this by
		// identity and builds a new adapter.
		activity.riskyItems = risky;
		activity.otherItems = other;
		// Views are touched only after this posts back to the main thread.
		activity.handler.post(activity.refreshTask);
	}
}
