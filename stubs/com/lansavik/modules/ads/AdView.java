package com.lansavik.modules.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad service's ad view: a plain placeholder naming its ad id.
 */
public class AdView {

    private final TextView view;

    AdView(Context context, String adId, int width) {
        view = new TextView(context);
        view.setText("AD " + adId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        view.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width / 4));
    }

    public void attachTo(ViewGroup container) {
        container.addView(view);
    }

    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
