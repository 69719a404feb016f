package com.umeng.fb.f;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Stand-in for the feedback SDK's push agent: a feedback push is one whose JSON body holds "feedback".
 */
public class b_2 {

    public static b_2 a(Context context) {
        return new b_2();
    }

    public boolean a(Intent intent) {
        try {
            return new JSONObject(intent.getStringExtra("body")).has("feedback");
        } catch (Exception e) {
            return false;
        }
    }
}
