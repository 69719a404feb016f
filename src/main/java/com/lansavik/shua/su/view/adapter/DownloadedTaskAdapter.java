/*
 * Shows download entries in download_task_item rows with the app's name and a state text, which by
 * default is the file's total size. startObserving registers the adapter with the shared download
 * manager so that any task change redraws the list. Pair every startObserving with stopObserving
 * so the adapter does not stay registered after its screen is gone.
 */
package com.lansavik.shua.su.view.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansavik.shua.su.R;

import java.util.List;

import z.hol.net.download.DownloadManagerListener;
import z.hol.net.download.file.DownloadEntry;
import z.hol.net.download.file.DownloadManager;

/**
 * Rows of finished downloads: the app's name and the file's size. While observing, it redraws on
 * every download event.
 */
public class DownloadedTaskAdapter extends BaseAdapter implements DownloadManagerListener {
	protected final Context context;
	private final List<DownloadEntry> tasks;

	public DownloadedTaskAdapter(Context context, List<DownloadEntry> tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	public void startObserving() {
		DownloadManager.getInstance(context).addListener(this);
	}

	public void stopObserving() {
		DownloadManager.getInstance(context).removeListener(this);
	}

	@Override
	public void onTaskChanged(long taskId, int state) {
		notifyDataSetChanged();
	}

	/**
	 * Subclasses override this to show other texts. formatFileSize turns the byte total into a
	 * short, locale-formatted size with B, KB or MB units.
	 */
	protected String getStateText(DownloadEntry task) {
		return Formatter.formatFileSize(context, task.getTotal());
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public DownloadEntry getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return tasks.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.download_task_item, parent, false);
		}
		DownloadEntry task = getItem(position);
		((TextView) convertView.findViewById(R.id.name)).setText(task.getAppItem().getName());
		((TextView) convertView.findViewById(R.id.state)).setText(getStateText(task));
		return convertView;
	}
}
