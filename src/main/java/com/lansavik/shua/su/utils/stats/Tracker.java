/*
 * Records usage events as info-level log lines tagged "Tracker", all through one shared instance.
 * The Context overload ignores its argument and returns that same instance.
 */
package com.lansavik.shua.su.utils.stats;

import android.content.Context;
import android.util.Log;

/**
 * The app's usage events. The analytics service they go to is a stand-in here: it writes each
 * event to the log under the tag "Tracker".
 */
public class Tracker {
	private static final Tracker instance = new Tracker();

	public static Tracker getInstance(Context context) {
		return instance;
	}

	public static Tracker getInstance() {
		return instance;
	}

	private void track(String event) {
		Log.i("Tracker", event);
	}

	public void trackNotifyClick() {
		track("notify_click");
	}

	public void trackAdClick() {
		track("ad_click");
	}

	public void trackMainOpen() {
		track("main_open");
	}

	public void trackGameClick() {
		track("game_click");
	}

	public void trackExit() {
		track("exit");
	}

	public void onWebsiteClick() {
		track("website_click");
	}

	/** type 1: the app is not installed, 2: it is. */
	public void onRecommItemClick(int position, int type) {
		track("recomm_click " + position + " " + type);
	}

	/**
	 * Uses the same format as recommendation clicks, under the name desk_click.
	 */
	public void trackDeskClick(int position, int type) {
		track("desk_click " + position + " " + type);
	}
}
