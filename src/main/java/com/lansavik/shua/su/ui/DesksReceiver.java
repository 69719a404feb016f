package com.lansavik.shua.su.ui;

import android.content.Context;
import android.os.AsyncTask;

import com.lansavik.shua.su.model.RecommDesk;
import com.lansavik.shua.su.utils.RecommApi;
import com.lansavik.shua.su.view.adapter.RecommDesksAdapter;
import com.lansavik.shua.su.model.AppEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the recommended home screens the phone can run and has not installed, then shows them,
 * or the error state when the server can't be read.
 */
class DesksReceiver extends AsyncTask<Void, Void, List<RecommDesk>> {
	private final RecommDesksFragment fragment;
	private final Context context;

	DesksReceiver(RecommDesksFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected List<RecommDesk> doInBackground(Void... params) {
		try {
			List<RecommDesk> desks = new ArrayList<RecommDesk>();
			for (AppEntry entry : RecommApi.load("desks")) {
				desks.add(new RecommDesk(entry.getTask(), entry.getTitle()));
			}
			fragment.removeIncompatible(context, desks);
			fragment.removeInstalled(context, desks);
			return desks;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<RecommDesk> desks) {
		if (desks == null) {
			fragment.listView.showError();
		} else {
			fragment.adapter = new RecommDesksAdapter(context, desks);
			fragment.listView.setAdapter(fragment.adapter);
			fragment.listView.showContent();
		}
	}
}
