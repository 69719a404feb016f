/*
 * Lists finished downloads taken from the TaskList owned by the hosting DownloadManagerActivity.
 * On activity creation it registers a DownloadObserver, fetches the shared list and builds an
 * adapter over that list's downloaded tasks. Observer events and refresh calls from the activity
 * both just redraw the adapter. The observer and the adapter's observation stop in onDestroyView.
 */
package com.lansavik.shua.su.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lansavik.shua.common.download.DownloadEventListener;
import com.lansavik.shua.common.download.DownloadObserver;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;
import com.lansavik.shua.su.ui.base.BaseTitleFragment;
import com.lansavik.shua.su.utils.ListViewUtils;
import com.lansavik.shua.su.view.EmptyViewStateListener;
import com.lansavik.shua.su.view.adapter.DownloadedTaskAdapter;
import com.lansavik.shua.su.view.adapter.Refreshable;

import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;
import z.hol.loadingstate.view.ListViewWithLoadingState;

public class DownloadedFragment extends BaseTitleFragment implements
		DownloadEventListener, Refreshable {
	@ViewInject(id = R.id.list)
	private ListViewWithLoadingState listView;

	private DownloadObserver downloadObserver;

	private boolean isProUser() {
		return MyApplication.getInstance().isProUser();
	}

	private DownloadedTaskAdapter adapter;

	private TaskList taskList;

	/**
	 * taskList is assigned only when the host is DownloadManagerActivity, and setupAdapter depends
	 * on it. The loading state is replaced by content right away because the list is already held
	 * in memory.
	 */
	private void bindTaskList() {
		listView.showLoading();
		final FragmentActivity activity = getActivity();
		if (activity instanceof DownloadManagerActivity) {
			taskList = ((DownloadManagerActivity) activity).getTaskList();
		}
		listView.showContent();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.refreshblelist_fragment;
	}

	@Override
	public void onDownloadEvent(String packageName, Intent intent) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void injectViews() {
		ViewInjector.inject(getContentView(), this);

        ListViewUtils.applyDivider(getActivity(), listView);
        ListViewUtils.applySelector(getActivity(), listView);
        ListViewUtils.applyPadding(getActivity(), listView);

		// Reload is turned off on the empty view, and pro mode follows the application-wide flag
		// read through isProUser.
		EmptyViewStateListener emptyViewState = new EmptyViewStateListener(
				getActivity(), listView.getEmptyView());
		emptyViewState.setReloadEnabled(false);
		emptyViewState.setProMode(isProUser());
		listView.setOnStateChangedListener(emptyViewState);
		listView.setReloadingListener(emptyViewState);
		listView.setEmptyText(getText(R.string.refresh_success));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The observer is registered before the adapter exists. Events that arrive in that gap are
		// dropped by the null check in onDownloadEvent.
		downloadObserver = new DownloadObserver(getActivity());
		downloadObserver.setListener(this);
		downloadObserver.register();
		bindTaskList();
		setupAdapter();
	}

	private void setupAdapter() {
		adapter = new DownloadedTaskAdapter(getActivity(),
				taskList.getDownloadedTasks());
		listView.setAdapter(adapter);
		adapter.startObserving();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registration and the startObserving call made during onActivityCreated.
		downloadObserver.unregister();
		if (adapter != null) {
			adapter.stopObserving();
		}
	}
}
