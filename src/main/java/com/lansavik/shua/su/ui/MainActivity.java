package com.lansavik.shua.su.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lansavik.general.view.SlideAttacher;
import com.lansavik.shua.dashi.ui.DashiFragment;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.otherui.RootMainActivityOld;
import com.lansavik.shua.su.view.adapter.TabsPagerAdapter;

/**
 * The launcher: the main screen with its pages, the root flow first. A "tabIndex" extra picks the
 * page.
 */
public class MainActivity extends RootMainActivityOld {
	private ViewPager viewPager;
	private SlideAttacher slideAttacher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideAttacher = new SlideAttacher(this);
		TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), this);
		adapter.addFragment(RootFragment.class.getName());
		adapter.addFragment(RecommToolsFragment.class.getName());
		adapter.addFragment(RecommDesksFragment.class.getName());
		adapter.addFragment(ToolsFragment.class.getName());
		adapter.addFragment(DashiFragment.class.getName());
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(adapter);
		showTab(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showTab(intent);
	}

	private void showTab(Intent intent) {
		viewPager.setCurrentItem(intent.getIntExtra("tabIndex", viewPager.getCurrentItem()));
	}

	public SlideAttacher getBottomSlideAttacher() {
		return slideAttacher;
	}
}
