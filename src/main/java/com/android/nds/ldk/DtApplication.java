/*
 * Application subclass whose onCreate only calls the framework default.
 */
package com.android.nds.ldk;

import android.app.Application;

/**
 * 程序入口application类
 */
public class DtApplication extends Application {

    @Override
    public void onCreate() {
	super.onCreate();
    }

}
