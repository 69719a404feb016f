package com.lansavik.shua.su.ui;

import java.util.ArrayList;
import java.util.List;

import z.hol.net.download.file.DownloadEntry;

/**
 * The download manager's tasks split into the downloaded and the downloading list.
 */
public class TaskList {
	private final List<DownloadEntry> downloadedTasks = new ArrayList<DownloadEntry>();
	private final List<DownloadEntry> downloadingTasks = new ArrayList<DownloadEntry>();

	public void addDownloaded(DownloadEntry task) {
		downloadedTasks.add(task);
	}

	public void addDownloading(DownloadEntry task) {
		downloadingTasks.add(task);
	}

	public List<DownloadEntry> getDownloadedTasks() {
		return downloadedTasks;
	}

	public List<DownloadEntry> getDownloadingTasks() {
		return downloadingTasks;
	}

	public int getDownloadedCount() {
		return downloadedTasks.size();
	}

	public int getDownloadingCount() {
		return downloadingTasks.size();
	}
}
