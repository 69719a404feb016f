/*
 * Keeps the action bar's tab selection in step with the pager by selecting the navigation item
 * with the same index as the new page.
 */
package com.lansavik.shua.su.view;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

/**
 * Selects the action bar tab of the page the pager moves to.
 */
public class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private final ActionBar actionBar;

	public TabPageChangeListener(ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public void onPageSelected(int position) {
		// Tabs and pages must share indices: page 2 selects the third tab.
		actionBar.setSelectedNavigationItem(position);
	}
}
