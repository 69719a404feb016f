/*
 * Main-thread step after the white list loads: it binds the adapter once, attaches the empty view,
 * hides progress and shows the remove button only when items exist.
 */
package com.cyroza.engine.ui;

import android.view.View;

class WhiteListRefreshRunnable implements Runnable {
	final WhiteListActivity activity;

	WhiteListRefreshRunnable(WhiteListActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Built once, on the items list the loader set.
		if (activity.adapter == null) {
			activity.adapter = new WhiteListAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.listView.setEmptyView(activity.findViewById(ResourceUtil.getViewId(activity, "avl_w_empty")));
		activity.loadingBar.setVisibility(View.GONE);
		activity.disposeButton.setVisibility(activity.items.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
