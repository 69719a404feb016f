/*
 * Lists tasks still in progress or failed, using the TaskList of the hosting
 * DownloadManagerActivity. It wraps that list's downloading tasks in an adapter, starts the
 * adapter's observation, and stops it when the view is destroyed. It registers no download-event
 * observer; the activity triggers redraws through refresh().
 */
package com.lansavik.shua.su.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;
import com.lansavik.shua.su.ui.base.BaseTitleFragment;
import com.lansavik.shua.su.utils.ListViewUtils;
import com.lansavik.shua.su.view.EmptyViewStateListener;
import com.lansavik.shua.su.view.adapter.DownloadingTaskAdapter;
import com.lansavik.shua.su.view.adapter.Refreshable;

import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;
import z.hol.loadingstate.view.ListViewWithLoadingState;

public class DownloadingFragment extends BaseTitleFragment implements
		Refreshable {
	@ViewInject(id = R.id.list)
	private ListViewWithLoadingState listView;

	private DownloadingTaskAdapter adapter;

	private TaskList taskList;

	/**
	 * taskList is set only when the host is DownloadManagerActivity, which setupAdapter then
	 * requires. Loading is shown and immediately replaced, because the data is already in memory.
	 */
	private void bindTaskList() {
		listView.showLoading();
		final FragmentActivity activity = getActivity();
		if (activity instanceof DownloadManagerActivity) {
			taskList = ((DownloadManagerActivity) activity).getTaskList();
		}
		listView.showContent();
	}

	private boolean isProUser() {
		return MyApplication.getInstance().isProUser();
	}

	/**
	 * The adapter wraps the shared downloading list, so entries added through the activity's
	 * addTask appear after a redraw.
	 */
	private void setupAdapter() {
		adapter = new DownloadingTaskAdapter(getActivity(),
				taskList.getDownloadingTasks());
		listView.setAdapter(adapter);
		adapter.startObserving();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.refreshblelist_fragment;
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
		bindTaskList();
		setupAdapter();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adapter != null) {
			adapter.stopObserving();
		}
	}
}
