/*
 * Callback contract that receives a package name and the broadcast intent that carried it.
 */
package com.lansavik.shua.common.download;

import android.content.Intent;

/**
 * Told of a package that was installed, replaced or removed.
 */
public interface DownloadEventListener {
	void onDownloadEvent(String packageName, Intent intent);
}
