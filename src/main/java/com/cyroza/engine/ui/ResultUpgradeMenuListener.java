/*
 * Menu item handler that runs the upgrade off the main thread, since it does network and database
 * work, then reports the count.
 */
package com.cyroza.engine.ui;

import android.view.View;
import android.widget.Toast;

import com.cyroza.engine.security.OnlineUpgrade;

/** Runs the online upgrade on a worker thread and toasts how many entries it added. */
class ResultUpgradeMenuListener implements View.OnClickListener, Runnable {
	final ResultActivity activity;

	ResultUpgradeMenuListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		new Thread(this).start();
	}

	public void run() {
		// The count fills the avl_upgrade_done format; for example, 3 new entries become its one
		// argument, and a failure gives 0.
		final String text = activity.getString(ResourceUtil.getStringId(activity, "avl_upgrade_done"), OnlineUpgrade.upgrade(activity));
		// The toast is posted to the main thread because this code runs on the worker.
		activity.handler.post(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
