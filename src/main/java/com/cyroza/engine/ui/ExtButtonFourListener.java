/*
 * Click handler that passes the avl_extbtn_four_finish key to the result activity's
 * finishIfConfigured.
 */
package com.cyroza.engine.ui;

import android.view.View;

class ExtButtonFourListener implements View.OnClickListener {
	final ResultActivity activity;

	ExtButtonFourListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finishIfConfigured("avl_extbtn_four_finish");
	}
}
