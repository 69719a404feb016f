/*
 * Click handler for the white list's remove button, which deletes each checked row from both the
 * list and the database.
 */
package com.cyroza.engine.ui;

import android.util.SparseBooleanArray;
import android.view.View;

import com.cyroza.engine.security.AppInfo;

/** Takes the checked apps off the white list. */
class WhiteListDisposeListener implements View.OnClickListener {
	final WhiteListActivity activity;

	WhiteListDisposeListener(WhiteListActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		SparseBooleanArray checked = activity.listView.getCheckedItemPositions();
		// Walks backwards so each removal leaves lower checked positions valid; for example, with
		// rows 1 and 3 checked it removes 3, then 1.
		for (int i = activity.items.size() - 1; i >= 0; i--) {
			if (checked.get(i))
				activity.scanner.removeFromWhiteList(((AppInfo) activity.items.remove(i)).getPackageName());
		}
		// Clears the choices because the old positions now point at other rows.
		activity.listView.clearChoices();
		activity.adapter.notifyDataSetChanged();
		// Hides the button once no items are left.
		if (activity.items.isEmpty())
			activity.hideDisposeButton();
	}
}
