/*
 * Exercises the scan screens under Robolectric. ResultActivity scans installed packages against
 * risky-app data and a white list kept in AppDatabase, RiskyAppActivity lists risky apps for
 * uninstall, and WhiteListActivity removes white-listed names. Tests install packages in the
 * shadow package manager and wait for each background scan by watching the loading bar. They
 * answer started activities through the shadow and check how each screen rescans or updates its
 * counts and buttons. One test serves upgrade data from a local HTTP server named by the
 * "upgrade.server" property.
 */
package com.cyroza.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import com.cyroza.engine.security.AppDatabase;
import com.cyroza.engine.widget.MenuPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import servers.FileServer;

@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {
    /**
     * RISKY is expected in the scan's risky list. WHITE and PLAIN are expected among the other
     * items, WHITE because it is white-listed.
     */
    static final String RISKY = "cc.madkite.freedom", WHITE = "org.sbtools.gamehack", PLAIN = "org.example.notes";
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * One back key-down event, reused to leave the risky and white-list screens so they set their
     * result.
     */
    final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /**
     * addPackage makes each name visible to the package manager the screens query.
     */
    void install(String... names) {
        for (String name : names) shadowOf(context.getPackageManager()).addPackage(name);
    }

    void whiteList(String... names) {
        // Writes straight into the white table with a bound argument, without going through any
        // screen, one insert per name.
        for (String name : names) new AppDatabase(context).getWritableDatabase().execSQL("INSERT INTO white VALUES (?)", new Object[] {name});
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds. Each round runs queued main-looper tasks
     * so the background scan's results get posted. The final assert fails the test if the bar is
     * still showing.
     */
    static void await(View loading) throws InterruptedException {
        for (int i = 0; i < 500 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * Clicks the view and takes the next activity started for a result, checking its request code.
     * The codes used here are 2 for app details, 3 for uninstall, 4 for the risky screen and 5 for
     * the white list.
     */
    static Intent click(View view, Activity a, int requestCode) {
        view.performClick();
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /**
     * The white-list entry is the popup menu's first child; the upgrade entry is the second.
     */
    static View whiteListItem(MenuPopupWindow menu) {
        return ((ViewGroup) menu.getContentView()).getChildAt(0);
    }

    /**
     * Joins visibility and text, so a leading 0 means VISIBLE and a leading 8 means GONE, as in
     * "8Done".
     */
    static String text(TextView view) {
        return view.getVisibility() + view.getText().toString();
    }

    @Test
    public void scanListsRiskyAppAndDropsItWhenUninstalledWhileAway() throws Exception {
        install(RISKY, WHITE, PLAIN);
        whiteList(WHITE);
        // setup creates, starts and resumes the activity, and that starts the scan.
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        await(a.loadingBar);
        // A risky item prints as the app's label and a description on two lines.
        assertEquals("[Freedom\nFakes in-app purchases]", a.riskyItems.toString());
        assertEquals(2, a.otherItems.size());
        assertEquals("0Risky apps found", text(a.titleText));
        assertEquals(View.VISIBLE, a.disposeButton.getVisibility());
        // Selects the row at position 1, whose app the dispose button then opens the details
        // screen for.
        a.blackList.performItemClick(null, 1, 0);
        Intent detail = click(a.disposeButton, a, 2);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + RISKY, detail.getAction() + " " + detail.getData());
        // The package is deleted before the answer arrives. Even the RESULT_CANCELED answer makes
        // the activity recheck and drop the package.
        shadowOf(context.getPackageManager()).deletePackage(RISKY);
        shadowOf(a).receiveResult(detail, Activity.RESULT_CANCELED, null);
        // Idling runs the recheck posted from the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.riskyItems.size());
        assertEquals(View.GONE, a.disposeButton.getVisibility());
        assertEquals("0No risky apps found", text(a.titleText));
    }

    @Test
    public void riskyCountComesBackAndWhiteListReturnRescans() throws Exception {
        install(RISKY);
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        await(a.loadingBar);
        Intent risky = click(a.scalableBtn1, a, 4);
        assertEquals(RiskyAppActivity.class.getName(), risky.getComponent().getClassName());
        // Result code 4 with RiskyNum 3 is how the risky screen reports its count, and riskyNum
        // takes the value as it is.
        shadowOf(a).receiveResult(risky, 4, new Intent().putExtra("RiskyNum", 3));
        assertEquals(3, a.riskyNum);
        Intent white = click(whiteListItem(a.popupWindow), a, 5);
        // White-listing RISKY after opening the white-list screen but before answering makes the
        // rescan on return find nothing.
        whiteList(RISKY);
        shadowOf(a).receiveResult(white, 5, new Intent());
        // The answer to request 5 starts a new scan, so the loading bar has to be awaited again.
        await(a.loadingBar);
        assertEquals(0, a.riskyNum);
        assertEquals("[]", a.riskyItems.toString());
    }

    @Test
    public void titleButtonThreeOpensTheWhiteListWhoseAnswerRescans() throws Exception {
        install(RISKY);
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        await(a.loadingBar);
        // Title button three opens the white list with the same request code 5 as the menu entry.
        Intent white = click(a.scalableBtn3, a, 5);
        assertEquals(WhiteListActivity.class.getName(), white.getComponent().getClassName());
        whiteList(RISKY);
        shadowOf(a).receiveResult(white, 5, new Intent());
        await(a.loadingBar);
        assertEquals("[]", a.riskyItems.toString());
    }

    static String upgrade(ResultActivity a) throws InterruptedException {
        // Resetting toasts lets the loop wait for the new upgrade toast rather than an earlier
        // one.
        ShadowToast.reset();
        ((ViewGroup) a.popupWindow.getContentView()).getChildAt(1).performClick();
        // The same five-second poll as await, stopping at the first toast.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void upgradeAddsTheServedEntriesOnceAndTheNextScanListsThem() throws Exception {
        install("com.xmodgame");
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        await(a.loadingBar);
        // With no server property set, the upgrade adds nothing and still reports 0 new entries.
        assertEquals("Risky-app data upgraded: 0 new entries", upgrade(a));
        // Port 0 picks a free port, which is read back to build the property.
        HttpServer server = FileServer.start(0, "stubs/servers/upgrade");
        System.setProperty("upgrade.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            assertEquals("Risky-app data upgraded: 2 new entries", upgrade(a));
            // A second upgrade against the same served data adds no duplicates.
            assertEquals("Risky-app data upgraded: 0 new entries", upgrade(a));
        } finally {
            // Clearing the property and stopping the server in finally keeps other tests from
            // reaching either.
            System.clearProperty("upgrade.server");
            server.stop(0);
        }
        // A fresh activity scans with the upgraded data, so the installed com.xmodgame is now
        // listed as risky.
        a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        await(a.loadingBar);
        assertEquals("[Xmodgames\nInjects cheats into running games]", a.riskyItems.toString());
    }

    @Test
    public void emptyScanThenTitleStatesAndButtonFlags() throws Exception {
        // No packages are installed, so the scan finds nothing.
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class).setup().get();
        await(a.loadingBar);
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        assertEquals("0No risky apps found", text(a.titleText));
        assertEquals("8Done", text(a.scalableBtn1));
        // riskyNum and riskyItems are set by hand and both update methods are run again, so the
        // title and button rules are checked without a scan.
        a.riskyNum = 2;
        a.updateTitleView();
        a.updateButtonVisibility();
        assertEquals("0View", text(a.scalableBtn1));
        // With an item in riskyItems and extBtnOneShow[2] set to "yes", the button reads Handle
        // but is hidden.
        a.riskyItems.add(a.blackItems.get(0));
        a.extBtnOneShow[2] = "yes";
        a.updateTitleView();
        a.updateButtonVisibility();
        assertEquals("8Handle", text(a.scalableBtn1));
        a.riskyItems.clear();
        a.riskyNum = 0;
        // With both counts back at zero, the first button finishes the activity.
        a.scalableBtn1.performClick();
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void riskyScreenUninstallsReloadsAndReturnsCount() throws Exception {
        install(RISKY, WHITE);
        whiteList(WHITE);
        // RiskyAppActivity runs its own scan; with WHITE white-listed, only RISKY is listed.
        RiskyAppActivity a = Robolectric.buildActivity(RiskyAppActivity.class).setup().get();
        await(a.loadingBar);
        assertEquals(1, a.listView.getCount());
        // Checking the row makes dispose start an uninstall for its package.
        a.listView.setItemChecked(0, true);
        Intent delete = click(a.disposeButton, a, 3);
        assertEquals(Intent.ACTION_DELETE + " package:" + RISKY, delete.getAction() + " " + delete.getData());
        shadowOf(context.getPackageManager()).deletePackage(RISKY);
        // A RESULT_OK answer after the package is gone reloads the list, which empties it and
        // hides dispose.
        shadowOf(a).receiveResult(delete, Activity.RESULT_OK, null);
        assertEquals(0, a.listView.getCount());
        assertEquals(View.GONE, a.disposeButton.getVisibility());
        Intent white = click(whiteListItem(a.popupWindow), a, 5);
        // Removing WHITE from the white list before answering makes the rescan list it again.
        new AppDatabase(context).removeFromWhiteList(WHITE);
        shadowOf(a).receiveResult(white, 5, new Intent());
        await(a.loadingBar);
        assertEquals(1, a.listView.getCount());
        // Back sets result code 4 and puts the current count, here 1, in RiskyNum.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(4, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("RiskyNum", -1));
    }

    @Test
    public void whiteListShowsInstalledOnesAndDisposeRemovesChecked() throws Exception {
        install(WHITE);
        // RISKY is white-listed but not installed, so only WHITE is shown.
        whiteList(WHITE, RISKY);
        WhiteListActivity a = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        await(a.loadingBar);
        assertEquals(1, a.listView.getCount());
        a.listView.setItemChecked(0, true);
        // Dispose removes the checked names from the database's white list and from the screen at
        // once.
        a.disposeButton.performClick();
        assertEquals(0, a.listView.getCount());
        assertEquals(View.GONE, a.disposeButton.getVisibility());
        // RISKY stays in the white list because it was never shown.
        assertEquals("[" + RISKY + "]", new AppDatabase(context).getWhiteList().toString());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Back returns result code 5, the code the other screens answer with a rescan.
        assertEquals(5, shadowOf(a).getResultCode());
    }
}
