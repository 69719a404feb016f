/*
 * Callback contract that delivers the page's loaded download tasks as a list.
 */
package com.lansavik.shua.dashi.ui;

import com.market.app.model.DownloadTask;

import java.util.List;

/**
 * Told of the apps loaded for the page.
 */
interface Callback {
	void onTasksLoaded(List<DownloadTask> tasks);
}
