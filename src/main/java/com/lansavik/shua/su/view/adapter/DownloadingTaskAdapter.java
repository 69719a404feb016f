/*
 * Replaces the parent's size text with a live state text. A failed download shows a failure
 * message and a finished one its size. While the total is known it shows a whole percentage, and
 * otherwise a waiting message.
 */
package com.lansavik.shua.su.view.adapter;

import android.content.Context;

import java.util.List;

import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

/**
 * Rows of unfinished downloads: the app's name and how far its download has come.
 */
public class DownloadingTaskAdapter extends DownloadedTaskAdapter {

	public DownloadingTaskAdapter(Context context, List<DownloadEntry> tasks) {
		super(context, tasks);
	}

	@Override
	protected String getStateText(DownloadEntry task) {
		// The state is looked up from the download manager by task id each time a row is drawn.
		int state = DownloadManager.getInstance(context).getTaskState(task.getId());
		if (state == DownloadManager.STATE_ERROR) {
			return context.getString(com.lansavik.shua.su.R.string.download_failed);
		} else if (state == DownloadManager.STATE_FINISHED) {
			return super.getStateText(task);
		} else if (task.getTotal() > 0) {
			// Multiplying before dividing keeps the integer result exact to the percent: 250 of
			// 1000 gives 25000 / 1000 = 25%, and 999 of 1000 gives 99%. A total of 0 never reaches
			// here, which avoids dividing by zero.
			return task.getDone() * 100 / task.getTotal() + "%";
		}
		return context.getString(com.lansavik.shua.su.R.string.download_waiting);
	}
}
