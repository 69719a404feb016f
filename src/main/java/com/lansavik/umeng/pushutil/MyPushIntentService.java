/*
 * Handles incoming push intents: after the base class has processed the intent, the b_2 instance
 * tests it. For intents that fail the test, the "body" extra is parsed as JSON into a UMessage and
 * passed to a new PushMessageHandler.
 */
package com.lansavik.umeng.pushutil;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.fb.f.b_2;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService
        extends UmengBaseIntentService
{
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        // The outer catch swallows any exception without logging, so a failure in either branch
        // silently ends handling of that intent.
        try {
            // feedback replies are only logged; other pushes go to the message handler
            b_2 feedbackPush = b_2.a(context);
            if (feedbackPush.a(intent)) {
                String body = intent.getStringExtra("body");
                if (!TextUtils.isEmpty(body)) {
                    Log.i("com.lansavik.umeng", "a new reply from developer");
                }

            } else {
                String body = intent.getStringExtra("body");
                if (!TextUtils.isEmpty(body)) {
                    try {
                        // Malformed JSON is caught here, its stack trace printed, and the message
                        // dropped.
                        UMessage msg = new UMessage(new JSONObject(body));
                        new PushMessageHandler().handleMessage(context, msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
