/*
 * Layout choice: a single image, or an image with text.
 */
package com.android.nds.view;

public enum ShowType {
    SINGLE_IMAGE, IMAGE_TXT
}
