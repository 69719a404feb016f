package com.lansavik.shua.su.utils;

import z.hol.model.AppInfo;
import z.hol.net.download.DownloadRecord;
import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

/**
 * An app's download in the download manager, found by its app id.
 */
public class DownloadFileUtils {

	/** The app's download task, or null. */
	public static DownloadEntry findTask(AppInfo app, DownloadManager manager) {
		for (DownloadRecord record : manager.getTasks()) {
			if (((DownloadEntry) record).getAppItem().getAppId() == app.getAppId()) {
				return (DownloadEntry) record;
			}
		}
		return null;
	}

	/** Whether the app's download has finished. */
	public static boolean hasTask(AppInfo app, DownloadManager manager) {
		DownloadEntry task = findTask(app, manager);
		return task != null && manager.getTaskState(task.getId()) == DownloadManager.STATE_FINISHED;
	}

	public static String getFilePath(AppInfo app, DownloadManager manager) {
		return findTask(app, manager).getSavePath();
	}

	public static void restartTask(AppInfo app, DownloadManager manager) {
		manager.restartTask(findTask(app, manager).getId());
	}

	/** A download can be added while the app has none. */
	public static boolean canAddTask(AppInfo app, DownloadManager manager) {
		return findTask(app, manager) == null;
	}

	public static void addTask(AppInfo app, DownloadManager manager) {
		manager.addTask(app);
	}
}
