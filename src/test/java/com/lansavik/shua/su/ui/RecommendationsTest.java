/*
 * Covers the MainActivity pages reached through the "tabIndex" extra: recommended tools (1), desks
 * (2), tools (3) and installed apps (4). Their lists load from a FileServer serving fixture files,
 * whose URL is put into "recomm.server" before each test and cleared after. open() waits until a
 * page has loaded. The tests then tap items and read the toasts, the slide-up panel, the tracker
 * events and the started activities.
 */
package com.lansavik.shua.su.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.TextView;

import com.lansavik.shua.dashi.ui.DashiFragment;
import com.lansavik.shua.su.R;
import com.lansavik.shua.su.utils.DownloadFileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import servers.FileServer;
import z.hol.loadingstate.view.SimpleAdapterViewWithLoadingState;
import z.hol.model.AppInfo;
import z.hol.net.download.file.DownloadManager;

@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {
    private HttpServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = FileServer.start(0, "stubs/servers/recomm");
        System.setProperty("recomm.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("recomm.server");
        server.stop(0);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The page's list once loaded, with the main screen opened on that page. */
    private AbsListView open(int tabIndex, Class<? extends Fragment> page) throws Exception {
        // Each call builds a new activity and overwrites the field, so slidePanel and
        // DownloadManager.getInstance(activity) use the latest screen.
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tabIndex", tabIndex))
                .setup().get();
        View view = null;
        // Keeps the view of the last fragment that is an instance of page. If none matches, view
        // stays null and the lookup below throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            view = page.isInstance(fragment) ? fragment.getView() : view;
        }
        final SimpleAdapterViewWithLoadingState states = (SimpleAdapterViewWithLoadingState)
                view.findViewById(page == DashiFragment.class ? android.R.id.list : R.id.stateView);
        // The loading view goes away both on success and on error. The tools test relies on this
        // to reach the error state.
        MainActivityTest.waitFor(() -> states.getLoadingView().getVisibility() == View.GONE);
        return (AbsListView) states.getDataView();
    }

    private String click(AbsListView list, int position) throws Exception {
        // Calls the list's item click listener with a null view and id 0. It returns the latest
        // toast, which may be an older one if the tap showed none.
        list.performItemClick(null, position, 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private View slidePanel() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The panel is expected to be the last child added to the content frame, on top of
        // everything else.
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void recommendedToolsDownloadOnTapAndOfferTheirFileAfterwards() throws Exception {
        install("com.example.backup");
        AbsListView grid = open(1, RecommToolsFragment.class);
        // Backup is installed and Future Tool needs a newer Android.
        assertEquals(1, grid.getCount());
        // The first tap queues the download and confirms it with a toast.
        assertEquals("File Manager added to the downloads", click(grid, 0));
        assertEquals(1, KdfxAdActivityTest.events("recomm_click 0 1"));
        DownloadManager manager = DownloadManager.getInstance(activity);
        // Name, package and URL are empty, so hasTask and canAddTask must find the task by id 101
        // alone.
        AppInfo app = new AppInfo(101, "", "", "");
        MainActivityTest.waitFor(() -> DownloadFileUtils.hasTask(app, manager));

        // Tapping a tool whose file is downloaded opens the panel with an install tip and a delete
        // button. Deleting the file lets the task be added again.
        click(grid, 0);
        View dialog = slidePanel();
        assertEquals("Install: File Manager", ((TextView) dialog.findViewById(R.id.tip)).getText().toString());
        Button delete = (Button) dialog.findViewById(R.id.bt_1);
        assertEquals(activity.getString(R.string.delete_file), delete.getText().toString());
        delete.performClick();
        assertEquals(true, DownloadFileUtils.canAddTask(app, manager));
    }

    @Test
    public void desksOfferToCancelAFailedDownloadAndToUninstallAnInstalledApp() throws Exception {
        AbsListView list = open(2, RecommDesksFragment.class);
        // Tapping entry 1 queues download 202, which ends in STATE_ERROR. Tapping it again offers
        // cancel in bt_2, and cancelling removes the task entirely.
        assertEquals(2, list.getCount());
        click(list, 1);
        DownloadManager manager = DownloadManager.getInstance(activity);
        AppInfo clock = new AppInfo(202, "", "", "");
        MainActivityTest.waitFor(() -> manager.getTaskState(DownloadFileUtils.findTask(clock, manager).getId())
                == DownloadManager.STATE_ERROR);
        click(list, 1);
        Button cancel = (Button) slidePanel().findViewById(R.id.bt_2);
        assertEquals(activity.getString(R.string.cancel_task), cancel.getText().toString());
        cancel.performClick();
        assertEquals(null, DownloadFileUtils.findTask(clock, manager));

        // Once its package is installed, tapping entry 0 logs "desk_click 0 2". Its panel offers
        // uninstall in bt_1, which starts ACTION_DELETE on the package URI.
        install("com.example.launcher");
        click(list, 0);
        assertEquals(1, KdfxAdActivityTest.events("desk_click 0 2"));
        Button uninstall = (Button) slidePanel().findViewById(R.id.bt_1);
        assertEquals(activity.getString(R.string.uninstall), uninstall.getText().toString());
        uninstall.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, next.getAction());
        assertEquals("package:com.example.launcher", next.getDataString());
    }

    @Test
    public void toolsListTheServersToolsAndShowAnErrorWithoutIt() throws Exception {
        // With the server up, two tools load. After the server stops, a fresh open hides the list
        // and shows the error view of its loading-state parent.
        assertEquals(2, open(3, ToolsFragment.class).getCount());
        server.stop(0);
        AbsListView list = open(3, ToolsFragment.class);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, ((SimpleAdapterViewWithLoadingState) list.getParent()).getErrorView().getVisibility());
    }

    @Test
    public void myAppsListsTheInstalledAppsButThisOne() throws Exception {
        install("com.example.notes");
        // The count is 1: only the installed notes app, since the page leaves this application
        // out.
        AbsListView list = open(4, DashiFragment.class);
        assertEquals(1, list.getCount());
    }
}
