package com.lansavik.general.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the general library's slide attacher: shows a panel at the bottom of an activity's
 * content, over it, until dismissed.
 */
public class SlideAttacher {

    private final Activity activity;
    private View panel;

    public SlideAttacher(Activity activity) {
        this.activity = activity;
    }

    public void show(View view) {
        dismiss();
        panel = view;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isShowing() {
        return panel != null;
    }

    public void dismiss() {
        if (panel != null) {
            ((ViewGroup) panel.getParent()).removeView(panel);
            panel = null;
        }
    }
}
