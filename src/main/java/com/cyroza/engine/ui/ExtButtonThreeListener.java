/*
 * Click handler that starts, for a result, a screen whose class name comes from a string resource.
 */
package com.cyroza.engine.ui;

import android.content.Intent;
import android.view.View;

/** Opens the screen avl_extbtn_three_listener names (the white list) under request 5, on whose answer 5 the caller rescans. */
class ExtButtonThreeListener implements View.OnClickListener {
	final ResultActivity activity;

	ExtButtonThreeListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// setClassName with the activity as context looks for the class inside this app's package.
		Intent intent = new Intent().setClassName(activity, activity.getString(ResourceUtil.getStringId(activity, "avl_extbtn_three_listener")));
		// The "from" extra tells the opened screen which button started it.
		activity.startActivityForResult(intent.putExtra("from", "extbtn_three"), 5);
	}
}
