/*
 * Paster list ad wrapper. The constructors map PasterType to a size code, and ViewFactory builds
 * an IPView from getClsName. close and show act only when the inner view exists and has a View,
 * load acts whenever the inner view exists, and isLoadSuccess reports false when there is none.
 */
package com.android.nds.view;

import android.content.Context;
import android.view.View;

import com.android.it.CustomCallBack;
import com.android.it.IPView;
import com.android.it.IShowListener;
import com.android.nds.StringLookup;
import com.android.nds.g.ViewFactory;

public class PasterListView {

    private IPView view;

    /**
     *
     * @param context
     * @param adId
     * 广告 id
     * @param pasterSize
     * 广告大小
     */
    public PasterListView(Context context, String adId, PasterType pasterSize) {
	int size;
	// SMALL gives 1, MIDDLE 2 and BIG 3, and any other value falls back to 1; a null pasterSize
	// throws NullPointerException at the switch.
	switch (pasterSize) {
        case PASTER_TYPE_SMALL:
            size = 1;
            break;
        case PASTER_TYPE_MIDDLE:
            size = 2;
            break;
        case PASTER_TYPE_BIG:
            size = 3;
            break;
        default:
            size = 1;
	}

	Class<?>[] parsClass = { Context.class, String.class, int.class };
	Object[] parsObject = { context, adId, size };
	view = (IPView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }
    
    /**
     * 
     * @param context
     * @param adId
     * @param width
     * @param pasterSize
     * @param customCallBack
     * 自定义广告点击回调
     */
    public PasterListView(Context context, String adId, int width, PasterType pasterSize, CustomCallBack customCallBack) {
	// The same size mapping as the three-argument constructor.
	int size;
	switch (pasterSize) {
        case PASTER_TYPE_SMALL:
            size = 1;
            break;
        case PASTER_TYPE_MIDDLE:
            size = 2;
            break;
        case PASTER_TYPE_BIG:
            size = 3;
            break;
        default:
            size = 1;
	}

	Class<?>[] parsClass = { Context.class, String.class, int.class, int.class, CustomCallBack.class };
	// width comes before size, matching the two int.class entries in parsClass.
	Object[] parsObject = { context, adId, width, size, customCallBack};
	view = (IPView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    /**
     * 关闭广告
     */
    public void close() {
	// Requires a non-null View as well as a non-null inner view before calling close.
	if (view != null && view.getView() != null) {
	    view.close();
	}
    }

    protected String getClsName() {
	return StringLookup.lookup("");
    }

    public View getView() {
	return view != null ? view.getView() : null;
    }

    public boolean isLoadSuccess() {
	return view != null ? view.isLoadSuccess() : false;
    }

    public void load() {
	if (view != null) {
	    view.load();
	}
    }

    /**
     * 
     * @param showListener
     * 广告展现监听器
     */
    public void setShowListener(IShowListener showListener) {
	// A null listener is ignored rather than passed on, so it cannot clear a listener set earlier.
	if (view != null && showListener != null) {
	    view.setShowListener(showListener);
	}
    }

    public void show() {
	// The same guard as close: showing needs both the inner view and its View.
	if (view != null && view.getView() != null) {
	    view.show();
	}
    }

}
