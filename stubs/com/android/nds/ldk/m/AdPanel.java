// Stand-in for the ad SDK's ad windows: a plain dialog naming its ad id, fetches nothing.
package com.android.nds.ldk.m;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

class AdPanel extends Dialog {

    AdPanel(Context context, int theme, String adId, int color) {
	super(context, theme);
	TextView label = new TextView(context);
	label.setText("Ad " + adId);
	label.setTextColor(Color.BLACK);
	label.setBackgroundColor(color);
	label.setPadding(32, 32, 32, 32);
	setContentView(label);
    }

}
