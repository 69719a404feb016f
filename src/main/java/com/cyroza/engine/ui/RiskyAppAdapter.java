/*
 * Single-choice list adapter over the risky apps that keeps the list it was given so the screen's
 * tasks can reach it.
 */
package com.cyroza.engine.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class RiskyAppAdapter extends ArrayAdapter {
	final List items;

	public RiskyAppAdapter(Context context, List items) {
		// Each row shows the item's toString: its name, and its reason when there is one.
		super(context, android.R.layout.simple_list_item_single_choice, items);
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	/** The risky apps still listed: every item here. */
	public List getRiskyItems() {
		return items;
	}
}
