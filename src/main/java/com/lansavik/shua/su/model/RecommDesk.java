package com.lansavik.shua.su.model;

import com.market.app.model.DownloadTask;

/**
 * A recommended home screen app, shown by its description.
 */
public class RecommDesk extends AppEntry {

	public RecommDesk(DownloadTask task, String title) {
		super(task, title);
	}

	public String getDescription() {
		return getTask().getDescription();
	}
}
