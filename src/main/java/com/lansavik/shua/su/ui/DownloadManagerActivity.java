/*
 * Hosts a two-tab pager of downloaded and downloading tasks. onCreate attaches a listener to the
 * download manager singleton and builds the shared TaskList from the manager's records, leaving
 * out tasks whose app is already installed. It then creates the tabs and picks the starting page
 * from the "fromNotify" extra. Child fragments read the same TaskList through getTaskList.
 * refreshFragments recounts tab titles and asks each Refreshable fragment to redraw. The listener
 * is removed again in onDestroy.
 */
package com.lansavik.shua.su.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.ui.base.BackTitleActivity;
import com.lansavik.shua.su.utils.PackageUtils;
import com.lansavik.shua.su.utils.stats.Tracker;
import com.lansavik.shua.su.view.TabPageChangeListener;
import com.lansavik.shua.su.view.adapter.Refreshable;
import com.lansavik.shua.su.view.adapter.TabsPagerAdapter;

import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;
import z.hol.net.download.DownloadManagerListener;
import z.hol.net.download.DownloadRecord;
import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

import java.util.List;

public class DownloadManagerActivity extends BackTitleActivity implements ActionBar.TabListener {
	/**
	 * Page requested through the "fromNotify" extra. Value 1 selects the downloading page; every
	 * other value leaves the pager where it is.
	 */
	private int initialTab = 0;


	/**
	 * The order in which fragments are added fixes the tab indices that updateTabTitles depends
	 * on: 0 is downloaded and 1 is downloading. This must run after loadTasks, because
	 * updateTabTitles reads counts from taskList.
	 */
	private void setupTabs(ActionBar actionBar) {
		pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this);
		pagerAdapter.addFragment(DownloadedFragment.class.getName());
		pagerAdapter.addFragment(DownloadingFragment.class.getName());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(actionBar));
		int count = pagerAdapter.getCount();
		// Creates one action bar tab per pager page. Each tab's listener is this activity, and
		// onTabSelected moves the pager to that tab's position.
		for (int n = 0; n < count; ++n) {
			ActionBar.Tab tab = actionBar.newTab();
			tab.setTabListener(this).setText(pagerAdapter.getPageTitle(n));
			actionBar.addTab(tab);
		}
		updateTabTitles();
	}

	private DownloadManagerListener downloadListener = new DownloadListenerImpl(this);

	DownloadManager downloadManager;

	TaskList taskList;

	@ViewInject(id = R.id.viewPager)
    private ViewPager viewPager;
    private TabsPagerAdapter pagerAdapter;

	/**
	 * Scans the downloading list linearly by id. The manager's entry is appended only when the id
	 * is absent, and the return value says whether that happened. Example: with downloading ids
	 * [3, 7], taskId 7 returns false and adds nothing, while taskId 9 fetches entry 9, appends it
	 * and returns true.
	 */
	boolean addTask(long taskId) {
		boolean taskNotFound = true;
		List<DownloadEntry> ongoingTasks = taskList.getDownloadingTasks();
		int ongoingTaskCount = ongoingTasks.size();
		for (int n = 0; n < ongoingTaskCount; ++n) {
			if (taskId == ongoingTasks.get(n).getId()) {
				taskNotFound = false;
				break;
			}
		}
		if (taskNotFound) {
			DownloadEntry task = (DownloadEntry) downloadManager.getTask(taskId);
			taskList.addDownloading(task);
		}
		return taskNotFound;
	}

	/**
	 * A null task or a null app item counts as not installed. Otherwise the item's app id is
	 * checked against installed packages.
	 */
	private boolean hasPackageInstalled(DownloadEntry task) {
		boolean installed = false;
		if (task != null && task.getAppItem() != null) {
			long recordId = task.getAppItem().getAppId();
			installed = PackageUtils.isInstalled(context, recordId);
		}
		return installed;
	}



	/**
	 * A missing intent or extra leaves initialTab at 0. Only 1 moves the pager. onNewIntent also
	 * calls this, so a later notification tap switches pages in the existing instance.
	 */
	private void readIntentTab() {
		Intent intent = getIntent();
		if (intent != null) {
			initialTab = intent.getIntExtra("fromNotify", 0);
		}
		switch (initialTab) {
		case 0:
		default:
			break;
		case 1:
			viewPager.setCurrentItem(1);
			break;
		}
	}

	/**
	 * Rebuilds taskList from scratch on every call. Records whose app is installed are skipped
	 * entirely. Finished records go to the downloaded list; error and all other states go to the
	 * downloading list.
	 */
	private void loadTasks() {
		taskList = new TaskList();
		List<DownloadRecord> records = downloadManager.getTasks();
		if (records != null) {
			for (DownloadRecord record : records) {
				long id = record.getId();
				// Every record is cast to DownloadEntry, so a record of any other DownloadRecord
				// type would throw ClassCastException here.
				if (hasPackageInstalled((DownloadEntry) record)) {
					continue;
				}
				int state = downloadManager.getTaskState(id);
				if (state == DownloadManager.STATE_FINISHED) {
					taskList.addDownloaded((DownloadEntry) record);
				} else if (state == DownloadManager.STATE_ERROR) {
					if (record != null) {
						taskList.addDownloading((DownloadEntry) record);
					}
				} else {
					taskList.addDownloading((DownloadEntry) record);
				}
			}
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.tabs_with_padding);
        ViewInjector.inject(this, this);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		if (viewPager != null) {
			viewPager.setCurrentItem(tab.getPosition());
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
	}

	public TaskList getTaskList() {
		return taskList;
	}

	/**
	 * Tab counts are recomputed first. Then each attached fragment that implements Refreshable
	 * redraws from the shared list.
	 */
	public void refreshFragments() {
		updateTabTitles();
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment instanceof Refreshable) {
					((Refreshable) fragment).refresh();
				}
			}
		}
	}

	/**
	 * Each title is the state label, plus the formatted number string only when the count is
	 * positive. For example, 3 downloaded tasks gives the downloaded label followed by
	 * R.string.number formatted with 3, while 0 shows the bare label.
	 */
	public void updateTabTitles() {
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			final int tabCount = actionBar.getTabCount();
			for (int n = 0; n < tabCount; ++n) {
				int title, taskCount;
				ActionBar.Tab tab = actionBar.getTabAt(n);
				switch (n) {
				case 0:
					title = R.string.downloaded;
					taskCount = taskList.getDownloadedCount();
					break;
				case 1:
					title = R.string.downloading;
					taskCount = taskList.getDownloadingCount();
					break;
				default:
					title = 0;
					taskCount = 0;
					break;
				}
				String tabTitle = getString(title);
				if (taskCount > 0) {
					tabTitle += getString(R.string.number, taskCount);
				}
				tab.setText(tabTitle);
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(R.string.task_manager);

		Intent intent = getIntent();
		// Notification clicks are tracked only when the activity is created; onNewIntent switches
		// the tab without tracking.
		if (intent != null && intent.getIntExtra("fromNotify", 0) == 1) {
			Tracker.getInstance(this).trackNotifyClick();
		}

		downloadManager = DownloadManager.getInstance(context);
		// Added here and removed in onDestroy.
		downloadManager.addListener(downloadListener);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		}
		// Order matters. taskList must exist before setupTabs builds titles and before the
		// fragments call getTaskList, and readIntentTab needs the adapter in place so that page 1
		// exists.
		loadTasks();
		setupTabs(actionBar);
		readIntentTab();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadManager != null) {
			downloadManager.removeListener(downloadListener);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		readIntentTab();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
