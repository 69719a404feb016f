package com.lansavik.shua.su.otherui;

import com.lansavik.shua.su.service.MyApplication;
import com.lansavik.shua.su.service.RootChecker;

/**
 * Keeps the root check's result in the application, where the root screens read it.
 */
class RootServiceCallback implements RootChecker.Callback {

	RootServiceCallback(RootMainActivityOld activity) {
	}

	@Override
	public void onRootChecked(boolean rooted, int uid, boolean hasRootManager) {
		MyApplication.getInstance().setRootState(uid, hasRootManager);
	}
}
