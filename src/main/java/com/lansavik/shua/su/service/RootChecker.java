package com.lansavik.shua.su.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.lansavik.shua.su.utils.RootUtils;

/**
 * Checks on a worker thread whether the phone is rooted and whether a root manager (an app that
 * defines the superuser permission) is installed, and tells its callback on the main thread.
 */
public class RootChecker {
	public interface Callback {
		/** uid is the one su gives: 0 on a rooted phone, else the app's own. */
		void onRootChecked(boolean rooted, int uid, boolean hasRootManager);
	}

	private final Context context;
	private final Callback callback;
	private volatile boolean stopped;

	public RootChecker(Context context, Callback callback) {
		this.context = context.getApplicationContext();
		this.callback = callback;
	}

	public void start() {
		stopped = false;
		new Thread("root-check") {
			@Override
			public void run() {
				final boolean rooted = RootUtils.hasSu();
				boolean manager;
				try {
					context.getPackageManager().getPermissionInfo("android.permission.ACCESS_SUPERUSER", 0);
					manager = true;
				} catch (PackageManager.NameNotFoundException e) {
					manager = false;
				}
				final boolean hasRootManager = manager;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (!stopped) {
							callback.onRootChecked(rooted, rooted ? 0 : Process.myUid(), hasRootManager);
						}
					}
				});
			}
		}.start();
	}

	public void stop() {
		stopped = true;
	}
}
