/*
 * Contract for a view that loads, can be told whether to notify, and reports showing to a
 * listener.
 */
package com.android.it;

public interface INView {

    void isShowNotification(boolean showNt);

    void load();

    void setShowListener(IShowListener showListener);

}
