package com.lansavik.adtou;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lansavik.baseui.framework.module.ServiceLocator;
import com.lansavik.majorui.MajorFragment;

import lib.base.plugin.ad.AdHost;
import lib.base.plugin.ad.AdModule;

/**
 * Subclasses decide how the video ad fills the container.
 */
public abstract class TouVideoFragment extends MajorFragment implements AdHost {

    public FrameLayout adContainer;

    @Override
    public int getLayoutId() {
        return R.layout.tou__layout_full_video;
    }

    @Override
    public void initViews() {
        adContainer = (FrameLayout) findView(R.id.ad_container_video);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ad module is optional; skip binding when it is not registered
        AdModule adModule = ServiceLocator.get("adtou", AdModule.class);
        if (adModule != null) {
            bindVideoAd(adModule, adContainer);
        }
    }

    /**
     * Called only when the "adtou" module lookup returns non-null, once per onActivityCreated,
     * with the container found in initViews.
     */
    public abstract void bindVideoAd(AdModule ad, FrameLayout adContainer);
}
