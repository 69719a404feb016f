/*
 * Callback pair reporting either a points value with its URL, or an error text.
 */
package com.android.lansavik.tools;

public interface UpdatePointsNotifier {

    void getUpdatePoints(String url, int points);

    void getUpdatePointsFailed(String error);
}
