/*
 * Base for list rows: it holds the context used to inflate views and a display text, and each
 * subclass supplies its own row view.
 */
package com.lansavik.info.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListItem {

    protected Context context;
    protected CharSequence text;

    public ListItem(Context context) {
        this.context = context;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
    
    public CharSequence getText() {
        return this.text;
    }

    public abstract View createView(View convertView, ViewGroup parent);
    
    /**
     * A plain item fills one row; TipItem adds its children to this count.
     */
    public int getRowCount() {
        return 1;
    }
}
