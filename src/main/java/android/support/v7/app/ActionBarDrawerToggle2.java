package android.support.v7.app;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

/**
 * Drawer toggle for a Toolbar that shows a fixed bitmap as its indicator.
 */
public class ActionBarDrawerToggle2 extends ActionBarDrawerToggle {

    public ActionBarDrawerToggle2(Activity activity, DrawerLayout drawerLayout,
                                  Toolbar toolbar, DrawableWrapper drawerImage) {
        // Both 0 arguments are the open and close string resource ids. drawerImage stands in for
        // the drawer indicator as the toolbar's navigation button, which still toggles the drawer.
        super(activity, drawerLayout, toolbar, 0, 0);
        setDrawerIndicatorEnabled(false);
        setHomeAsUpIndicator(drawerImage);
        setToolbarNavigationClickListener(v -> toggle());
    }

    public static class DrawableWrapper extends BitmapDrawable {

        public DrawableWrapper(Resources res, Bitmap bitmap) {
            super(res, bitmap);
        }

        /**
         * Always reports 0 and ignores setPosition, so the bitmap stays fixed while the drawer
         * slides.
         */
        public float getPosition() {
            return 0f;
        }

        public void setPosition(float position) {

        }

    }

}
