/*
 * Root contract of these views: each hands out an Android View that can be placed on screen.
 */
package com.android.it;

import android.view.View;

public interface IView {

    View getView();

}
