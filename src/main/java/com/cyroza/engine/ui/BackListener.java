/*
 * Click handler that replays a back-key press on the activity so its own back handling runs, then
 * finishes it.
 */
package com.cyroza.engine.ui;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/** The title's back image: does what the back key does (with its result), then finishes. */
class BackListener implements View.OnClickListener {
	final Activity activity;

	BackListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// onKeyDown runs first, so any result the activity sets there is in place before finish
		// delivers it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.finish();
	}
}
