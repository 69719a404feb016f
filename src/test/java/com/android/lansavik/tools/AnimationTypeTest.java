/*
 * Checks AnimationType.startRandomAnimation under Robolectric. MINI_RANDOM must start a two-second
 * TranslateAnimation whose first frame is shifted sideways by the view's layout width, and type 1
 * must leave the view with no animation.
 */
package com.android.lansavik.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationTypeTest {

    private View viewOfWidth(int width) {
        View view = new View(RuntimeEnvironment.getApplication());
        // The offset is checked against this layout width, since the view is never measured or
        // laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, 100));
        return view;
    }

    @Test
    public void randomTypeSlidesInByTheLayoutWidthForTwoSeconds() {
        View view = viewOfWidth(200);
        new AnimationType().startRandomAnimation(AnimationType.MINI_RANDOM, view);

        Animation animation = view.getAnimation();
        assertTrue(animation instanceof TranslateAnimation);
        assertEquals(2000L, animation.getDuration());
        // initialize gives the animation a 200 by 100 view in a 400 by 400 parent so its relative
        // values resolve. setStartTime(0) followed by getTransformation(0) samples the very first
        // frame.
        animation.initialize(200, 100, 400, 400);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(0, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // Only the size of the horizontal shift is checked, so sliding in from either side passes,
        // as long as there is no vertical move.
        assertEquals(200f, Math.abs(values[Matrix.MTRANS_X]), 0.01f);
        assertEquals(0f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void otherTypesStartNothing() {
        View view = viewOfWidth(200);
        new AnimationType().startRandomAnimation(1, view);
        assertNull(view.getAnimation());
    }
}
