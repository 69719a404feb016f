/*
 * Multiple-choice list adapter over the white-listed apps, where each row shows the AppInfo text.
 */
package com.cyroza.engine.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

public class WhiteListAdapter extends ArrayAdapter {
	public WhiteListAdapter(Context context, List items) {
		super(context, android.R.layout.simple_list_item_multiple_choice, items);
	}
}
