package com.lansavik.shua.su.otherui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle2;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * The main screen's drawer toggle: the drawer's banner ad lives only while the drawer is open.
 */
class MainDrawerToggle extends ActionBarDrawerToggle2 {
	private final RootMainActivityOld owner;

	MainDrawerToggle(Activity activity, RootMainActivityOld owner, DrawerLayout drawerLayout, Toolbar toolbar,
			DrawableWrapper drawable) {
		super(activity, drawerLayout, toolbar, drawable);
		this.owner = owner;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		owner.loadBannerAd();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		owner.destroyBannerAd();
	}
}
