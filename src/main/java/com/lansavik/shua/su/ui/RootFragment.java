package com.lansavik.shua.su.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;
import com.lansavik.shua.su.service.RootChecker;
import com.lansavik.shua.su.service.RootService;
import com.lansavik.shua.su.ui.base.BaseTitleFragment;

import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;

/**
 * The root flow: a phone found rooted goes straight to the end page ("from" 1); otherwise the
 * root button runs the root service and a new check, whose result the end page ("from" 2) shows.
 */
public class RootFragment extends BaseTitleFragment implements View.OnClickListener, RootChecker.Callback {
	@ViewInject(id = R.id.btn_root)
	private Button rootButton;
	private RootChecker checker;
	private int from;

	@Override
	protected int getLayoutId() {
		return R.layout.root_fragment;
	}

	@Override
	protected void injectViews() {
		ViewInjector.inject(getContentView(), this);
		rootButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		checker = new RootChecker(getActivity(), this);
		reload();
	}

	/**
	 * Starts the flow over: the end page goes and the phone is checked again.
	 */
	public void reload() {
		RootEndFragment end = (RootEndFragment) getChildFragmentManager().findFragmentById(R.id.root_end);
		if (end != null) {
			getChildFragmentManager().beginTransaction().remove(end).commitNow();
		}
		rootButton.setVisibility(View.VISIBLE);
		from = 1;
		checker.start();
	}

	@Override
	public void onClick(View v) {
		from = 2;
		RootService.start(getActivity());
		checker.start();
	}

	@Override
	public void onRootChecked(boolean rooted, int uid, boolean hasRootManager) {
		MyApplication.getInstance().setRootState(uid, hasRootManager);
		if (rooted || from == 2) {
			Bundle args = new Bundle();
			args.putBoolean("isRooted", rooted);
			args.putInt("from", from);
			RootEndFragment end = new RootEndFragment();
			end.setArguments(args);
			getChildFragmentManager().beginTransaction().replace(R.id.root_end, end).commitNow();
			rootButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		checker.stop();
	}
}
