package com.lansavik.shua.su.ui.base;

import android.view.View;

import com.lansavik.majorui.MajorFragment;

/**
 * A fragment whose views are injected into its fields once its layout is inflated.
 */
public abstract class BaseTitleFragment extends MajorFragment {

	protected View getContentView() {
		return contentView;
	}

	@Override
	protected void initViews() {
		injectViews();
	}

	protected void injectViews() {
	}
}
