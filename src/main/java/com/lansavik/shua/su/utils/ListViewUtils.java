package com.lansavik.shua.su.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import com.lansavik.shua.su.R;

import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;

/**
 * The app's common look for the lists of a loading-state view.
 */
public class ListViewUtils {

	public static void applyDivider(Context context, SimpleAdapterViewWithLoadingState view) {
		ListView list = (ListView) view.getDataView();
		list.setDivider(new ColorDrawable(context.getResources().getColor(R.color.grid_line)));
		list.setDividerHeight(1);
	}

	public static void applySelector(Context context, SimpleAdapterViewWithLoadingState view) {
		((ListView) view.getDataView()).setSelector(android.R.drawable.list_selector_background);
	}

	public static void applyPadding(Context context, SimpleAdapterViewWithLoadingState view) {
		int padding = context.getResources().getDimensionPixelSize(R.dimen.list_padding);
		ListView list = (ListView) view.getDataView();
		list.setPadding(padding, 0, padding, 0);
		list.setClipToPadding(false);
	}
}
