package com.lansavik.modules.ads;

import android.app.Activity;

/**
 * Stand-in for the ad service: it fetches nothing and serves a plain placeholder ad.
 */
public class AdProvider {

    public AdView createAd(Activity activity, String adId, int width, int type) {
        return new AdView(activity, adId, width);
    }

    public String getAdHtml() {
        return "<html><body style=\"margin:0;background:#FFC107;color:#212121;text-align:center\">"
                + "<h2 style=\"padding:48px 0\">AD</h2></body></html>";
    }
}
