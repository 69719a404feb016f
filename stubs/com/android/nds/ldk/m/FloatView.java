// Stand-in for the ad SDK's float view: a placeholder dialog at the given gravity, fetches nothing.
package com.android.nds.ldk.m;

import android.content.Context;

public class FloatView extends AdPanel {

    public FloatView(Context context, String adId, int gravity) {
	super(context, 0, adId, 0xFFFFF59D);
	getWindow().setGravity(gravity);
    }

}
