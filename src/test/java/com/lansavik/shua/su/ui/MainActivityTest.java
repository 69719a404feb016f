/*
 * Exercises MainActivity: opening logs "main_open", the root flow reaches its end page, and the
 * toolbar toggles the drawer. It also checks the ad held only while the drawer is open and the
 * exit prompt on back. Further tests cover the update offer, notifications for finished downloads
 * and the exit broadcast. Background work is awaited with waitFor, which other tests in the
 * package reuse. Local FileServer fixtures stand behind the "update.server" property, which is
 * cleared in a finally block so later tests start without it.
 */
package com.lansavik.shua.su.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lansavik.shua.su.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import servers.FileServer;
import z.hol.model.AppInfo;
import z.hol.net.download.file.DownloadManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Polls up to 500 times with 10 ms sleeps, idling the main looper between polls. The final
     * assertTrue turns a timeout into a failure. The condition is asked once more at the end, so
     * it must give the same answer when asked twice.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void startsOnTheRootFlowWithTheDrawerAdAndAsksBeforeExit() throws Exception {
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, KdfxAdActivityTest.events("main_open"));
        // Takes the first fragment the manager holds to be the RootFragment.
        final RootFragment root = (RootFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // No su on this machine: the root button runs the stand-in and the end page tells of failure.
        root.getView().findViewById(R.id.btn_root).performClick();
        // The root run finishes asynchronously. The end page is ready once its refresh button
        // exists, and pressing refresh leaves a page without that button.
        waitFor(() -> root.getView().findViewById(R.id.btn_refresh) != null);
        root.getView().findViewById(R.id.btn_refresh).performClick();
        assertEquals(null, root.getView().findViewById(R.id.btn_refresh));

        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        final List<Integer> states = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                states.add(newState);
            }
        });
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
        // triggers the drawer toggle. The listener must see exactly one change, to STATE_SETTLING.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(Arrays.asList(DrawerLayout.STATE_SETTLING), states);
        // With the drawer open, back must not raise a dialog. Once the drawer is closed, back
        // shows the exit dialog, and its bt_2 finishes the activity.
        drawer.openDrawer(Gravity.LEFT, false);
        activity.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
        drawer.closeDrawer(Gravity.LEFT, false);
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.bt_2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerAdLivesWhileTheDrawerIsOpen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.ad_container);
        // Idling after each move lets posted work run: the ad container gains one child when the
        // drawer opens and is empty again when it closes.
        drawer.openDrawer(Gravity.LEFT, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        drawer.closeDrawer(Gravity.LEFT, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void offersANewerVersionAndDownloadsIt() throws Exception {
        HttpServer server = FileServer.start(0, "stubs/servers/update");
        System.setProperty("update.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            Robolectric.setupActivity(MainActivity.class);
            // Startup checks the update server. The first dialog is answered with bt_2, then the
            // update dialog shows the version and notes on two lines. Its bt_2 downloads
            // update.apk into the files directory.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_2).performClick();
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("Version 2\nFaster root checks.",
                    ((TextView) update.findViewById(R.id.content)).getText().toString());
            update.findViewById(R.id.bt_2).performClick();
            File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "update.apk");
            waitFor(apk::exists);
        } finally {
            System.clearProperty("update.server");
            server.stop(0);
        }
    }

    @Test
    public void exitBroadcastFinishesAndFinishedDownloadsAreNotified() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        HttpServer server = FileServer.start(0, "stubs/servers/update");
        Context app = RuntimeEnvironment.getApplication();
        try {
            DownloadManager manager = DownloadManager.getInstance(app);
            // Task 9 downloads root-2.apk from the same fixture folder. Once it finishes, a
            // notification should open DownloadManagerActivity with the "fromNotify" extra that
            // DownloadManagerActivityTest uses.
            final long id = manager.addTask(new AppInfo(9, "Update", "com.example.update",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/root-2.apk"));
            waitFor(() -> manager.getTaskState(id) == DownloadManager.STATE_FINISHED);
        } finally {
            server.stop(0);
        }
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DownloadManagerActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1, opens.getIntExtra("fromNotify", 0));

        // The action matches the one KdfxAdActivity's exit button sends. Idling lets the
        // activity's receiver run.
        app.sendBroadcast(new Intent("com.lansavik.kdfx.exit"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
