// Stand-in for the ad SDK's tracker: logs each event, sends nothing.
package com.android.nds.ldk.l;

import android.util.Log;

public class Tracker {

    public static void track(String event) {
	Log.i("nds", "track " + event);
    }

}
