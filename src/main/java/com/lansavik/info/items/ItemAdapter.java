/*
 * Adapts ListItem rows to a list view: each item builds its own row, and tip rows get their own
 * view type so recycled views match the layout they inflate.
 */
package com.lansavik.info.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lansavik.baseui.adapter.BaseListAdapter;

import java.util.List;

public class ItemAdapter extends BaseListAdapter<ListItem> {

    public ItemAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).createView(convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);
        // This value must stay below the count from getViewTypeCount, which returns 2.
        return item instanceof TipItem ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
