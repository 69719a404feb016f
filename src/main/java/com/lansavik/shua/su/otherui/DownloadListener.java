package com.lansavik.shua.su.otherui;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;
import com.lansavik.shua.su.ui.DownloadManagerActivity;

import z.hol.net.download.DownloadManagerListener;
import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

/**
 * Tells of each finished download in a notification that opens the task manager.
 */
class DownloadListener implements DownloadManagerListener {

	@Override
	public void onTaskChanged(long taskId, int state) {
		if (state == DownloadManager.STATE_FINISHED) {
			Context context = MyApplication.getInstance();
			DownloadEntry task = (DownloadEntry) DownloadManager.getInstance(context).getTask(taskId);
			Intent intent = new Intent(context, DownloadManagerActivity.class).putExtra("fromNotify", 1)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
					.setSmallIcon(android.R.drawable.stat_sys_download_done)
					.setContentTitle(task.getAppItem().getName())
					.setContentText(context.getString(R.string.download_finished))
					.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(context, (int) taskId, intent, 0));
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.notify((int) taskId, builder.build());
		}
	}
}
