/*
 * Declares one refresh callback, with no arguments and no result, for content that can be redrawn
 * on demand.
 */
package com.lansavik.shua.su.view.adapter;

/**
 * A page that can redraw its content.
 */
public interface Refreshable {
	void refresh();
}
