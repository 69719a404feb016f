package com.cyroza.engine.ui;

import android.view.View;
import android.widget.Toast;

import com.cyroza.engine.security.OnlineUpgrade;

class ResultUpgradeMenuListener implements View.OnClickListener {
	final ResultActivity activity;

	ResultUpgradeMenuListener(ResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String text = activity.getString(ResourceUtil.getStringId(activity, "avl_upgrade_done"), OnlineUpgrade.upgrade(activity));
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
