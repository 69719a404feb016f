/*
 * Shows the result screen after a root attempt, choosing the rooted or unrooted layout from the
 * isRooted argument and adjusting it by the from argument and the OS version. getLayoutId stores
 * both arguments, and onActivityCreated reads them to set texts, hide views and attach click
 * listeners. onClick then opens MainActivity with tabIndex 1, asks a parent RootFragment to
 * reload, or opens the website. The return button and subtitle are hidden when a valid root state
 * coincides with the application already having a root manager.
 */
package com.lansavik.shua.su.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.shua.check.RootStatusChecker;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;
import com.lansavik.shua.su.ui.base.BackTitleFragment;
import com.lansavik.shua.su.ui.base.WebActivity;
import com.lansavik.shua.su.utils.PreferenceUtils;
import com.lansavik.shua.su.utils.stats.Tracker;
import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;

public class RootEndFragment extends BackTitleFragment implements View.OnClickListener {

	@ViewInject(id = R.id.btn_return_main_page)
	private Button mainButton;
	@ViewInject(id = R.id.btn_refresh)
	private Button refreshButton;
	@ViewInject(id = R.id.link_website)
	private TextView websiteLink;
	@ViewInject(id = R.id.tv_return_info)
	private TextView statusText;
	@ViewInject(id = R.id.text_from_akroot)
	private TextView subtitleText;
	// 系统版本是否为 4.3 及以上
	private boolean supportsFeature = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	/**
	 * Defaults only; getLayoutId overwrites both from the arguments, so the fragment must be given
	 * arguments.
	 */
	private boolean isRooted = true;
	private int fromSource = 2;

	private void openMainActivity() {
		Intent intent = new Intent(getActivity(), MainActivity.class);
		intent.putExtra("tabIndex", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		getActivity().startActivity(intent);
	}

	/**
	 * Does nothing unless this fragment is nested inside a RootFragment.
	 */
	private void refreshRootFragment() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment instanceof RootFragment) {
			((RootFragment) parentFragment).reload();
		}
	}

	/**
	 * Returns true whenever the root state check fails, so actions stay visible unless the state
	 * is valid and a root manager is present.
	 */
	private boolean canShowActions() {
		// 状态有效时，由应用中的标志决定是否显示
		if(isRootStateValid()) {
			return !MyApplication.getInstance().hasRootManager();
		}
		return true;
	}

	private boolean isRootStateValid() {
		int uid = MyApplication.getInstance().getUid();
        // A uid of 0 is replaced by the stored xinyi_id preference, or 1000 if that is absent; any
        // other uid is checked as is.
        uid = uid == 0? PreferenceUtils.getInt(getActivity(), "xinyi_id", 1000):uid;
		return RootStatusChecker.isSupported(uid);
	}

	@Override
	protected int getLayoutId() {
		Bundle args = getArguments();
		isRooted = args.getBoolean("isRooted");
		fromSource = args.getInt("from");
		return isRooted ? R.layout.root_end_rooted : R.layout.root_end_unrooted;
	}

	@Override
	protected void initViews() {
		ViewInjector.inject(getContentView(), this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isRooted) {
			// A from value of 1 only changes the status text; other sources on 4.3 and later get
			// the extra note and lose the return button.
			if (fromSource == 1) {
				statusText.setText(R.string.root_status_rooted);
			} else {
				// 4.3 及以上系统显示额外说明并隐藏按钮
				if (supportsFeature) {
					subtitleText.setText(R.string.root_note_jb);
					mainButton.setVisibility(View.GONE);
				}
			}
			mainButton.setOnClickListener(this);
		} else {
			refreshButton.setOnClickListener(this);
			websiteLink.setOnClickListener(this);
		}
		// The null checks cover a layout that lacks these views.
		if (!canShowActions()) {
			if (mainButton != null) {
				mainButton.setVisibility(View.GONE);
			}
			if (subtitleText != null) {
				subtitleText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mainButton) {
			openMainActivity();
		} else if (v == refreshButton) {
			refreshRootFragment();
		} else if (v == websiteLink) {
			WebActivity.launchBrowser(getActivity(), "http://www.vendor.example");
			Tracker.getInstance(getActivity()).onWebsiteClick();
		}
	}
}
