package com.lansavik.shua.su.service;

import com.android.nds.ldk.DtApplication;
import com.lansavik.baseui.framework.module.ServiceLocator;
import com.lansavik.modules.ads.AdProvider;

import lib.base.plugin.ad.AdModule;
import z.hol.net.download.file.DownloadManager;

/**
 * The application: registers the services that the screens look up by name.
 */
public class MyApplication extends DtApplication {
	private static MyApplication instance;

	private AdProvider adProvider;
	private int uid;
	private boolean rootManager;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		adProvider = new AdProvider();
		ServiceLocator.register("download", DownloadManager.getInstance(this));
		ServiceLocator.register("cads", adProvider);
		ServiceLocator.register("adtou", new AdModule());
	}

	/**
	 * Pro status comes with a purchase, and this build has no way to buy it.
	 */
	public boolean isProUser() {
		return false;
	}

	/**
	 * The uid that su gives, 0 until a root check has found one.
	 */
	public int getUid() {
		return uid;
	}

	public boolean hasRootManager() {
		return rootManager;
	}

	public void setRootState(int uid, boolean hasRootManager) {
		this.uid = uid;
		this.rootManager = hasRootManager;
	}

	public String getAdHtml() {
		return adProvider.getAdHtml();
	}
}
