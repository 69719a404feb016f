// Stands in for the scan engine's analytics service: records nothing.
package com.cyroza.engine.util;

import android.content.Context;

public class ActivityTracker {
	public static void track(Context context, int page) {
	}
}
