// Stand-in for the ad SDK's full-screen and insert-screen ads: a placeholder dialog, fetches nothing.
package com.android.nds.ldk.m;

import android.content.Context;

public class ScreenView extends AdPanel {

    public ScreenView(Context context, String adId, ScreenType type) {
	super(context, type == ScreenType.FULLSCREEN ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : 0, adId,
		0xFFBBDEFB);
    }

}
