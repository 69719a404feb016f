/*
 * Click handler that starts the screen configured under avl_extbtn_two_listener, marking it as
 * coming from extbtn_two.
 */
package com.cyroza.engine.ui;

import android.view.View;

class ExtButtonTwoListener implements View.OnClickListener {
	final ResultActivity activity;

	ExtButtonTwoListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivityByKey("avl_extbtn_two_listener", "extbtn_two");
	}
}
