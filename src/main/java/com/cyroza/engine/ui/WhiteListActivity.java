/*
 * Screen for the white list of apps. onCreate reads the stored white list and starts a thread that
 * loads installed apps through the package manager. Coming back to the screen clears the list and
 * reloads it the same way. Pressing back returns result 5, which the result screens treat as a
 * signal to reload.
 */
package com.cyroza.engine.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyroza.engine.security.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class WhiteListActivity extends Activity {

	List items;
	AppDatabase scanner;
	List whiteItems;
	ListView listView;
	
	ProgressBar loadingBar;
	Button disposeButton;
	WhiteListAdapter adapter;	

	boolean initialized;
	
	Runnable refreshTask = new WhiteListRefreshRunnable(this);
	Handler handler = new RefreshHandler(refreshTask);
	
	{
		items = new ArrayList();
	}

	/**
	 * Does nothing when there are no items, so no thread is started for an empty list.
	 */
	public void loadItems() {

		if(items == null || items.size() == 0)
			return;
		new Thread(new WhiteListLoadRunnable(this)).start();
	}
	
	/**
	 * Every call starts a new loader thread.
	 */
	public void loadApps(final PackageManager packageManager) {
		new Thread(new WhiteListAppLoader(this,packageManager)).start();
	}

	public void hideDisposeButton() {
		disposeButton.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(ResourceUtil.getLayoutId(this, "avl_whitelist_list"));
		listView = (ListView)findViewById(ResourceUtil.getViewId(this, "avl_white_list"));
		scanner = new AppDatabase(this);
		TextView scanWhite = (TextView)findViewById(ResourceUtil.getViewId(this, "titlr_txt"));
		scanWhite.setText(ResourceUtil.getStringId(this, "avl_scan_white"));

		// The stored white list is read before the loader thread starts.
		whiteItems = scanner.getWhiteList();
		disposeButton = (Button)findViewById(ResourceUtil.getViewId(this, "dispose_btn"));
		loadingBar = (ProgressBar)findViewById(ResourceUtil.getViewId(this, "loading"));
		loadingBar.setVisibility(View.VISIBLE);
		disposeButton.setOnClickListener(new WhiteListDisposeListener(this));
		
		loadApps(getPackageManager());
		
		ImageView headBack = (ImageView)findViewById(ResourceUtil.getViewId(this, "titlr_img"));
		headBack.setBackgroundResource(ResourceUtil.getDrawableId(this, "avl_btn_back"));
		headBack.setOnClickListener(new BackListener(this));

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		scanner.close();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			// Result 5 makes ResultActivity and RiskyAppActivity reset and reload their lists.
			setResult(5, new Intent());
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the spinner, empties the list and drops the adapter. It then re-reads the white list
	 * and reloads apps so the screen reflects any changes.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		loadingBar.setVisibility(View.VISIBLE);
		listView.setEmptyView(null);
		items.clear();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
		adapter = null;
		whiteItems = scanner.getWhiteList();
		loadApps(getPackageManager());
	}	
}
