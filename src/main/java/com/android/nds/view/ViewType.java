/*
 * Presentation choice: full screen or inserted into a screen.
 */
package com.android.nds.view;

public enum ViewType {
    FULLSCREEN, INSERTSCREEN
}
