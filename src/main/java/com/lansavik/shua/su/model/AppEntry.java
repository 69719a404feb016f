package com.lansavik.shua.su.model;

import com.market.app.model.DownloadTask;

/**
 * A recommended app: its download task and the line that sells it.
 */
public class AppEntry {
	private final DownloadTask task;
	private final String title;

	public AppEntry(DownloadTask task, String title) {
		this.task = task;
		this.title = title;
	}

	public DownloadTask getTask() {
		return task;
	}

	public String getTitle() {
		return title;
	}
}
