/*
 * Handler whose messages run on the main thread's looper, whatever thread creates it.
 */
package com.android.nds.ldk;

import android.os.Handler;
import android.os.Looper;

/**
 * The demo screen's UI handler.
 */
class MessageHandler extends Handler {

    MessageHandler(MainActivity activity) {
	super(Looper.getMainLooper());
    }

}
