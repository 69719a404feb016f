/*
 * View contract that can also be asked to show itself.
 */
package com.android.it;

public interface IWebView extends IView {

    void show();

}
