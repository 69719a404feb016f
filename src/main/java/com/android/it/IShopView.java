/*
 * Web view contract that can also be destroyed, hide its close button and restyle its title bar.
 */
package com.android.it;

public interface IShopView extends IWebView {

    void onDestroy();

    void setCloseBtVisible(int visible);

    void setTitleBg(int bgColor);

    void setTitleTextColor(int textColor);

}
