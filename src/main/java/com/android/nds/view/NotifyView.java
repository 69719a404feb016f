/*
 * Wrapper for a notification-bar ad built by ViewFactory from getClsName. Each method passes the
 * call on to that instance and does nothing when creation returned null.
 */
package com.android.nds.view;

import android.app.Notification;
import android.content.Context;

import com.android.it.INView;
import com.android.it.IShowListener;
import com.android.nds.StringLookup;
import com.android.nds.g.ViewFactory;

/**
 * 用于推送广告通知栏
 */
public class NotifyView {
    private INView view;
    private Notification notification;

    /**
     * 
     * @param context
     * @param adId
     *            广告id
     */
    public NotifyView(Context context, String adId) {
	Class<?>[] parsClass = { Context.class, String.class };
	Object[] parsObject = { context, adId };
	view = (INView) ViewFactory.getInstance().createView(parsClass, parsObject, getClsName());
    }

    protected String getClsName() {
	return StringLookup.lookup("");
    }

    public Notification getNotification() {
	// Creates the Notification on the first call and returns the same object afterwards; this
	// class never hands it to the inner view.
	return notification != null ? notification : (notification = new Notification());
    }

    /**
     * 
     * @param showNt
     *            是否展现通知栏
     */
    public void isShowNotification(boolean showNt) {
	// The null check lets callers use the wrapper even when the factory returned no instance.
	if (view != null) {
	    view.isShowNotification(showNt);
	}
    }

    public void load() {
	if (view != null) {
	    view.load();
	}
    }

    public void setShowListener(IShowListener showListener) {
	if (view != null) {
	    view.setShowListener(showListener);
	}
    }

}
