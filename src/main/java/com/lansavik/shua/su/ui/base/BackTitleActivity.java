package com.lansavik.shua.su.ui.base;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.lansavik.majorui.MajorActivity;

/**
 * An activity whose action bar shows its title and a back button.
 */
public abstract class BackTitleActivity extends MajorActivity {

	protected abstract void initContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
	}

	protected void setTitleText(int resId) {
		setTitle(resId);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}
}
