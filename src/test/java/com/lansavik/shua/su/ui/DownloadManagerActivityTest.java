/*
 * Drives the shared DownloadManager with real HTTP downloads from an in-process server, then opens
 * DownloadManagerActivity and reads its two tabs. The first tab lists finished records and the
 * second lists the rest. A count is added to each tab title, and apps whose package is installed
 * are dropped. Downloads run off the test thread, so download() polls the task state while
 * draining the main looper. The last test opens the screen from a notification intent and checks
 * that it lands on the second tab and is tracked.
 */
package com.lansavik.shua.su.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavik.shua.su.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import z.hol.loadingstate.view.ListViewWithLoadingState;
import z.hol.model.AppInfo;
import z.hol.net.download.file.DownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {
    private HttpServer server;
    private DownloadManager manager;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only /tool.apk exists: it answers 200 with 40000 zero bytes. Any other path answers 404
        // with length -1, which HttpServer treats as no body.
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/tool.apk");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? 40000 : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(found ? new byte[40000] : new byte[0]);
            }
        });
        server.start();
        // getInstance hands out the manager that the activity also uses, so tasks added here
        // appear on its screen.
        manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private long download(long appId, String packageName, String path, int endState) throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        long id = manager.addTask(new AppInfo(appId, "App " + appId, packageName, url));
        // Polls at most 500 times with 10 ms sleeps, about five seconds. The main looper is idled
        // each round so work posted to it runs. The assert below fails the test if endState is
        // never reached.
        for (int i = 0; i < 500 && manager.getTaskState(id) != endState; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(endState, manager.getTaskState(id));
        return id;
    }

    /**
     * Picks the ViewPager child at page and builds the view for row with the list as parent. Pager
     * children must be in page order.
     */
    private static String rowName(DownloadManagerActivity activity, int page, int row) {
        ListViewWithLoadingState list = (ListViewWithLoadingState)
                ((ViewPager) activity.findViewById(R.id.viewPager)).getChildAt(page).findViewById(R.id.list);
        ListAdapter adapter = ((ListView) list.getDataView()).getAdapter();
        View view = adapter.getView(row, null, list);
        return ((TextView) view.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void splitsTheRecordsIntoCountedTabsLeavingInstalledAppsOut() throws Exception {
        // Three records: app 1 finished, app 2 failed, and app 3 finished but its package is then
        // installed. So Downloaded(1) holds only App 1 and Downloading(1) holds only the failed
        // App 2.
        long done = download(1, "com.example.one", "/tool.apk", DownloadManager.STATE_FINISHED);
        download(2, "com.example.two", "/missing.apk", DownloadManager.STATE_ERROR);
        download(3, "com.example.three", "/tool.apk", DownloadManager.STATE_FINISHED);
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.three";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        DownloadManagerActivity activity = Robolectric.setupActivity(DownloadManagerActivity.class);
        ActionBar actionBar = activity.getSupportActionBar();
        assertEquals("Downloaded(1)", actionBar.getTabAt(0).getText().toString());
        assertEquals("Downloading(1)", actionBar.getTabAt(1).getText().toString());
        assertEquals("App 1", rowName(activity, 0, 0));
        assertEquals("App 2", rowName(activity, 1, 0));
        // The saved file holds exactly the 40000 bytes the server sent.
        assertEquals(40000, new File(((z.hol.net.download.file.DownloadEntry) manager.getTask(done))
                .getSavePath()).length());
    }

    @Test
    public void aNewDownloadShowsUpWhileTheScreenIsOpen() throws Exception {
        DownloadManagerActivity activity = Robolectric.setupActivity(DownloadManagerActivity.class);
        ActionBar actionBar = activity.getSupportActionBar();
        // With no records the title carries no count.
        assertEquals("Downloading", actionBar.getTabAt(1).getText().toString());

        // The download completes while the screen is already open, so the tab title and rows must
        // update without reopening it.
        download(4, "com.example.four", "/tool.apk", DownloadManager.STATE_FINISHED);
        assertEquals("Downloading(1)", actionBar.getTabAt(1).getText().toString());
        assertEquals("App 4", rowName(activity, 1, 0));
    }

    @Test
    public void fromNotifyOpensTheDownloadingTabAndIsTracked() {
        // A "fromNotify" extra of 1 should select page 1 in both the pager and the action bar. It
        // should also log one "notify_click".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadManagerActivity.class)
                .putExtra("fromNotify", 1);
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class, intent)
                .setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(1, KdfxAdActivityTest.events("notify_click"));
        assertEquals(1, activity.getSupportActionBar().getSelectedNavigationIndex());
    }
}
