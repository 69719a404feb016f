/*
 * Checks that TestFragment's view is a single TextView reading "flag 0" at 40sp. The size is
 * compared in pixels within 0.01.
 */
package com.lansavik.shua.su.ui.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestFragmentTest {

    @Test
    public void showsItsFlagInLargeText() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TestFragment fragment = new TestFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        TextView view = (TextView) fragment.getView();
        assertEquals("flag 0", view.getText().toString());
        // applyDimension turns 40sp into pixels for the current density and font scale, the same
        // unit getTextSize returns.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                activity.getResources().getDisplayMetrics()), view.getTextSize(), 0.01f);
    }
}
