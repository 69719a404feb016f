package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for the push SDK's message: the title and text of a push body.
 */
public class UMessage {

    public final String title;
    public final String text;

    public UMessage(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
    }
}
