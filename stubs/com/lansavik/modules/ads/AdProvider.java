package com.lansavik.modules.ads;

/**
 * Stand-in for the ad service: it fetches nothing and serves a plain placeholder ad.
 */
public class AdProvider {

    public String getAdHtml() {
        return "<html><body style=\"margin:0;background:#FFC107;color:#212121;text-align:center\">"
                + "<h2 style=\"padding:48px 0\">AD</h2></body></html>";
    }
}
