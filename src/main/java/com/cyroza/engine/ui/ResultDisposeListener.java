/*
 * Click handler for the result screen's dispose button; it acts only when a risky app is selected.
 */
package com.cyroza.engine.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/** Opens the selected risky app's detail screen, where it can be uninstalled. */
class ResultDisposeListener implements View.OnClickListener {
	final ResultActivity activity;

	ResultDisposeListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// With no selection the click does nothing.
		if (activity.selectedApp != null) {
			Uri uri = Uri.parse("package:" + activity.selectedApp.getPackageName());
			// Started for a result under the activity's requestAppDetail code.
			activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri), activity.requestAppDetail);
		}
	}
}
