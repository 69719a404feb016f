/*
 * Package-change receiver that its owner registers and unregisters on the given context; each
 * broadcast is reduced to its package name and handed, with the original intent, to a single
 * listener.
 */
package com.lansavik.shua.common.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * While registered, passes each package install, replace or removal on to its listener, so lists
 * of downloaded apps can follow what gets installed.
 */
public class DownloadObserver extends BroadcastReceiver {
	private final Context context;
	private DownloadEventListener listener;

	public DownloadObserver(Context context) {
		this.context = context;
	}

	public void setListener(DownloadEventListener listener) {
		this.listener = listener;
	}

	public void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI, so without this scheme the filter would match
		// none of them.
		filter.addDataScheme("package");
		context.registerReceiver(this, filter);
	}

	public void unregister() {
		// Call this only after register; the platform throws for a receiver that is not
		// registered.
		context.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The scheme-specific part of package:a.b is a.b; a listener must be set before any
		// broadcast arrives.
		listener.onDownloadEvent(intent.getData().getSchemeSpecificPart(), intent);
	}
}
