/*
 * Ad view wrapper that turns its ViewType and LoadType enums into int flags and has ViewFactory
 * build the real view from getClsName. The result is stored in BaseView's view field, and getView
 * returns null when the factory produced nothing.
 */
package com.android.nds.view;

import android.content.Context;
import android.view.View;

import com.android.it.CustomCallBack;
import com.android.it.IView;
import com.android.nds.StringLookup;
import com.android.nds.g.ViewFactory;

public class DtView extends BaseView {

    /**
     *
     * @param context
     * 上下文
     * @param adId
     * 广告id
     * @param vType
     * 广告展示类型
     * @param lType
     * 加载类型
     */
    public DtView(Context context, String adId, ViewType vType, LoadType lType) {
	// FULLSCREEN maps to 1 and any other ViewType to 0; ASYNCHRONOUS maps to 1 and any other
	// LoadType to 0. For example, FULLSCREEN with a non-asynchronous load passes 1 and 0.
	int typeWeight = vType == ViewType.FULLSCREEN ? 1 : 0;
	int waitNetwork = lType == LoadType.ASYNCHRONOUS ? 1 : 0;
	Class<?>[] parsClass = { Context.class, String.class, int.class, int.class };
	Object[] parsObject = { context, adId, typeWeight, waitNetwork };
	view = (IView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }
    
    /**
     * 
     * @param context
     * @param adId
     * @param vType
     * @param lType
     * @param customCallBack
     * 自定义广告点击回调
     */
    public DtView(Context context, String adId, ViewType vType, LoadType lType, CustomCallBack customCallBack) {
	int typeWeight = vType == ViewType.FULLSCREEN ? 1 : 0;
	int waitNetwork = lType == LoadType.ASYNCHRONOUS ? 1 : 0;
	// The types must stay in the same order as parsObject, with CustomCallBack as the fifth
	// parameter.
	Class<?>[] parsClass = { Context.class, String.class, int.class, int.class, CustomCallBack.class };
	Object[] parsObject = { context, adId, typeWeight, waitNetwork, customCallBack };
	view = (IView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    /**
     * Returns null instead of throwing when creation returned null.
     */
    public View getView() {
	return view != null ? view.getView() : null;
    }

    @Override
    protected String getClsName() {
	return StringLookup.lookup("");
    }
}
