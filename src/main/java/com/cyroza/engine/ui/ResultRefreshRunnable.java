/*
 * Main-thread step after each scan: it rebinds the list when the scan produced new lists, then
 * updates the empty view, the progress bar, the title and the buttons.
 */
package com.cyroza.engine.ui;

import android.view.View;

/** Shows a finished scan (a new adapter for new lists) and the title and dispose states. */
class ResultRefreshRunnable implements Runnable {
	final ResultActivity activity;

	ResultRefreshRunnable(ResultActivity activity) {
		this.activity = activity;
	}

	public void run() {
		ResultActivity a = activity;
		// Identity check: the scan assigns a fresh riskyItems list, so a mismatch means the
		// adapter still points at the old lists.
		if (a.adapter == null || a.adapter.getItems() != a.riskyItems) {
			a.adapter = new ResultAdapter(a);
			a.blackList.setAdapter(a.adapter);
			a.blackList.setOnChildClickListener(a.adapter);
			// Expands the risky group so its apps show without a tap.
			a.blackList.expandGroup(0);
		}
		// The empty view is attached here, at the same time as the loading bar is hidden.
		a.blackList.setEmptyView(a.emptyView);
		a.loadingBar.setVisibility(View.GONE);
		if (a.showTitleLayout)
			a.scanTitleLayout.setVisibility(View.VISIBLE);
		a.setDisposeVisible(a.riskyItems.size() > 0);
		a.updateTitleView();
		a.updateButtonVisibility();
	}
}
