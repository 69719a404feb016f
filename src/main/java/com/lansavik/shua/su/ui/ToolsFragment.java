/*
 * Shows a grid whose data is filled in by ToolsLoadTask, which is started once the activity is
 * created and cancelled along with the view. ReceiverRegistry's running check keeps a second task
 * from starting while one is active, and onDestroyView drops the adapter reference.
 */
package com.lansavik.shua.su.ui;

import android.os.Bundle;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.ui.base.BackTitleFragment;
import com.lansavik.shua.su.view.adapter.AppListAdapter;
import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;
import z.hol.util.ReceiverRegistry;
import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;

public class ToolsFragment extends BackTitleFragment {

	@ViewInject(id = R.id.stateView)
	SimpleAdapterViewWithLoadingState listView;
	AppListAdapter adapter;
	private ToolsLoadTask loadTask;
	
	private void startLoading() {
		if(!ReceiverRegistry.isRunning( loadTask )) {
			loadTask = new ToolsLoadTask(this);
			loadTask.execute();
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.zgrid_fragment;
	}

	@Override
	protected void initViews() {
		ViewInjector.inject(getContentView(), this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		startLoading();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ReceiverRegistry.cancel(loadTask);
		adapter = null;
	}
}
