package com.lansavik.shua.su.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.lansavik.shua.su.model.AppEntry;
import com.lansavik.shua.su.utils.RecommApi;
import com.lansavik.shua.su.view.adapter.AppListAdapter;

import java.util.List;

/**
 * Loads the tools list and shows it, or the error state when the server can't be read.
 */
class ToolsLoadTask extends AsyncTask<Void, Void, List<AppEntry>> {
	private final ToolsFragment fragment;
	private final Context context;

	ToolsLoadTask(ToolsFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected List<AppEntry> doInBackground(Void... params) {
		try {
			List<AppEntry> entries = RecommApi.load("tools");
			return entries;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<AppEntry> entries) {
		if (entries == null) {
			fragment.listView.showError();
		} else {
			fragment.adapter = new AppListAdapter<AppEntry>(context, entries);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.showContent();
		}
	}
}
