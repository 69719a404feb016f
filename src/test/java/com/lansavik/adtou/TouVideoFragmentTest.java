/*
 * Adds a TouVideoFragment subclass to a fragment activity. It checks that the fragment passes
 * bindVideoAd the AdModule registered in ServiceLocator under "adtou", together with the
 * ad_container_video view from its own layout.
 */
package com.lansavik.adtou;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.lansavik.baseui.framework.module.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.base.plugin.ad.AdModule;

@RunWith(RobolectricTestRunner.class)
public class TouVideoFragmentTest {

    /**
     * Public and static so the fragment manager can create it. Its bindVideoAd only records the
     * arguments it receives.
     */
    public static class VideoFragment extends TouVideoFragment {
        AdModule ad;
        FrameLayout container;

        @Override
        public void bindVideoAd(AdModule ad, FrameLayout adContainer) {
            this.ad = ad;
            this.container = adContainer;
        }
    }

    @Test
    public void bindsTheRegisteredAdModuleIntoTheVideoContainer() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        VideoFragment fragment = new VideoFragment();
        // commitNow runs the transaction at once, so the fragment's view and binding exist before
        // the asserts.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.ad);
        assertSame(ServiceLocator.get("adtou", AdModule.class), fragment.ad);
        assertSame(fragment.getView().findViewById(R.id.ad_container_video), fragment.container);
    }
}
