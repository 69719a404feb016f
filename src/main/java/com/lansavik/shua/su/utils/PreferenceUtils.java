/*
 * Reads one int from the app's default shared preferences and returns defValue when the key is
 * absent.
 */
package com.lansavik.shua.su.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {

	public static int getInt(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}
}
