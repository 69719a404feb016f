/*
 * Main-thread handler that carries a refresh from worker threads back to the views; the message
 * content is ignored.
 */
package com.cyroza.engine.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs a screen's refresh task on the main thread for every message. */
class RefreshHandler extends Handler {
	final Runnable refreshTask;

	RefreshHandler(Runnable refreshTask) {
		// Binding to the main looper lets worker threads start view updates, which must happen on
		// the main thread.
		super(Looper.getMainLooper());
		this.refreshTask = refreshTask;
	}

	@Override
	public void handleMessage(Message msg) {
		refreshTask.run();
	}
}
