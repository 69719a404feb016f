/*
 * Turns the loaded download tasks into list entries and shows them on the fragment's list.
 */
package com.lansavik.shua.dashi.ui;

import com.lansavik.shua.su.model.AppEntry;
import com.lansavik.shua.su.view.adapter.AppListAdapter;
import com.market.app.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the loaded apps with their versions.
 */
class CallbackImpl implements Callback {
	private final DashiFragment fragment;

	CallbackImpl(DashiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTasksLoaded(List<DownloadTask> tasks) {
		List<AppEntry> entries = new ArrayList<AppEntry>();
		for (DownloadTask task : tasks) {
			// Each entry pairs the task with its own description.
			entries.add(new AppEntry(task, task.getDescription()));
		}
		// Makes a new adapter on every load, so each call replaces what the list showed before.
		fragment.listView.setAdapter(new AppListAdapter<AppEntry>(fragment.getActivity(), entries));
		fragment.listView.showContent();
	}
}
