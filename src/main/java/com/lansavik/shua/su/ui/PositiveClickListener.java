package com.lansavik.shua.su.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lansavik.shua.su.utils.DownloadFileUtils;
import com.market.app.model.DownloadTask;

import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

/**
 * The install dialog's first button: opens an installed app, or else cancels its download.
 */
class PositiveClickListener implements View.OnClickListener {
	private final Fragment fragment;
	private final DownloadTask task;
	private final boolean installed;

	PositiveClickListener(Fragment fragment, DownloadTask task, boolean installed) {
		this.fragment = fragment;
		this.task = task;
		this.installed = installed;
	}

	@Override
	public void onClick(View v) {
		if (installed) {
			Intent launch = fragment.getActivity().getPackageManager().getLaunchIntentForPackage(task.getPackageName());
			if (launch != null) {
				fragment.startActivity(launch);
			}
		} else {
			DownloadManager manager = DownloadManager.getInstance(fragment.getActivity());
			DownloadEntry entry = DownloadFileUtils.findTask(task, manager);
			if (entry != null) {
				manager.removeTask(entry.getId());
			}
		}
	}
}
