/*
 * A tip row that groups other items: it keeps an ordered list of children and counts itself plus
 * them as rows, but its own view shows only the tip text.
 */
package com.lansavik.info.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavik.info.R;

import java.util.ArrayList;
import java.util.List;

public class TipItem extends ListItem {

    private ArrayList<ListItem> children = new ArrayList<>();
    
    public TipItem(Context context) {
        super(context);
    }

    public void add(ListItem item) {
        // Null items are dropped, so getRowCount counts only real children; three non-null adds
        // give 4.
        if (item != null) {
            children.add(item);
        }
    }

    public List<ListItem> getChildren() {
        // Returns the live list, so a caller's changes alter the row count.
        return children;
    }

    @Override
    public int getRowCount() {
        return children.size() + 1;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pi_layout_tip,
                    null);
        }
        TextView txt = (TextView) convertView.findViewById(R.id.tip);
            
        txt.setText(getText());
        return convertView;
    }
}
