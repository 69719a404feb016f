/*
 * Styles the three states of a loading-state list. The loading view gets equal padding from a
 * dimension resource, the empty view a medium text appearance and the error view a color resource.
 */
package com.lansavik.shua.su.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lansavik.shua.su.R;

import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;

/**
 * The app's common look for the states of a loading-state view.
 */
public class StateViewUtils {

	public static void applyLoadingStyle(Context context, SimpleAdapterViewWithLoadingState view) {
		View loading = view.getLoadingView();
		// getDimensionPixelSize converts the dimension to whole pixels for the current screen
		// density.
		int padding = context.getResources().getDimensionPixelSize(R.dimen.normal_dialog_padding);
		loading.setPadding(padding, padding, padding, padding);
	}

	/**
	 * The cast requires the empty view to be a TextView; any other view type throws
	 * ClassCastException.
	 */
	public static void applyEmptyStyle(Context context, SimpleAdapterViewWithLoadingState view) {
		((TextView) view.getEmptyView()).setTextAppearance(context, android.R.style.TextAppearance_Medium);
	}

	/**
	 * The error view must likewise be a TextView for this cast.
	 */
	public static void applyErrorStyle(Context context, SimpleAdapterViewWithLoadingState view) {
		((TextView) view.getErrorView()).setTextColor(context.getResources().getColor(R.color.color_r));
	}
}
