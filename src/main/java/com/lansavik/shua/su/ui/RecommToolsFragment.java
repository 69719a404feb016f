/*
 * Shows a grid of recommended apps and lets the user queue their downloads or act on them through
 * a dialog. Loading runs through RecommLoadTask, which is started from onResume when the grid is
 * empty and again on every download event reported by the DownloadObserver. That observer is set
 * up in onActivityCreated and torn down in onDestroyView. A click logs the item with the tracker
 * and then goes to processItem, which uses the DownloadManager from onActivityCreated to add or
 * restart a task, or else opens an InstallDialog whose buttons depend on whether the app is
 * installed and whether a task exists. On resume with a filled grid, apps now found installed are
 * pruned from the adapter's data.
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
import android.widget.GridView;

import com.market.app.model.DownloadTask;
import com.lansavik.general.view.SlideAttacher;
import com.lansavik.shua.common.InstallDialog;
import com.lansavik.shua.common.download.DownloadEventListener;
import com.lansavik.shua.common.download.DownloadObserver;
import com.lansavik.shua.helper.InstallChecker;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.model.AppEntry;
import com.lansavik.shua.su.ui.base.BackTitleFragment;
import com.lansavik.shua.su.utils.DownloadFileUtils;
import com.lansavik.shua.su.utils.PackageUtils;
import com.lansavik.shua.su.utils.StateViewUtils;
import com.lansavik.shua.su.utils.stats.Tracker;
import com.lansavik.shua.su.view.EmptyViewStateListener;
import com.lansavik.shua.su.view.adapter.AppListAdapter;
import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;
import z.hol.loadingstate.ReloadingListener;
import z.hol.net.download.file.DownloadManager;
import z.hol.util.ReceiverRegistry;

import java.io.File;
import java.util.List;

import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;

public class RecommToolsFragment extends BackTitleFragment implements AdapterView.OnItemClickListener, DownloadEventListener, ReloadingListener {
    /**
     * Set in onActivityCreated and null before that; every DownloadFileUtils call in processItem
     * passes it.
     */
    DownloadManager taskManager;
    AppListAdapter adapter;
    /**
     * Created by registerMonitor; startMonitor and stopMonitor both dereference it, so
     * registerMonitor has to run first.
     */
    private DownloadObserver packageMonitor;
    @ViewInject(id = R.id.stateView)
    SimpleAdapterViewWithLoadingState listView;
    private EmptyViewStateListener stateListener;
    /**
     * The last started load; startLoading only replaces it when ReceiverRegistry reports it is not
     * running, so triggers that overlap a load start no second one.
     */
    private RecommLoadTask loadTask;

    void removeIncompatible(Context mContext, List<AppEntry> list){
        // Walking from the end means list.remove(i) only shifts entries already checked. Example:
        // with SDK_INT 19, an entry whose minimum SDK is 21 is dropped and one at 16 is kept.
        for (int i = list.size() - 1; i >= 0; i--) {
            AppEntry entry = list.get(i);
            DownloadTask task = entry.getTask();
            if (task.getMinSdkVersion() > Build.VERSION.SDK_INT) {
                list.remove(i);
            }
        }
    }

	// Starts or resumes the download directly when possible, otherwise shows the detail dialog
	private void processItem(AppEntry entry) {
        DownloadTask task = entry.getTask();
        boolean installed = false;
        // A non-zero result from getInstallState counts as installed.
        if (InstallChecker.getInstallState(getActivity(), task.getPackageName(), 1, false) != InstallChecker.NOT_INSTALLED) {
            installed = true;
        }
        task.setSourceId(2);
        // The direct-download path needs both checks to report not installed: getInstallState by
        // package name and PackageUtils by app id.
        if (!installed && !PackageUtils.isInstalled(getActivity(), task.getAppId())) {
            if (DownloadFileUtils.hasTask(task, taskManager)) {
                // An existing task whose file is gone is restarted; if the file is still on disk,
                // control falls through to the dialog.
                if (!new File(DownloadFileUtils.getFilePath(task, taskManager)).exists()) {
                    DownloadFileUtils.restartTask(task, taskManager);
                    showToast(getString(R.string.hint_task_added, task.getName()));
                    return;
                }
            } else {
                // When canAddTask refuses, control also falls through to the dialog.
                if (DownloadFileUtils.canAddTask(task, taskManager)) {
                    DownloadFileUtils.addTask(task, taskManager);
                    showToast(getString(R.string.hint_task_added, task.getName()));
                    return;
                }
            }
        }

        InstallDialog dialog = new InstallDialog(getActivity(), getSlideAttacher());

        dialog.setTitle(entry.getTitle());
        dialog.setMessage(task.getDescription());

        // Example: an app that is not installed but has a task gets cancel_download, one with no
        // task gets cancel_task, and an installed one gets btn_open.
        int positiveResId = 0;
        if (installed) {
            positiveResId = R.string.btn_open;
        } else if (DownloadFileUtils.hasTask(task, taskManager)) {
            positiveResId = R.string.cancel_download;
        } else {
            positiveResId = R.string.cancel_task;
        }

        int negativeResId = 0;
        if (installed) {
            negativeResId = R.string.uninstall;
        } else {
            negativeResId = R.string.delete_file;
        }

        if (installed) {
            dialog.setHighlightPositive(false);
        }

        dialog.setPositiveButton(getString(positiveResId), new PositiveClickListener(this, task, installed));

        dialog.setNegativeButton(getString(negativeResId), new NegativeClickListener(this, task));

        dialog.setCancelable(false);
        dialog.setHint(getString(R.string.install_hint) + task.getName());
        dialog.show();
	}

	/**
	 * getPackageInfo throws when the package is unknown, so any exception leaves info null and the
	 * entry is kept; only packages the PackageManager finds are removed, walking backwards as in
	 * removeIncompatible.
	 */
	final void removeInstalledApps(Context context, List<AppEntry> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
			AppEntry entry = list.get(i);
            PackageInfo info = null;

            try {
                info = context.getPackageManager().getPackageInfo(entry.getTask().getPackageName(), 0);
            } catch (Exception ignored) {}

            if (info != null) {
				list.remove(i);
			}
		}
	}

	private void startLoading() {
		if(!ReceiverRegistry.isRunning( loadTask )) {
			loadTask = new RecommLoadTask(this);
			loadTask.execute();
		}
	}

	private void registerMonitor() {
		packageMonitor = new DownloadObserver(getActivity());
        packageMonitor.setListener(this);
	}

	private void startMonitor() {
        packageMonitor.register();
	}

	private void stopMonitor() {
        packageMonitor.unregister();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.zgrid_fragment;
	}

	@Override
	public void onDownloadEvent(String packageName, Intent intent) {
		startLoading();
	}

	@Override
	protected void initViews() {
		// Injection has to come first, because listView is only assigned by it.
		ViewInjector.inject(getContentView(), this);
		StateViewUtils.applyLoadingStyle(getActivity(), listView);
		StateViewUtils.applyEmptyStyle(getActivity(), listView);
		StateViewUtils.applyErrorStyle(getActivity(), listView);
		stateListener = new EmptyViewStateListener(getActivity(), listView.getEmptyView());
		// Reloading from the empty state is disabled, which matches the no-op onEmptyReloading.
		stateListener.setReloadEnabled(false);
		listView.setOnStateChangedListener(stateListener);
		listView.setReloadingListener(this);
		listView.setEmptyText(getString(R.string.entrance_empty_hint));
		((GridView) listView.getDataView()).setOnItemClickListener(this);
	}
	
	@Override
	public SlideAttacher getSlideAttacher() {
        // Returns null when the host is not MainActivity; processItem hands this value to
        // InstallDialog.
        FragmentActivity activity = getActivity();
		if(activity instanceof MainActivity) {
			return ((MainActivity)activity).getBottomSlideAttacher();
		}
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// processItem relies on taskManager, so item clicks need this to have run.
		taskManager = DownloadManager.getInstance(getActivity());
		if(listView != null) {
			listView.showLoading();
		}
		registerMonitor();
		startMonitor();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ReceiverRegistry.cancel(loadTask);
		// Clearing the adapter makes onItemClick and onResume, which null-check it, skip their
		// work until a new one is assigned.
		if(adapter != null){
			adapter.release();
			adapter = null;
		}
		stopMonitor();
	}

	@Override
	public void onEmptyReloading() {
	}

	@Override
	public void onErrorReloading() {
		stateListener.onErrorReloading();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Entries with an empty package name are ignored; otherwise the tracker gets 2 for an
		// installed app and 1 for one that is not, before processItem runs.
		if(adapter != null) {
			AppEntry entry = adapter.getItem(position);
            DownloadTask task = entry.getTask();
            String packageName = task.getPackageName();
			if(!TextUtils.isEmpty(packageName)) {
				if(InstallChecker.getInstallState(getActivity(), packageName, 1, false) != InstallChecker.NOT_INSTALLED){
					Tracker.getInstance(getActivity()).onRecommItemClick(position, 2);
				}else{
					Tracker.getInstance(getActivity()).onRecommItemClick(position, 1);
				}
				processItem(entry);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The grid's count comes from its adapter. With no items a load starts; otherwise
		// installed apps are removed from the data in place and the adapter is told to redraw.
		if(((AbsListView)listView.getDataView()).getCount() == 0){
			startLoading();
		}else{
			if(adapter != null){
				if(!adapter.isEmpty() && adapter.getData() != null){
					removeInstalledApps(getActivity(), adapter.getData());
					adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
