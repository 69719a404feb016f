/*
 * Paster ad wrapper with four constructors. Each one converts ShowType, and two also convert
 * PasterType, into int codes, then has ViewFactory build an IPView from getClsName. The
 * width-height forms send width, height and the show code, while the PasterType forms send width,
 * size code and show code in the same int positions, so both share one signature. Each public
 * method checks the inner view for null first, so after a failed creation the calls do nothing or
 * return false or null.
 */
package com.android.nds.view;

import android.content.Context;
import android.view.View;

import com.android.it.CustomCallBack;
import com.android.it.IPView;
import com.android.it.IShowListener;
import com.android.nds.StringLookup;
import com.android.nds.g.ViewFactory;

public class PsView {

    private IPView view;
    private String key;

    /**
     * 
     * @param context
     * @param adId
     *            广告id
     * @param width
     *            广告显示宽
     * @param height
     *            广告显示高
     * @param showType
     *            广告显示格式
     */
    public PsView(Context context, String adId, int width, int height, ShowType showType) {
	// SINGLE_IMAGE gives 0 and IMAGE_TXT gives 1; any other ShowType keeps the initial 0, and a
	// null showType throws NullPointerException.
	int stype = 0;
	switch (showType) {
        case SINGLE_IMAGE:
            stype = 0;
            break;
        case IMAGE_TXT:
            stype = 1;
            break;
	}
	Class<?>[] parsClass = { Context.class, String.class, int.class, int.class, int.class };
	// Here the two middle ints are width and height, followed by the show code.
	Object[] parsObject = { context, adId, width, height, stype };
	view = (IPView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }
    
    /**
     * 
     * @param context
     * 上下文
     * @param adId
     * 广告 id
     * @param width
     * 广告显示宽
     * @param height
     * 广告显示高
     * @param showType
     * 广告显示格式
     * @param customCallBack
     * 自定义广告点击回调
     */
    public PsView(Context context, String adId, int width, int height, ShowType showType, CustomCallBack customCallBack) {
	int stype = 0;
	switch (showType) {
        case SINGLE_IMAGE:
            stype = 0;
            break;
        case IMAGE_TXT:
            stype = 1;
            break;
	}
	// The same layout as the constructor above with a CustomCallBack appended as the sixth
	// parameter.
	Class<?>[] parsClass = { Context.class, String.class, int.class, int.class, int.class, CustomCallBack.class };
	Object[] parsObject = { context, adId, width, height, stype, customCallBack };
	view = (IPView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    /**
     * 
     * @param context
     * @param adId
     *            广告id
     * @param width
     *            广告显示宽px
     * @param pasterSize
     *            广告大小
     * @param showType
     *            广告显示格式
     */
    public PsView(Context context, String adId, int width, PasterType pasterSize, ShowType showType) {
	this.key = adId;
	int size;
	// SMALL, MIDDLE and BIG give 1, 2 and 3, and any other value gives 1. For example,
	// PASTER_TYPE_MIDDLE with IMAGE_TXT sends width, 2, 1.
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
	int stype = 0;
	switch (showType) {
        case SINGLE_IMAGE:
            stype = 0;
            break;
        case IMAGE_TXT:
            stype = 1;
            break;
	}
	Class<?>[] parsClass = { Context.class, String.class, int.class, int.class, int.class };
	// size takes the slot that height fills in the first constructor, so the factory sees the same
	// five-parameter signature and cannot tell the two forms apart by their types.
	Object[] parsObject = { context, adId, width, size, stype };
	view = (IPView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    /**
     * 
     * @param context
     * @param adId
     * 广告id
     * @param width
     * 广告显示宽px
     * @param pasterSize
     * 广告大小
     * @param showType
     * 广告显示格式
     * @param customCallBack
     * 自定义广告点击回调
     */
    public PsView(Context context, String adId, int width, PasterType pasterSize, ShowType showType, CustomCallBack customCallBack) {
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
	int stype = 0;
	switch (showType) {
        case SINGLE_IMAGE:
            stype = 0;
            break;
        case IMAGE_TXT:
            stype = 1;
            break;
	}
	Class<?>[] parsClass = { Context.class, String.class, int.class, int.class, int.class, CustomCallBack.class };
	// The same order as the constructor above, with CustomCallBack last, matching the width-height
	// constructor that takes a callback.
	Object[] parsObject = { context, adId, width, size, stype, customCallBack };
	view = (IPView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    /**
     * 关闭广告
     */
    public void close() {
	// close is called only when an inner view exists and has produced a View.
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
     * 设置广告关闭按钮是否展现
     * 
     * @param visible
     */
    public void setCloseVisible(int visible) {
	// visible is an int flag passed straight through, not a boolean.
	if (view != null) {
	    view.setCloseVisible(visible);
	}
    }

    /**
     * 
     * @param showListener
     * 广告展现监听器
     */
    public void setShowListener(IShowListener showListener) {
	// A null listener is ignored, so any listener already set stays in place.
	if (view != null && showListener != null) {
	    view.setShowListener(showListener);
	}
    }

    public void show() {
	// show needs both the inner view and its View, the same guard as close.
	if (view != null && view.getView() != null) {
	    view.show();
	}

    }

}
