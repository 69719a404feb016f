// Stand-in for the ad SDK's starter: starts the SDK's service, fetches nothing.
package com.android.nds.ldk;

import android.content.Context;
import android.content.Intent;

public class Starter {

    public static void main(Context context, String appId) {
	context.startService(new Intent(context, LUtrlService.class));
    }

}
