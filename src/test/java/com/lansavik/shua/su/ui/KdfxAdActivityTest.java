/*
 * Checks KdfxAdActivity: its WebView loads the HTML held by MyApplication, and only the first
 * touch is tracked. Of its two buttons, close just finishes the activity, while exit also sends a
 * broadcast. Tracking is observed through Robolectric's ShadowLog, and events() is shared with the
 * other tests in this package.
 */
package com.lansavik.shua.su.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KdfxAdActivityTest {

    /**
     * Counts log lines under tag "Tracker" whose message equals event exactly. A message with
     * extra words, such as "recomm_click 0 1", must be passed in full.
     */
    static int events(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            count += event.equals(item.msg) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void showsTheApplicationsAdAndTracksTheFirstTouchOnly() {
        KdfxAdActivity activity = Robolectric.setupActivity(KdfxAdActivity.class);
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(MyApplication.getInstance().getAdHtml(),
                shadowOf(webView).getLastLoadDataWithBaseURL().data);

        // Two ACTION_DOWN events, each with fresh times; a single "ad_click" shows that the second
        // touch is ignored.
        for (int i = 0; i < 2; i++) {
            long now = SystemClock.uptimeMillis();
            webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        }
        assertEquals(1, events("ad_click"));
    }

    @Test
    public void closeFinishesQuietlyAndExitAlsoBroadcasts() {
        KdfxAdActivity closed = Robolectric.setupActivity(KdfxAdActivity.class);
        closed.findViewById(R.id.close_ad).performClick();
        assertTrue(closed.isFinishing());
        // Close sends no broadcast at all.
        assertTrue(shadowOf(closed.getApplication()).getBroadcastIntents().isEmpty());

        KdfxAdActivity exited = Robolectric.setupActivity(KdfxAdActivity.class);
        exited.findViewById(R.id.exit_app).performClick();
        assertTrue(exited.isFinishing());
        List<Intent> sent = shadowOf(exited.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.size());
        // Exit sends action "com.lansavik.kdfx.exit", the same action MainActivityTest broadcasts
        // to finish MainActivity.
        assertEquals("com.lansavik.kdfx.exit", sent.get(0).getAction());
    }
}
