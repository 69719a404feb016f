// Stand-in for the ad SDK's initialiser: logs that it ran, fetches nothing.
package com.android.nds.ldk.h;

import android.content.Context;
import android.util.Log;

public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
	return INSTANCE;
    }

    public void init(Context context, String appId, String channel, Object listener) {
	Log.i("nds", "init");
    }

}
