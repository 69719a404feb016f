// Stand-in for the ad SDK's control panel: a placeholder dialog, fetches nothing.
package com.android.nds.ldk.m;

import android.content.Context;

public class ControlPanel extends AdPanel {

    public ControlPanel(Context context, String adId) {
	super(context, 0, adId, 0xFFC8E6C9);
    }

    public void setVisible(boolean visible) {
	if (visible) {
	    show();
	} else {
	    dismiss();
	}
    }

}
