/*
 * Name-based resource lookup, so layouts, views, strings and drawables are found without generated
 * constants.
 */
package com.cyroza.engine.ui;

import android.content.Context;

/** Looks resources up by name in the app's package. */
public class ResourceUtil {
	public static int getResourceId(Context context, String type, String name) {
		// getIdentifier returns 0 when no resource of that name and type exists in the package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, "layout", name);
	}

	public static int getViewId(Context context, String name) {
		return getResourceId(context, "id", name);
	}

	public static int getStringId(Context context, String name) {
		return getResourceId(context, "string", name);
	}

	public static int getDrawableId(Context context, String name) {
		return getResourceId(context, "drawable", name);
	}
}
