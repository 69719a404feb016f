package com.lansavik.shua.su.otherui;

import android.app.Dialog;
import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
	private final RootMainActivityOld activity;
	private final Dialog dialog;

	ExitConfirmListener(RootMainActivityOld activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
