/*
 * Supplies pager pages by instantiating fragments from class names, in the order they were added.
 * FragmentPagerAdapter keeps the fragments it creates, so getItem runs only the first time a
 * position is needed.
 */
package com.lansavik.shua.su.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages made from fragment class names, in the order they are added.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {
	private final Context context;
	private final List<String> fragments = new ArrayList<String>();

	public TabsPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	/**
	 * Add every name before the pager first asks for pages, since a later change in count is seen
	 * only after notifyDataSetChanged.
	 */
	public void addFragment(String className) {
		fragments.add(className);
	}

	@Override
	public Fragment getItem(int position) {
		return Fragment.instantiate(context, fragments.get(position));
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
