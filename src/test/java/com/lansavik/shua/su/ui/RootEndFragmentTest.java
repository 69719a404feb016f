/*
 * Shows RootEndFragment inside a bare FragmentActivity with "isRooted" and "from" arguments. It
 * checks the status text, where the return button leads, and when that button is hidden. The root
 * state stored in MyApplication decides the last two.
 */
package com.lansavik.shua.su.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootEndFragmentTest {

    /**
     * commitNow attaches the fragment at once, so getView is ready on return. Each call replaces
     * the page shown before.
     */
    private View show(FragmentActivity host, boolean rooted, int from) {
        Bundle args = new Bundle();
        args.putBoolean("isRooted", rooted);
        args.putInt("from", from);
        RootEndFragment fragment = new RootEndFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void alreadyRootedPageLeadsToTheRecommendationsUnlessARootManagerIsThere() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        View page = show(host, true, 1);
        assertEquals(host.getString(R.string.root_status_rooted),
                ((TextView) page.findViewById(R.id.tv_return_info)).getText().toString());
        // With no root state stored, the return button starts MainActivity with "tabIndex" 1, the
        // recommended tools page.
        page.findViewById(R.id.btn_return_main_page).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tabIndex", 0));

        // A rooted phone with a root manager: su gives uid 0, the stored fallback is trusted.
        MyApplication.getInstance().setRootState(0, true);
        // setRootState writes to the application singleton, so it stays in force for every later
        // show call in this test.
        assertEquals(View.GONE, show(host, true, 1).findViewById(R.id.btn_return_main_page).getVisibility());
        // Rooted here on 4.3 and later: the note shows and the button goes.
        MyApplication.getInstance().setRootState(0, false);
        page = show(host, true, 2);
        assertEquals(View.GONE, page.findViewById(R.id.btn_return_main_page).getVisibility());
        assertEquals(host.getString(R.string.root_note_jb),
                ((TextView) page.findViewById(R.id.text_from_akroot)).getText().toString());
    }
}
