package com.lansavik.general.helper;

import android.util.Log;

/**
 * Stand-in for the general library's debug logger.
 */
public class Logger {

    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void log(Object message) {
        Log.d("Logger", String.valueOf(message));
    }
}
