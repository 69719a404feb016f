/*
 * Popup menu built in code: a vertical layout holding two padded text items on a white background.
 * Each item's listener is stored as that item's view tag, and the popup is the click handler for
 * both items, so a click first closes the menu and then goes on to the stored listener.
 */
package com.cyroza.engine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A two-item drop-down menu; a click on an item closes it and runs that item's listener (its tag). */
public class MenuPopupWindow extends PopupWindow implements View.OnClickListener {
	final TextView firstItem;
	final TextView secondItem;

	public MenuPopupWindow(Context context, int width, int height) {
		super(new LinearLayout(context), width, height);
		LinearLayout menu = (LinearLayout) getContentView();
		menu.setOrientation(LinearLayout.VERTICAL);
		firstItem = addItem(menu);
		secondItem = addItem(menu);
		// Focusable, so the back key and touches outside close it.
		setFocusable(true);
		// Setting a background drawable is also what lets an outside touch dismiss the popup on
		// older platforms.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	TextView addItem(LinearLayout menu) {
		TextView item = new TextView(menu.getContext());
		// Padding is in pixels: 32 on the left and right, 24 on the top and bottom.
		item.setPadding(32, 24, 32, 24);
		item.setOnClickListener(this);
		menu.addView(item);
		return item;
	}

	public void setFirstItemText(String text) {
		firstItem.setText(text);
	}

	public void setFirstItemListener(View.OnClickListener listener) {
		firstItem.setTag(listener);
	}

	public void setSecondItemText(String text) {
		secondItem.setText(text);
	}

	public void setSecondItemListener(View.OnClickListener listener) {
		secondItem.setTag(listener);
	}

	/**
	 * GONE takes the item out of the layout, so the menu shrinks to one row.
	 */
	public void setSecondItemVisible(boolean visible) {
		secondItem.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Each item needs a listener set before it is clicked, because the tag is cast and called
		// directly.
		dismiss();
		((View.OnClickListener) v.getTag()).onClick(v);
	}
}
