package com.umeng.message.a;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's message: the title and text of a push body.
 */
public class a_2 {

    public final String title;
    public final String text;

    public a_2(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
    }
}
