/*
 * Serves as the app's main screen. onCreate sets up the toolbar and drawer toggle, starts the root
 * service and root checker, runs the optional update check, syncs any pending record and registers
 * the exit receiver. onResume schedules a shake of the toolbar's navigation button after a delay,
 * and onPause cancels it; envelopeStopped and animationHandler carry that state between the two.
 * Back first closes the drawer, then opens an exit dialog that can hold an ad. As the update
 * listener, the activity answers a new version with a ConfirmDialog. onDestroy releases the update
 * listener, root checker, exit receiver and exit ad.
 */
package com.lansavik.shua.su.otherui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.ActionBarDrawerToggle2;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lansavik.general.util.DialogFactory;
import com.lansavik.general.util.NetworkHelper;
import com.lansavik.general.helper.Logger;
import com.lansavik.baseui.framework.module.ServiceLocator;
import com.lansavik.majorui.MajorActivity;
import com.lansavik.modules.ads.AdProvider;
import com.lansavik.modules.ads.AdView;
import com.lansavik.modules.download.DownloadService;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.dialog.ConfirmDialog;
import com.lansavik.shua.su.service.RootChecker;
import com.lansavik.shua.su.service.RootService;
import com.lansavik.shua.su.ui.base.WebActivity;
import com.lansavik.shua.su.utils.AppSettings;
import com.lansavik.shua.su.utils.RootUtils;
import com.lansavik.shua.su.utils.stats.Tracker;
import com.lansavik.update.core.UpdateListener;
import com.lansavik.update.core.UpdateManager;
import com.lansavik.update.model.UpdateInfo;
import z.hol.data.record.store.RecordStore;

public class RootMainActivityOld extends MajorActivity implements UpdateListener {

	private DrawerLayout drawerLayout;
	private View drawerContent;
	private ActionBarDrawerToggle drawerToggle;
	private Toolbar toolbar;

	UpdateManager updateManager;
	private AppSettings appSettings;
	RootChecker rootChecker;
	private ExitReceiver exitReceiver;
    private AdView bannerAd;
    private AdView exitAd;
	private DownloadService downloadService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_root_main);

		// The download service may not be registered, so the listener is added only when the
		// lookup returns one.
		downloadService = ServiceLocator.get("download", DownloadService.class);
		if (downloadService != null)
			downloadService.addListener(new DownloadListener());

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Takes the second child of the DrawerLayout as the drawer panel, so the layout must put
		// the main content first and the drawer second.
		drawerContent = drawerLayout.getChildAt(1);

		setSupportActionBar(toolbar);
		ActionBarDrawerToggle2.DrawableWrapper drawable = new ActionBarDrawerToggle2.DrawableWrapper(getResources(),
				BitmapFactory.decodeResource(getResources(), R.drawable.icon_toolbar_navigation));
		// The toggle shows the fixed bitmap instead of the animated indicator, and it is
		// registered as the drawer listener so it hears every slide, open and close.
		drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, drawable);
		drawerLayout.setDrawerListener(drawerToggle);

		// The service is started before the checker so the checker has a service to check.
		RootService.start(this);

		rootChecker = new RootChecker(this, new RootServiceCallback(this));
		rootChecker.start();

		appSettings = AppSettings.get(context);
        startUpdateCheck();
		// The flag is cleared even when syncPendingRecord skips the sync because of its network
		// check, so that record is not tried again on a later launch.
		if (appSettings.hasPendingRecord()) {
			syncPendingRecord();
			appSettings.clearPendingRecord();
		}
		// Paired with unregisterReceiver in onDestroy; the receiver stays active for the whole
		// life of the activity.
		registerExitReceiver();

		Tracker.getInstance().trackMainOpen();
		RootUtils.init();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the drawer has restored its open or closed state, so the toggle matches it.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_root, menu);
        MenuItem rootTools = menu.findItem(R.id.root_tools);
        // Visibility is worked out again each time the menu is created.
        rootTools.setVisible(RootUtils.isRootToolsVisible(this));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles its own click first; only when it declines is the item id checked.
        // Returning true for every item means no item ever reaches the superclass.
        if (!drawerToggle.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.root_tools:
                    Tracker.getInstance().trackGameClick();
                    WebActivity.loadWeb(this, "http://gamecenter.egret-labs.org/18409#playGame", getString(R.string.text_game), false);
                    break;
            }
        }
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (updateManager != null)
			updateManager.setListener(null);
		// rootChecker is always set in onCreate, so no null check is needed.
		rootChecker.stop();
		unregisterReceiver(exitReceiver);
		if (exitAd != null)
			exitAd.destroy();
	}

    final void loadBannerAd() {
        // The banner is sized to the screen width minus side_bar_space, for example 1080 - 48 =
        // 1032 pixels; it is attached only when both the provider and the ad exist.
        ViewGroup container = (ViewGroup) findView(R.id.ad_container);
        AdProvider adProvider = ServiceLocator.get("cads", AdProvider.class);
        if (adProvider != null) {
            Resources res = getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            int hPadding = res.getDimensionPixelSize(R.dimen.side_bar_space);
            bannerAd = adProvider.createAd(this, "YOUR_BANNER_AD_ID", metrics.widthPixels - hPadding,
                    1);
            if (bannerAd != null) {
                bannerAd.attachTo(container);
            }
        }
    }

    final void destroyBannerAd() {
        if (bannerAd != null)
            bannerAd.destroy();
    }

	@Override
	protected void initViews() {

	}

	@Override
	protected void onResume() {
		super.onResume();
        // A positive delay takes the handler path, so the shake starts 200 ms after the screen
        // resumes.
        startEnvelopeAnimation(200);
	}

	@Override
	protected void onPause() {
		super.onPause();
        stopEnvelopeAnimation();
	}

	@Override
	public void onBackPressed() {
		// An open left drawer takes the back press, so the exit dialog only appears once the
		// drawer is closed.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawer(Gravity.LEFT);
		} else {
			showExitDialog();
		}
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onDownloadFinished(UpdateInfo info) {

	}

	@Override
	public boolean onNewVersionFound(UpdateInfo info) {
		// The ConfirmListener gets the UpdateInfo, so the dialog can act on this particular
		// version.
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setListener(new ConfirmListener(this, info));
		dialog.show();
		return true;
	}

	@Override
	public void onCheckStart() {

	}

	@Override
	public void onCheckFinish() {

	}

	@Override
	public void onNoUpdate() {

	}

	@Override
	public void onCheckFailed() {

	}

	@Override
	public void onDownloadStart() {

	}

	@Override
	public void onDownloadFailed() {

	}

	private void syncPendingRecord() {
		// Syncs only when getNetworkType returns 1; findRecordId returns -1 when there is no
		// record for this user and app, and then nothing is synced.
		if (NetworkHelper.getNetworkType(this) == 1) {
			long userId = appSettings.getUserId();
			int appId = appSettings.getAppId();
			RecordStore recordStore = RecordStore.getInstance(this);
			long id = recordStore.findRecordId(userId, appId);
			if (id != -1) {
				recordStore.syncRecord(id);
			}
		}
	}

	private void showExitDialog() {
        // Each back press builds a new dialog, so the previous exit ad is destroyed first to keep
        // only one alive.
        if (exitAd != null)
            exitAd.destroy();

        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_exit_dialog, null);
		Button cancel = (Button) view.findViewById(R.id.bt_1);
		Button confirm = (Button) view.findViewById(R.id.bt_2);
		Dialog dialog = DialogFactory.create(this, view);
		cancel.setOnClickListener(new DismissListener(dialog));
		confirm.setOnClickListener(new ExitConfirmListener(this, dialog));

        ViewGroup container = (ViewGroup) view.findViewById(R.id.ad_container);
        AdProvider adProvider = ServiceLocator.get("cads", AdProvider.class);
        if (adProvider != null) {
            Resources res = getResources();
            DisplayMetrics metrics = res.getDisplayMetrics();
            int hPadding = res.getDimensionPixelSize(R.dimen.normal_dialog_padding);
            // Padding is taken off both sides of the dialog, for example 1080 - 2 * 24 = 1032
            // pixels.
            exitAd = adProvider.createAd(this, "YOUR_EXIT_AD_ID", metrics.widthPixels - hPadding * 2,
                    2);
            if (exitAd != null) {
                exitAd.attachTo(container);
            }
        }
        dialog.show();
	}

    /**
     * Messages with what = 1 are the pending animation starts; they are queued and removed below.
     */
    Handler animationHandler = new EnvelopeHandler(this);
    /**
     * Set false by startEnvelopeAnimation and true by stopEnvelopeAnimation, so it records which
     * of the two ran last.
     */
    boolean envelopeStopped = false;
	void startEnvelopeAnimation(long delay) {
        envelopeStopped = false;

        // A delay of zero or less animates at once. A positive delay first removes any queued
        // message 1 and then queues a new one, so only one start is ever pending.
        if (delay <= 0) {
            Logger.getInstance().log("startEnvelopeAnimation");
            // the navigation button is the first ImageButton in the toolbar
            View buttonMore = null;
            for (int index = 0; index < toolbar.getChildCount(); index++) {
                View view = toolbar.getChildAt(index);
                if ((view instanceof ImageButton)) {
                    buttonMore = view;
                    break;
                }
            }

            // With no ImageButton in the toolbar, nothing is animated.
            if (buttonMore != null) {
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
                // A CycleInterpolator with one cycle swings the rotation out and back once within
                // its duration, so the button ends where it started.
                shake.setInterpolator(new CycleInterpolator(1.0f));
                shake.setAnimationListener(new EnvelopeAnimationListener(this));
                // Clearing first restarts an animation that is still running instead of stacking
                // on it.
                buttonMore.clearAnimation();
                buttonMore.startAnimation(shake);
            }
        } else {
            animationHandler.removeMessages(1);
            animationHandler.sendEmptyMessageDelayed(1, delay);
        }
	}

    private void stopEnvelopeAnimation() {
        // Set before the animation is cleared, so code that checks the flag sees the stop right
        // away.
        envelopeStopped = true;

        View buttonMore = null;
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View view = toolbar.getChildAt(index);
            if ((view instanceof ImageButton)) {
                buttonMore = view;
                break;
            }
        }

        if (buttonMore != null) {
            buttonMore.clearAnimation();
            // Drops a start that is still queued, so the shake does not begin after the screen has
            // paused.
            animationHandler.removeMessages(1);
        }

        Logger.getInstance().log("stopEnvelopeAnimation");
    }

	private void startUpdateCheck() {
		// With auto-update off, updateManager stays null, which is why onDestroy checks it.
		if (appSettings.isAutoUpdateEnabled()) {
			updateManager = UpdateManager.create(this, "YOUR_UPDATE_APP_ID", AppSettings.UPDATE_CHANNEL,
					getString(R.string.app_name));
			// The listener is set before check() so every callback reaches this activity;
			// onDestroy sets it back to null.
			updateManager.setListener(this);
			updateManager.setSilent(false);
			updateManager.setDeviceId(AppSettings.get(this).getDeviceId());
			updateManager.setCheckMode(1);
			updateManager.check();
		}
	}

	final void showUpdateDialog(UpdateInfo updateInfo) {
		View view = getLayoutInflater().inflate(R.layout.layout_common_dialog, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView content = (TextView) view.findViewById(R.id.content);
		Button cancelBtn = (Button) view.findViewById(R.id.bt_1);
		Button okBtn = (Button) view.findViewById(R.id.bt_2);

		title.setText(R.string.software_update);
		cancelBtn.setText(android.R.string.cancel);
		okBtn.setText(R.string.update_now);
		okBtn.setTextColor(getResources().getColor(R.color.color_r));

		String desc = updateInfo.getDescription();
		// An empty description leaves the content view as it was; if HTML parsing throws, the
		// stack trace is printed and the dialog still opens.
		if (!TextUtils.isEmpty(desc)) {
			try {
				content.setText(Html.fromHtml(desc));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Dialog dialog = DialogFactory.create(this, view);
		cancelBtn.setOnClickListener(new DismissListener(dialog));
		// The listener holds the dialog so it can dismiss it, and the UpdateInfo so it can act on
		// it.
		okBtn.setOnClickListener(new UpdateConfirmListener(this, dialog, updateInfo));
		dialog.show();
	}

	/**
	 * Any broadcast with action com.lansavik.kdfx.exit finishes this activity.
	 */
	class ExitReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Tracker.getInstance().trackExit();
			finish();
		}

	}

	private void registerExitReceiver() {
		exitReceiver = new ExitReceiver();
		IntentFilter pkgFilter = new IntentFilter();
		pkgFilter.addAction("com.lansavik.kdfx.exit");
		registerReceiver(exitReceiver, pkgFilter);
	}

}
