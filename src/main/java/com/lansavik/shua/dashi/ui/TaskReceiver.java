package com.lansavik.shua.dashi.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.app.manager.AppManager;
import com.market.app.model.DownloadTask;

import java.util.List;

/**
 * Receives the installed apps off the main thread and hands all but this app to the page's
 * callback.
 */
class TaskReceiver extends AsyncTask<Void, Void, List<DownloadTask>> {
	private final DashiFragment fragment;
	private final Context context;

	TaskReceiver(DashiFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected List<DownloadTask> doInBackground(Void... params) {
		return AppManager.getInstance(context).getInstalledApps();
	}

	@Override
	protected void onPostExecute(List<DownloadTask> tasks) {
		for (int n = tasks.size() - 1; n >= 0; n--) {
			if (fragment.isOwnPackage(tasks.get(n))) {
				tasks.remove(n);
			}
		}
		fragment.callback.onTasksLoaded(tasks);
	}
}
