/*
 * Posts each push message as an auto-cancelling notification with the message's title and text.
 * Tapping it launches the app's launcher activity.
 */
package com.lansavik.umeng.pushutil;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

/**
 * Shows a push message as a notification; tapping it opens the app.
 */
public class PushMessageHandler {

    /**
     * A static counter shared by all handlers gives each notification its own id, so earlier ones
     * are not replaced. It restarts at 0 with the process.
     */
    private static int nextId;

    public void handleMessage(Context context, UMessage msg) {
        // Every notification uses request code 0 and the same launch intent, so they all share one
        // PendingIntent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), 0));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(nextId++, builder.build());
    }
}
