/*
 * Launcher that carries an ad id, a title and three styling ints to NDsActivity through Intent
 * extras. The setters only store values and nothing is sent until show builds the Intent, so they
 * must be called before show. show puts the view type first and then calls putArgs, which
 * subclasses extend to add further extras.
 */
package com.android.nds.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.android.nds.NDsActivity;
import com.android.nds.StringLookup;

public class DtShopView {
    /**
     * NDsActivity reads its extras with these same constants, so both sides agree on the keys.
     */
    public static final String KEY_TITLEBG = StringLookup.lookup("");
    public static final String KEY_CLOSEBTVISIBLE = StringLookup.lookup("");
    public static final String KEY_TITLETEXTCOLOR = StringLookup.lookup("");
    public static final String KEY_ADID = StringLookup.lookup("");
    public static final String KEY_TITLE = StringLookup.lookup("");
    public static final String KEY_DATA = StringLookup.lookup("");
    protected String adId;
    protected String title;
    protected Context mContext;
    /**
     * Each stays 0 if its setter is never called, and is then sent as 0.
     */
    protected int titleBg, closeBtVisible, titleTextColor;

    /**
     * 
     * 
     * @param context
     * @param adId
     * @param title
     */
    public DtShopView(Context context, String adId, String title) {
	// Keeps only the application context; a null context throws NullPointerException here.
	mContext = context.getApplicationContext();
	this.adId = adId;
	this.title = title;
    }

    protected void putArgs(Intent it) {
	it.putExtra(KEY_ADID, adId);
	it.putExtra(KEY_TITLE, title);
	it.putExtra(KEY_TITLEBG, titleBg);
	it.putExtra(KEY_CLOSEBTVISIBLE, closeBtVisible);
	it.putExtra(KEY_TITLETEXTCOLOR, titleTextColor);
    }

    /**
     * 导航栏返回按钮的显示隐藏
     * 
     * @param visible
     */
    public void setCloseBtVisible(int visible) {
	this.closeBtVisible = visible;
    }

    /**
     * 导航栏背景颜色
     * 
     * @param bgColor
     */
    public void setTitleBg(int bgColor) {
	this.titleBg = bgColor;
    }

    /**
     * 导航栏标题字体颜色
     * 
     * @param textColor
     */
    public void setTitleTextColor(int textColor) {
	this.titleTextColor = textColor;
    }

    /**
     * 打开商店view
     */
    public void show() {
	show(false);
    }

    /**
     * 打开商店view
     * 
     * @param waitingNetwork
     *            未使用
     */
    public void show(boolean waitingNetwork) {
	try {
	    Intent it = new Intent();
	    it.setClass(mContext, NDsActivity.class);
	    it.putExtra(StringLookup.lookup(""), 2);
	    // Needed because mContext is the application context, not an activity, and starting an
	    // activity from it requires a new task.
	    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    putArgs(it);
	    mContext.startActivity(it);
	} catch (ActivityNotFoundException e) {
	    e.printStackTrace();
	}
    }

}
