package com.lansavik.shua.su.otherui;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog's cancel button.
 */
class DismissListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
