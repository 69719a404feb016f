/*
 * Contract for a closable view that loads, reports load success, shows itself and notifies a show
 * listener.
 */
package com.android.it;

public interface IPView extends IView {

    void close();

    boolean isLoadSuccess();

    void load();

    void setCloseVisible(int visible);

    void setShowListener(IShowListener showListener);

    void show();

}
