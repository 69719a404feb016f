/*
 * Banner wrapper. Both constructors ask ViewFactory to build the real view from the class name
 * that getClsName returns, and store the result in the view field inherited from BaseView.
 */
package com.android.nds.view;

import android.content.Context;

import com.android.it.CustomCallBack;
import com.android.it.IView;
import com.android.nds.StringLookup;
import com.android.nds.g.ViewFactory;

public class BNView extends BaseView {

    /**
     * 
     * @param context
     * @param adId
     *            广告id
     * @param useAut
     */
    public BNView(Context context, String adId, int useAut) {
	// The three types line up with the three values; useAut is passed unchanged as an int.
	Class<?>[] parsClass = { Context.class, String.class, int.class };
	Object[] parsObject = { context, adId, useAut };
	view = (IView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    /**
     * 
     * @param context
     * @param adId
     * @param useAut
     * @param customCallBack
     *            自定义广告点击回调
     */
    public BNView(Context context, String adId, int useAut, CustomCallBack customCallBack) {
	// The same as the three-argument form with a CustomCallBack appended, so the factory must find
	// a four-parameter constructor.
	Class<?>[] parsClass = { Context.class, String.class, int.class, CustomCallBack.class };
	Object[] parsObject = { context, adId, useAut, customCallBack };
	view = (IView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    /**
     * getClsName is called from the constructors, so an override in a subclass runs before that
     * subclass's own fields are set.
     */
    @Override
    protected String getClsName() {
	return StringLookup.lookup("");
    }

}
