/*
 * Main-thread step after loading: it binds the adapter once, attaches the empty view, hides the
 * progress bar and shows dispose only when risky apps remain.
 */
package com.cyroza.engine.ui;

import android.view.View;

class RiskyRefreshRunnable implements Runnable {
	final RiskyAppActivity activity;

	RiskyRefreshRunnable(RiskyAppActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Built only once; later runs reuse it because the list it wraps is filtered in place.
		if (activity.adapter == null) {
			activity.adapter = new RiskyAppAdapter(activity, activity.riskyItems);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.listView.setEmptyView(activity.findViewById(ResourceUtil.getViewId(activity, "avl_w_empty")));
		activity.loadingBar.setVisibility(View.GONE);
		activity.setDisposeVisible(!activity.riskyItems.isEmpty());
	}
}
