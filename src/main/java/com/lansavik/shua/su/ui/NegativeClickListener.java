package com.lansavik.shua.su.ui;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lansavik.shua.helper.InstallChecker;
import com.lansavik.shua.su.utils.DownloadFileUtils;
import com.market.app.model.DownloadTask;

import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

/**
 * The install dialog's second button: uninstalls an installed app, or else deletes its
 * downloaded file.
 */
class NegativeClickListener implements View.OnClickListener {
	private final Fragment fragment;
	private final DownloadTask task;

	NegativeClickListener(Fragment fragment, DownloadTask task) {
		this.fragment = fragment;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		if (InstallChecker.getInstallState(fragment.getActivity(), task.getPackageName(), 1, false) != InstallChecker.NOT_INSTALLED) {
			fragment.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + task.getPackageName())));
		} else {
			DownloadManager manager = DownloadManager.getInstance(fragment.getActivity());
			DownloadEntry entry = DownloadFileUtils.findTask(task, manager);
			if (entry != null) {
				manager.removeTask(entry.getId());
			}
		}
	}
}
