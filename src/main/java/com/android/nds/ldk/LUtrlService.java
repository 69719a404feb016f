/*
 * Background service that starts SDK initialization when it is created and reports a tracking
 * event on every start command and on destruction. It refuses binding by returning null.
 */
package com.android.nds.ldk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.nds.StringLookup;
import com.android.nds.ldk.h.SdkInitializer;
import com.android.nds.ldk.l.Tracker;

/**
 * 负责SDK的初始化和相关统计
 */
public class LUtrlService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
	return null;
    }

    @Override
    public void onCreate() {
	// Passes the application context and null for the three other arguments.
	SdkInitializer.getInstance().init(getApplicationContext(), null, null, null);
	super.onCreate();
    }

    @Override
    public void onDestroy() {
	Tracker.track(StringLookup.lookup(""));
	super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
	Tracker.track(StringLookup.lookup(""));
	// START_STICKY asks the system to recreate the service after it is killed, which runs onCreate
	// and so the initialization again.
	return START_STICKY;
    }

}
