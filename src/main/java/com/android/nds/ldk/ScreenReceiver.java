/*
 * Broadcast receiver built with the demo activity; which intents reach it depends on the filter it
 * is registered with.
 */
package com.android.nds.ldk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The demo screen's receiver for the SDK's (hidden) screen action.
 */
class ScreenReceiver extends BroadcastReceiver {

    ScreenReceiver(MainActivity activity) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
