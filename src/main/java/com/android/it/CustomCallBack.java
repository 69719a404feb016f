package com.android.it;

/**
 * Handles a click on an ad in the app's own way.
 */
public interface CustomCallBack {
}
