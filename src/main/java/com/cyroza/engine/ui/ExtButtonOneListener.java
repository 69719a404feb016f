/*
 * Click handler that picks one of three configured actions according to the scan state.
 */
package com.cyroza.engine.ui;

import android.view.View;

/** Does what avl_extbtn_one_listener names for the title's state: "finish" or a screen's class. */
class ExtButtonOneListener implements View.OnClickListener {
	final ResultActivity activity;

	ExtButtonOneListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// State 2 when risky apps are listed, 1 when only a returned risky count is positive,
		// otherwise 0; for example, an empty list with riskyNum 3 picks index 1.
		int state = activity.riskyItems.size() > 0 ? 2 : activity.riskyNum > 0 ? 1 : 0;
		String name = activity.extBtnOneListener[state];
		if (name.equals("finish")) {
			activity.finish();
		} else {
			activity.startActivityByName(name, "extbtn_one");
		}
	}
}
