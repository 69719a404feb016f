package com.lansavik.shua.su.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The app's settings, kept in its preferences.
 */
public class AppSettings {
	public static final String UPDATE_CHANNEL = "default";

	private final Context context;
	private final SharedPreferences prefs;

	private AppSettings(Context context) {
		this.context = context.getApplicationContext();
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static AppSettings get(Context context) {
		return new AppSettings(context);
	}

	public boolean isAutoUpdateEnabled() {
		return prefs.getBoolean("auto_update", true);
	}

	public boolean hasPendingRecord() {
		return prefs.getBoolean("pending_record", false);
	}

	public void clearPendingRecord() {
		prefs.edit().remove("pending_record").apply();
	}

	public long getUserId() {
		return prefs.getLong("user_id", 0);
	}

	public int getAppId() {
		return prefs.getInt("app_id", 0);
	}

	public String getDeviceId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
