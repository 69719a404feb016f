package com.lansavik.shua.su.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Host of the phone's root exploit. The exploit can't be had here: this plain stand-in roots
 * nothing, so only a phone that is rooted already counts as rooted.
 */
public class RootService extends Service {

	public static void start(Context context) {
		context.startService(new Intent(context, RootService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
