/*
 * Lists recommended desks in the app-list row layout; getItems returns the same list the adapter
 * shows.
 */
package com.lansavik.shua.su.view.adapter;

import android.content.Context;

import com.lansavik.shua.su.model.RecommDesk;

import java.util.List;

public class RecommDesksAdapter extends AppListAdapter<RecommDesk> {

	public RecommDesksAdapter(Context context, List<RecommDesk> desks) {
		super(context, desks);
	}

	public List<RecommDesk> getItems() {
		return getData();
	}
}
