/*
 * Checks the PsView and DtView wrappers. Each must build the ad class named by getClsName with its
 * ad id and with numbers mapped from its enum arguments. Each must then forward load, listener,
 * close-visibility, show and close calls to that ad and return its load result and view.
 */
package com.android.nds.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.android.it.IPView;
import com.android.it.IShowListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    /**
     * Static, so the ad the wrapper builds from its class name and the test share one log. Each
     * constructor clears the log, so it holds only the latest ad's history.
     */
    static final StringBuilder calls = new StringBuilder();
    static final String FAKE = FakeAd.class.getName();

    /**
     * Public, with public constructors, so a wrapper can build it from its class name alone.
     */
    public static class FakeAd implements IPView {
        final View view;

        /**
         * The four-argument form records -1 as the last value, which shows which constructor a
         * wrapper chose.
         */
        public FakeAd(Context c, String adId, int a, int b) {
            this(c, adId, a, b, -1);
        }

        public FakeAd(Context c, String adId, int a, int b, int d) {
            view = new View(c);
            calls.setLength(0);
            calls.append(adId + "," + a + "," + b + "," + d);
        }

        public View getView() { return view; }
        public void close() { calls.append(" close"); }
        public boolean isLoadSuccess() { return true; }
        public void load() { calls.append(" load"); }
        public void setCloseVisible(int visible) { calls.append(" closeVisible" + visible); }
        public void setShowListener(IShowListener showListener) { calls.append(" listener"); }
        public void show() { calls.append(" show"); }
    }

    @Test
    public void wrappersBuildTheirAdWithMappedTypesAndPassCallsOn() {
        Context app = RuntimeEnvironment.getApplication();
        PsView ps = new PsView(app, "ad", 300, PasterType.PASTER_TYPE_BIG, ShowType.IMAGE_TXT) {
            protected String getClsName() { return FAKE; }
        };
        ps.load();
        ps.setShowListener(new IShowListener() {});
        ps.setCloseVisible(0);
        ps.show();
        ps.close();
        // The expected text traces the call order. "ad,300,3,1" holds the constructor arguments,
        // with PASTER_TYPE_BIG mapped to 3 and IMAGE_TXT to 1, and one word follows for each
        // forwarded call.
        assertEquals("ad,300,3,1 load listener closeVisible0 show close", calls.toString());
        assertTrue(ps.isLoadSuccess());

        DtView dt = new DtView(app, "full", ViewType.FULLSCREEN, LoadType.ASYNCHRONOUS) {
            protected String getClsName() { return FAKE; }
        };
        // DtView uses the four-argument constructor, with FULLSCREEN and ASYNCHRONOUS both mapped
        // to 1.
        assertEquals("full,1,1,-1", calls.toString());
        // dt.view is read directly, which works only because the test shares the wrapper's
        // package.
        assertSame(((FakeAd) dt.view).view, dt.getView());
    }
}
