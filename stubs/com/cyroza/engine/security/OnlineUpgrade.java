// Stands in for the scan engine's online upgrade server: fetches nothing, so no new risky-app entries.
package com.cyroza.engine.security;

import android.content.Context;

public class OnlineUpgrade {
	/** Returns how many new entries the upgrade brought. */
	public static int upgrade(Context context) {
		return 0;
	}
}
