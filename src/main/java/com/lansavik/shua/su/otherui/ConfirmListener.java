package com.lansavik.shua.su.otherui;

import com.lansavik.shua.su.dialog.ConfirmDialog;
import com.lansavik.update.model.UpdateInfo;

/**
 * A yes to the new version shows what it brings.
 */
class ConfirmListener implements ConfirmDialog.OnConfirmListener {
	private final RootMainActivityOld activity;
	private final UpdateInfo info;

	ConfirmListener(RootMainActivityOld activity, UpdateInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onConfirm() {
		activity.showUpdateDialog(info);
	}
}
