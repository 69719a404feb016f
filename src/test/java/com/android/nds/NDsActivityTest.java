/*
 * Shows a shop view and then a score view on the application and checks the activities they
 * launch. The shop's intent must target NDsActivity with FLAG_ACTIVITY_NEW_TASK, and an
 * NDsActivity built from that intent must already be finishing after create.
 */
package com.android.nds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.nds.view.DtScoreView;
import com.android.nds.view.DtShopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NDsActivityTest {

    @Test
    public void shopAndScoreViewsStartNDsActivityWhichEndsAtTheHiddenArgs() {
        Application app = RuntimeEnvironment.getApplication();
        new DtShopView(app, "ad1", "Shop").show();
        // getNextStartedActivity removes the intent from the shadow's queue, so the later call
        // sees only the score view's launch.
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(NDsActivity.class.getName(), shop.getComponent().getClassName());
        // The new-task flag is required because the launch comes from the application context, not
        // from an activity.
        assertTrue((shop.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(Robolectric.buildActivity(NDsActivity.class, shop).create().get().isFinishing());

        new DtScoreView(app, "ad1", "Score").show();
        // every key is hidden (""), so the score view's type 3 is the value left under it
        assertEquals(3, shadowOf(app).getNextStartedActivity().getIntExtra("", -1));
    }
}
