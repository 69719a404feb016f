/*
 * Base callback class whose handlers for config, no-data, close and generic events are all empty;
 * subclasses override only what they need.
 */
package com.android.lansavik.tools;

public class AppListener {

    protected void onEvent(int message, String url, String skip) {

    }

    public void onGetConfig(String config) {

    }

    public void onBannerNoData() {

    }

    public void onPopNoData() {

    }

    public void onBannerClose() {

    }

    public void onPopClose() {

    }

    public void onOffersClose() {

    }
}
