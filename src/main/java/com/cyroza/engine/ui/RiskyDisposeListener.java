/*
 * Click handler for the risky screen's dispose button that starts the system uninstall for the
 * checked row.
 */
package com.cyroza.engine.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyroza.engine.security.AppInfo;

/** Uninstalls the checked app. */
class RiskyDisposeListener implements View.OnClickListener {
	final RiskyAppActivity activity;

	RiskyDisposeListener(RiskyAppActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		int position = activity.listView.getCheckedItemPosition();
		// With no row checked the position is -1, and the click does nothing.
		if (position < 0)
			return;
		activity.setSelectedApp((AppInfo) activity.adapter.getItem(position));
		// Clears the check before handing over to the uninstall screen.
		activity.listView.clearChoices();
		Uri uri = Uri.parse("package:" + activity.selectedApp.getPackageName());
		// ACTION_DELETE with a package URI opens the system uninstall prompt; its return arrives
		// under the resultDispose code.
		activity.startActivityForResult(new Intent(Intent.ACTION_DELETE, uri), activity.resultDispose);
	}
}
