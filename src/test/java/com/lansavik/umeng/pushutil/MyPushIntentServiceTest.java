/*
 * Feeds push bodies to MyPushIntentService through the "body" extra and reads back the
 * notifications it posts. A JSON object with "title" and "text" yields an auto-cancelling
 * notification that opens MainActivity. A "feedback" body only logs. Empty, null and non-object
 * bodies post nothing.
 */
package com.lansavik.umeng.pushutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lansavik.shua.su.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPushIntentServiceTest {

    /**
     * create().handleIntent() runs the service's work on the test thread. The returned list holds
     * every notification posted so far, not just this call's.
     */
    private static List<Notification> push(String body) {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildIntentService(MyPushIntentService.class,
                new Intent(context, MyPushIntentService.class).putExtra("body", body)).create().handleIntent();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void aJsonPushEndsInANotification() {
        List<Notification> shown = push("{\"title\":\"New tools\",\"text\":\"Three new tools to try\"}");
        assertEquals(1, shown.size());
        assertEquals("New tools", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Three new tools to try", shadowOf(shown.get(0)).getContentText().toString());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Masking the flags isolates FLAG_AUTO_CANCEL, so the notification clears when tapped.
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.get(0).flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void aFeedbackPushOnlyLogsAndEmptyOrNonJsonBodiesAreDropped() {
        // The list is cumulative, so each 0 shows that none of these bodies, from the first on,
        // posted anything.
        assertEquals(0, push("{\"feedback\":\"thanks\"}").size());
        assertEquals("a new reply from developer", ShadowLog.getLogsForTag("com.lansavik.umeng").get(0).msg);
        assertEquals(0, push("").size());
        assertEquals(0, push(null).size());
        assertEquals(0, push("[\"not an object\"]").size());
    }
}
