/*
 * Checks that ItemAdapter turns a mixed list of ListItem objects into two kinds of row, a tip row
 * and a name/value row. It uses Robolectric's application context so the real layouts inflate.
 */
package com.lansavik.info.items;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lansavik.info.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    @Test
    public void showsATipRowAndAPhoneInfoRow() {
        Context context = RuntimeEnvironment.getApplication();
        TipItem tip = new TipItem(context);
        tip.setText("Hardware");
        PhoneInfoItem cpu = new PhoneInfoItem(context);
        cpu.setText("CPU");
        cpu.setValue("MT6589");
        // The list order is the row order: position 0 is the tip and position 1 is the phone row.
        ItemAdapter adapter = new ItemAdapter(context, Arrays.<ListItem>asList(tip, cpu));
        FrameLayout parent = new FrameLayout(context);

        assertEquals(2, adapter.getCount());
        // The tip row reports view type 1 and the phone row type 0, so a ListView reuses each row
        // only for the same kind.
        assertEquals(1, adapter.getItemViewType(0));
        // A null convertView makes the adapter build a fresh row under the FrameLayout parent.
        assertEquals("Hardware", ((TextView) adapter.getView(0, null, parent).findViewById(R.id.tip)).getText().toString());
        assertEquals(0, adapter.getItemViewType(1));
        View row = adapter.getView(1, null, parent);
        assertEquals("CPU", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("MT6589", ((TextView) row.findViewById(R.id.value)).getText().toString());
    }
}
