/*
 * Drives the demo MainActivity under Robolectric. Each button must show its ad dialog or toast,
 * and a recreated activity must still respond. The service the activity starts must log three
 * "nds" messages across create, start command and destroy, the first being "init".
 */
package com.android.nds.ldk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.lansavik.fb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

// Never ends the demo activity: its onDestroy exits the process unless a configuration change recreates it.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new test instance for each method, so every test gets a freshly created and
     * resumed activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    private Dialog click(int id) {
        activity.findViewById(id).performClick();
        // getLatestDialog returns the most recent dialog shown anywhere, so a button that shows
        // nothing hands back the previous dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buttonsShowTheSdkAds() {
        assertTrue(click(R.id.show_control_panel).isShowing());
        Dialog hover = click(R.id.show_float);
        // The float ad's window must sit at the top of the screen.
        assertEquals(Gravity.TOP, hover.getWindow().getAttributes().gravity);
        click(R.id.hide_float);
        // Hiding the float ad makes the same dialog's decor view GONE rather than dismissing the
        // dialog.
        assertEquals(View.GONE, hover.getWindow().getDecorView().getVisibility());
        assertTrue(click(R.id.show_full_screen).isShowing());
        assertTrue(click(R.id.show_insert_screen).isShowing());
        click(R.id.ad_launcher);
        assertEquals("Ad launcher", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConfigurationChangeRecreatesTheScreenInsteadOfExiting() {
        // setup runs create through resume, and recreate then passes through a configuration
        // change. The click checks that the new instance has working buttons.
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        recreated.findViewById(R.id.show_insert_screen).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void startsTheSdkServiceWhichInitsThenTracksStartAndDestroy() {
        // The activity built by the field initializer has already started the service, so the next
        // started service is that one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LUtrlService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1. destroy must run for the third log
        // line to be written.
        Robolectric.buildService(LUtrlService.class, started).create().startCommand(0, 1).destroy();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("nds");
        assertEquals(3, logs.size());
        assertEquals("init", logs.get(0).msg);
    }
}
