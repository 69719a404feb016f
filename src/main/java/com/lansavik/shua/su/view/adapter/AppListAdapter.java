/*
 * Backs a list with the caller's list of app entries. Each app_item row shows the task's name and
 * the entry's title, and the task's app id serves as the row id.
 */
package com.lansavik.shua.su.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.model.AppEntry;

import java.util.List;

/**
 * Recommended apps, each with its name and its title.
 */
public class AppListAdapter<T extends AppEntry> extends BaseAdapter {
	private final Context context;
	/**
	 * The list is held as it was passed in, so the caller's own changes show after
	 * notifyDataSetChanged, and release empties the caller's list as well.
	 */
	private final List<T> data;

	public AppListAdapter(Context context, List<T> data) {
		this.context = context;
		this.data = data;
	}

	public List<T> getData() {
		return data;
	}

	/** Drops the items once the list is gone. */
	public void release() {
		data.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are app ids, so two entries for the same app share an id.
		return data.get(position).getTask().getAppId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its two texts are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
		}
		T entry = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(entry.getTask().getName());
		((TextView) convertView.findViewById(R.id.value)).setText(entry.getTitle());
		return convertView;
	}
}
