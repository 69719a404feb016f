/*
 * Shows recommended desks. Tapping one either queues its download directly or opens an install
 * dialog whose buttons depend on the install and task state. A DesksReceiver is registered through
 * ReceiverRegistry when the list is empty on resume or when a download event arrives. The receiver
 * is dropped, along with the adapter, in onDestroyView. removeIncompatible and removeInstalled
 * prune desk lists in place, and onResume uses removeInstalled to hide desks installed since the
 * list was shown.
 */
package com.lansavik.shua.su.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.lansavik.general.helper.Logger;
import com.market.app.model.DownloadTask;
import com.lansavik.general.view.SlideAttacher;
import com.lansavik.shua.common.InstallDialog;
import com.lansavik.shua.common.download.DownloadEventListener;
import com.lansavik.shua.helper.InstallChecker;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.model.RecommDesk;
import com.lansavik.shua.su.ui.base.BackTitleFragment;
import com.lansavik.shua.su.utils.DownloadFileUtils;
import com.lansavik.shua.su.utils.ListViewUtils;
import com.lansavik.shua.su.utils.PackageUtils;
import com.lansavik.shua.su.utils.stats.Tracker;
import com.lansavik.shua.su.view.EmptyViewStateListener;
import com.lansavik.shua.su.view.adapter.RecommDesksAdapter;

import java.io.File;
import java.util.List;

import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;
import z.hol.loadingstate.ReloadingListener;
import z.hol.net.download.file.DownloadManager;
import z.hol.util.ReceiverRegistry;
import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;

public class RecommDesksFragment extends BackTitleFragment implements AdapterView.OnItemClickListener, DownloadEventListener, ReloadingListener {
	@ViewInject(id = R.id.stateView)
	SimpleAdapterViewWithLoadingState listView;

	RecommDesksAdapter adapter;

	DownloadManager taskManager;
	private DesksReceiver receiver;

	private EmptyViewStateListener emptyViewState;

	/**
	 * Walks backwards, so removing index n does not shift entries still to be visited. Each desk
	 * is logged, and it is dropped when its task's minimum SDK is above the device SDK_INT.
	 * Example: minSdk 21 on an SDK 19 device is removed; minSdk 19 there is kept.
	 */
	void removeIncompatible(Context context, List<RecommDesk> infos) {
		int len = infos.size();
		for (int n = len - 1; n >= 0; --n) {
			Logger.getInstance().log(("xxxx:" + infos.get(n).getTask().getPackageName()) + ":" + infos.get(n).getTask().getMinSdkVersion());
			if (infos.get(n).getTask().getMinSdkVersion() > Build.VERSION.SDK_INT) {
				infos.remove(n);
			}
		}
	}

	private void showInstallDialog(RecommDesk recommDesk) {
		final DownloadTask task = recommDesk.getTask();
		// True for any install state other than NOT_INSTALLED.
		boolean installed = InstallChecker.getInstallState(getActivity(), task.getPackageName(), 1, false) != InstallChecker.NOT_INSTALLED;
		task.setSourceId(1034);
		task.setCategory(3);

		// If either check reports the app installed, control goes straight to the dialog.
		// Otherwise, an existing task whose file is present also reaches the dialog. An existing
		// task with a missing file is restarted, and a new task is added when canAddTask allows;
		// both of those paths toast and return without a dialog. A new task that cannot be added
		// also reaches the dialog.
		if (installed || PackageUtils.isInstalled(getActivity(), task.getAppId())) {
			// do nothing
		} else {
			if (DownloadFileUtils.hasTask(task, taskManager)) {
				if (new File(DownloadFileUtils.getFilePath(task, taskManager)).exists()) {
				} else {
					DownloadFileUtils.restartTask(task, taskManager);
					showToast(getString(R.string.hint_task_added, task.getName()));
					return;
				}
			} else {
				if (DownloadFileUtils.canAddTask(task, taskManager)) {
					DownloadFileUtils.addTask(task, taskManager);
					showToast(getString(R.string.hint_task_added, task.getName()));
					return;
				}
			}
		}
		InstallDialog mDialog = new InstallDialog(getActivity(), getSlideAttacher());
		mDialog.setTitle(recommDesk.getDescription());
		mDialog.setIcon(task.getIconUrl());
		int btn1, btn2;
		// Button labels use only the InstallChecker result. An app found only by PackageUtils
		// therefore gets the cancel and delete labels rather than open and uninstall. For apps
		// that are not installed, the cancel label depends on whether a task exists.
		if (installed) {
			btn1 = R.string.btn_open;
			btn2 = R.string.uninstall;
		} else {
			if (DownloadFileUtils.hasTask(task, taskManager)) {
				btn1 = R.string.cancel_download;
			} else {
				btn1 = R.string.cancel_task;
			}
			btn2 = R.string.delete_file;
		}
		if (installed) {
			mDialog.setAutoDismiss(false);
		}
		mDialog.setPositiveButton(getString(btn1), new PositiveClickListener(this, task, installed));
		mDialog.setNegativeButton(getString(btn2), new NegativeClickListener(this, task));
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setHint(getString(R.string.install_hint) + task.getName());
		mDialog.show();
	}

	/**
	 * A desk is removed whenever the package manager resolves its package. Any lookup exception,
	 * such as package not found, keeps the desk. Iterating backwards keeps the remaining indices
	 * valid.
	 */
	final void removeInstalled(final Context context, List<RecommDesk> desks) {
		final int count = desks.size();
		for (int n = count - 1; n >= 0; --n) {
			PackageInfo pkgInfo = null;
			try {
				pkgInfo = context.getPackageManager().getPackageInfo(desks.get(n).getTask().getPackageName(), 0);
			} catch (Exception ignored) {
			}
			if (pkgInfo != null) {
				desks.remove(n);
			}
		}
	}

	private void registerReceiver() {
		// A new receiver is created only when the current one is not registered, so repeated
		// events and resumes do not register twice.
		if (!ReceiverRegistry.isRegistered(receiver)) {
			receiver = new DesksReceiver(this);
			ReceiverRegistry.register(receiver);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.zdesks_fragment;
	}

	@Override
	public void onDownloadEvent(String action, Intent intent) {
		registerReceiver();
	}

	@Override
	protected void injectViews() {
		ViewInjector.inject(getContentView(), this);
		// taskManager is assigned here, so showInstallDialog depends on views having been injected
		// first.
		taskManager = DownloadManager.getInstance(getActivity());

        ListViewUtils.applyDivider(getActivity(), listView);
        ListViewUtils.applySelector(getActivity(), listView);
        ListViewUtils.applyPadding(getActivity(), listView);

		emptyViewState = new EmptyViewStateListener(getActivity(), listView.getEmptyView());
		emptyViewState.setProMode(false);
		listView.setOnStateChangedListener(emptyViewState);
		// The reloading listener is this fragment rather than emptyViewState: an empty reload does
		// nothing, and an error reload is forwarded to emptyViewState.
		listView.setReloadingListener(this);
		listView.setEmptyText(getString(R.string.entrance_empty_hint));

		((AbsListView)listView.getDataView()).setOnItemClickListener(this);
	}

	@Override
	public SlideAttacher getSlideAttacher() {
		// Returns null when the host is not MainActivity; InstallDialog then receives that null.
		final FragmentActivity activity = getActivity();
		if (activity instanceof MainActivity) {
			return ((MainActivity) activity).getBottomSlideAttacher();
		} return null;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (listView != null) {
            listView.showLoading();
        }
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		ReceiverRegistry.unregister(receiver);
		// With the field cleared, the next registerReceiver call builds a fresh receiver.
		receiver = null;

		adapter = null;
	}

	@Override
	public void onEmptyReloading() {
	}

	@Override
	public void onErrorReloading() {
		emptyViewState.onErrorReloading();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Taps with an empty package name are ignored and not tracked. Otherwise the position is
		// tracked with 2 when the app is installed and 1 when it is not, and then the dialog flow
		// runs.
		if (adapter != null) {
			RecommDesk desk = adapter.getItem(position);
			String packageName = desk.getTask().getPackageName();
			if (TextUtils.isEmpty(packageName)) {
				return;
			}
			if (InstallChecker.getInstallState(getActivity(), packageName, 1, false) != InstallChecker.NOT_INSTALLED) {
				Tracker.getInstance(getActivity()).trackDeskClick(position, 2);
			} else {
				Tracker.getInstance(getActivity()).trackDeskClick(position, 1);
			}
			showInstallDialog(desk);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty list registers the receiver if needed. A populated list has installed desks
		// removed from the adapter's own item list, followed by a redraw.
		if (((AbsListView)listView.getDataView()).getCount() == 0) {
			registerReceiver();
		} else {
			if (adapter != null && !adapter.isEmpty() && adapter.getItems() != null) {
				removeInstalled(getActivity(), adapter.getItems());
				adapter.notifyDataSetChanged();
			}
		}
	}
}
