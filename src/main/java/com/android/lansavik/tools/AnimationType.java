/*
 * Plays an entrance animation on an ad view. A scale, a fade and two horizontal slides are built,
 * sized from the view's layout parameters. When the random type is requested, one of the two
 * slides is picked at random and started on the view.
 */
package com.android.lansavik.tools;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 应用程序的界面内容变换动画（可选）
 */
public class AnimationType {

    /*** 随机类型 ***/
    public static final int MINI_RANDOM = -2;

    /**
     * Keys map to fresh animation objects. The pivot is half the layout-params width and height,
     * which are the requested sizes rather than measured ones.
     */
    private static Map buildAnimations(View castAdSource) {
        float pivotX = castAdSource.getLayoutParams().width / 2.0F;
        float pivotY = castAdSource.getLayoutParams().height / 2.0F;
        Map map = new HashMap();
        map.put("1", new ScaleAnimation(0F, 1.0F, 0F, 1.0F, pivotX, pivotY));
        map.put("5", new AlphaAnimation(0.0F, 1.0F));
        // Slides in from the right: starts one layout width to the right and ends at x = 0.
        map.put("6", new TranslateAnimation(castAdSource.getLayoutParams().width, 0.0F, 0.0F, 0.0F));
        // Mirror of the previous entry: starts one width to the left.
        map.put("7", new TranslateAnimation(-castAdSource.getLayoutParams().width, 0.0F, 0.0F, 0.0F));
        return map;
    }

    protected void startRandomAnimation(int startType, View castAdSource) {
        if (startType == MINI_RANDOM) {
            Map map = buildAnimations(castAdSource);
            // The list holds exactly the two slides, so nextInt(2) picks entry 0 or 1 with equal
            // chance.
            List list = new ArrayList();
            list.add(map.get("6"));
            list.add(map.get("7"));
            Random random = new Random();
            if (list.size() != 0) {
                Animation animation = (Animation) list.get(random.nextInt(list.size()));
                // Runs for 2 s and slows toward the end of the motion.
                animation.setDuration(2000L);
                animation.setInterpolator(new DecelerateInterpolator());
                castAdSource.startAnimation(animation);
            }
        }
    }
}
