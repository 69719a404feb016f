/*
 * Marker contract that adds nothing to the shop view's show, destroy, close-button and
 * title-styling methods.
 */
package com.android.it;

public interface IScoreView extends IShopView {
}
