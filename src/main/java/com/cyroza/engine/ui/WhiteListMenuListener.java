/*
 * Menu handler that starts the white list screen for a result under request code 5, the code its
 * caller checks when it returns.
 */
package com.cyroza.engine.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Opens the white list; its back returns 5, on which the caller rescans. */
class WhiteListMenuListener implements View.OnClickListener {
	final Activity activity;

	WhiteListMenuListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, WhiteListActivity.class), 5);
	}
}
