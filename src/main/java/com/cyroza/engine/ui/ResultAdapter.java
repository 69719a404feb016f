/*
 * Two-group expandable list adapter for the scan result screen that reads its lists straight from
 * the activity. The group array takes the activity's risky and other lists at construction, so a
 * scan that replaces them needs a new adapter, which the refresh task spots through getItems.
 * Child rows are single-choice rows, checked when the row is the activity's selected app.
 */
package com.cyroza.engine.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cyroza.engine.security.AppInfo;

import java.util.List;

/** Group 0: the risky apps (dispose acts on the one clicked); group 1: the others. */
public class ResultAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
	final ResultActivity activity;
	/**
	 * Index 0 holds the risky list and index 1 the other list, the same list objects the activity
	 * held when this adapter was built.
	 */
	final List[] groups;
	/**
	 * Zero until it is set, and while it is zero the risky header shows the list size.
	 */
	int riskyNum;

	public ResultAdapter(ResultActivity activity) {
		this.activity = activity;
		groups = new List[] {activity.riskyItems, activity.otherItems};
	}

	/**
	 * Returns the risky list this adapter was built with; callers compare it by identity to detect
	 * a new scan.
	 */
	public List getItems() {
		return groups[0];
	}

	/** A count RiskyAppActivity returned; the risky group shows it in place of its own size. */
	public void setRiskyNum(int riskyNum) {
		this.riskyNum = riskyNum;
	}

	@Override
	public boolean isEmpty() {
		// Overridden because there are always two groups: the list's empty view should show only
		// when both groups have no children.
		return groups[0].isEmpty() && groups[1].isEmpty();
	}

	public int getGroupCount() {
		return 2;
	}

	public int getChildrenCount(int group) {
		return groups[group].size();
	}

	public Object getGroup(int group) {
		return groups[group];
	}

	public Object getChild(int group, int child) {
		return groups[group].get(child);
	}

	public long getGroupId(int group) {
		return group;
	}

	public long getChildId(int group, int child) {
		return child;
	}

	public boolean hasStableIds() {
		// Ids are positions, which shift as the lists change, so they are reported as unstable.
		return false;
	}

	public boolean isChildSelectable(int group, int child) {
		return true;
	}

	public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
		// Reuses the recycled view when one is given; otherwise it inflates the platform's
		// one-line expandable item.
		TextView text = (TextView) (view != null ? view : LayoutInflater.from(activity).inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
		// Example: a risky list of 2 with riskyNum 5 shows 5, and with riskyNum 0 shows 2; the
		// other group always shows its own size.
		int count = group == 0 && riskyNum > 0 ? riskyNum : groups[group].size();
		// The header string is a format with one argument, the count.
		text.setText(activity.getString(ResourceUtil.getStringId(activity, group == 0 ? "avl_group_risky" : "avl_group_other"), count));
		return text;
	}

	public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
		CheckedTextView text = (CheckedTextView) (view != null ? view : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
		text.setText(getChild(group, child).toString());
		// This is an identity comparison: only the very object held as selectedApp is checked, not
		// an equal one.
		text.setChecked(getChild(group, child) == activity.selectedApp);
		return text;
	}

	public boolean onChildClick(ExpandableListView parent, View view, int group, int child, long id) {
		if (group == 0) {
			activity.setSelectedApp((AppInfo) getChild(group, child));
			// Redraws so the previous check clears and the new one shows.
			notifyDataSetChanged();
		}
		// Returns true so the click counts as handled in both groups; a click in group 1 changes
		// nothing.
		return true;
	}
}
