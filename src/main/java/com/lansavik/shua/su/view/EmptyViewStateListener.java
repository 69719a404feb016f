/*
 * Reacts to a loading-state list's callbacks. On entering the empty state it makes the empty view
 * clickable only while reloading is enabled. When a reload after an error starts, it shows a short
 * toast about the network.
 */
package com.lansavik.shua.su.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lansavik.shua.su.R;

import z.hol.loadingstate.OnStateChangedListener;
import z.hol.loadingstate.ReloadingListener;
import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;

/**
 * Looks after a loading-state list's empty view: it can be tapped to reload only while reloading is
 * enabled, and a failed load asks the user to check the network.
 */
public class EmptyViewStateListener implements OnStateChangedListener, ReloadingListener {
	private final Context context;
	private final View emptyView;
	private boolean reloadEnabled = true;
	private boolean proMode;

	public EmptyViewStateListener(Context context, View emptyView) {
		this.context = context;
		this.emptyView = emptyView;
	}

	/**
	 * The new value takes effect at the next empty state; an empty view already showing keeps its
	 * current clickability.
	 */
	public void setReloadEnabled(boolean reloadEnabled) {
		this.reloadEnabled = reloadEnabled;
	}

	public void setProMode(boolean proMode) {
		this.proMode = proMode;
	}

	@Override
	public void onStateChanged(int state) {
		if (state == SimpleAdapterViewWithLoadingState.STATE_EMPTY) {
			// Any other state leaves the empty view's clickable flag as it was.
			emptyView.setClickable(reloadEnabled);
		}
	}

	@Override
	public void onEmptyReloading() {
	}

	@Override
	public void onErrorReloading() {
		Toast.makeText(context, R.string.check_network, Toast.LENGTH_SHORT).show();
	}
}
