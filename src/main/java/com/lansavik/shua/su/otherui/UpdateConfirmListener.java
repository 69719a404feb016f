package com.lansavik.shua.su.otherui;

import android.app.Dialog;
import android.view.View;

import com.lansavik.update.model.UpdateInfo;

class UpdateConfirmListener implements View.OnClickListener {
	private final RootMainActivityOld activity;
	private final Dialog dialog;
	private final UpdateInfo updateInfo;

	UpdateConfirmListener(RootMainActivityOld activity, Dialog dialog, UpdateInfo updateInfo) {
		this.activity = activity;
		this.dialog = dialog;
		this.updateInfo = updateInfo;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.updateManager.download(updateInfo);
	}
}
