/*
 * Click handler that drops the menu popup down, anchored below the clicked view.
 */
package com.cyroza.engine.ui;

import android.view.View;

import com.cyroza.engine.widget.MenuPopupWindow;

class MoreListener implements View.OnClickListener {
	final MenuPopupWindow popupWindow;

	MoreListener(MenuPopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	public void onClick(View v) {
		popupWindow.showAsDropDown(v);
	}
}
