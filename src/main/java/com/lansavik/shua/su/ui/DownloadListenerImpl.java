package com.lansavik.shua.su.ui;

import z.hol.net.download.DownloadManagerListener;

/**
 * Puts a task added while the task manager is open into its downloading list, and redraws the
 * manager's tabs on every download event.
 */
class DownloadListenerImpl implements DownloadManagerListener {
	private final DownloadManagerActivity activity;

	DownloadListenerImpl(DownloadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTaskChanged(long taskId, int state) {
		activity.addTask(taskId);
		activity.refreshFragments();
	}
}
