/*
 * Sets up a titled list screen. Once the activity exists, it registers a task receiver, caches the
 * app manager and download manager singletons, and stores the host package name. The receiver is
 * unregistered when the view is destroyed. isOwnPackage relies on that stored package name, so it
 * only works after onActivityCreated has run.
 */
package com.lansavik.shua.dashi.ui;

import android.os.Bundle;

import com.app.manager.AppManager;
import com.market.app.model.DownloadTask;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.ui.base.BackTitleFragment;

import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;
import z.hol.net.download.file.DownloadManager;
import z.hol.util.ReceiverRegistry;
import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;

public class DashiFragment extends BackTitleFragment {
	@ViewInject(id = android.R.id.list)
	SimpleAdapterViewWithLoadingState listView ;

	DownloadManager taskManager;
	AppManager appManager;
	private String packageName;
	private TaskReceiver receiver;

	/**
	 * A null task counts as a match. Otherwise the package names are compared, which requires
	 * packageName to have been set in onActivityCreated.
	 */
	boolean isOwnPackage(DownloadTask task) {
		return task == null || packageName.equals(task.getPackageName());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitleText(R.string.dashi_local_title);
		registerReceiver();
		appManager = AppManager.getInstance(getActivity());
		taskManager = DownloadManager.getInstance(getActivity());
		packageName = getActivity().getPackageName();
	}

	private void registerReceiver() {
		// A new receiver is created and registered only when the current one is not already
		// registered, so repeated calls do not register twice.
		if (!ReceiverRegistry.isRegistered(receiver)) {
			receiver = new TaskReceiver(this);
			ReceiverRegistry.register(receiver);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration made in onActivityCreated.
		ReceiverRegistry.unregister(receiver);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.zlisttitled_fragment;
	}

	@Override
	protected void injectViews() {
		ViewInjector.inject(getContentView(), this);
	}

	Callback callback = new CallbackImpl(this);

}
