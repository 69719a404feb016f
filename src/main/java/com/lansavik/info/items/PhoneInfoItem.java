/*
 * Shows one row with a label, taken from the inherited text, beside a value string, bound into
 * either a recycled or a freshly inflated layout.
 */
package com.lansavik.info.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansavik.info.R;

public class PhoneInfoItem extends ListItem {

    private String value;

    public PhoneInfoItem(Context context) {
        super(context);
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public View createView(View convertView, ViewGroup parent) {
        
        // Inflates only when no view is recycled; both texts are set on every call, so a reused
        // row never keeps an earlier item's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pi_item_phone_info,
                    null);
        }

        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView val = (TextView) convertView.findViewById(R.id.value);

        name.setText(getText());
        val.setText(value);
        
        return convertView;
    }

}
