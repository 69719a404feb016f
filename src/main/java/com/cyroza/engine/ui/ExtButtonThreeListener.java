package com.cyroza.engine.ui;

import android.view.View;

class ExtButtonThreeListener implements View.OnClickListener {
	final ResultActivity activity;

	ExtButtonThreeListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.startActivityByKey("avl_extbtn_three_listener", "extbtn_three");
	}
}
