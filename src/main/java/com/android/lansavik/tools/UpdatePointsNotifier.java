package com.android.lansavik.tools;

/**
 * Reports a points update: success passes a url and the points, failure passes an error string.
 */
public interface UpdatePointsNotifier {

    public abstract void getUpdatePoints(String url, int points);

    public abstract void getUpdatePointsFailed(String error);
}
