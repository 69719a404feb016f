/*
 * Hosts one of three screens that ViewFactory builds by reflection, chosen by extras in the
 * launching Intent: a shop view, a score view or a web view. onCreate first calls haveRequireArgs,
 * which fills the viewType, fullScreen, adId, title and data fields that the init methods later
 * read, so it must run before them. Each init method asks ViewFactory for an instance from a class
 * name and constructor signature, sets its view as the content and shows it. When the factory
 * returns null, the activity finishes. onDestroy passes destruction on to the score or shop view,
 * whichever was created.
 */
package com.android.nds;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.it.IScoreView;
import com.android.it.IShopView;
import com.android.it.IWebView;
import com.android.nds.g.ViewFactory;
import com.android.nds.view.DtShopView;

/**
 * 主要用于加载商店view、积分墙view。
 */
public class NDsActivity extends Activity {

    private IScoreView scoreView;
    private IShopView shopView;
    /**
     * viewType selects the screen (2 shop, 3 score, 4 web) and fullScreen is 1 to request full
     * screen; both become -1 when their extra is absent.
     */
    private int viewType, fullScreen;
    private String adId, title, data;
    private IWebView webView;

    /**
     * 加载webview
     */
    private void loadWebView() {
	// The class and value arrays must match position by position, because ViewFactory uses them as
	// the constructor signature and its arguments; data may be null when the extra was not sent.
	Class<?>[] parsClass = { Context.class, String.class };
	Object[] parsObject = { this, data };
	webView = (IWebView) ViewFactory.getInstance().createView(parsClass, parsObject, getWebViewClsName());
	if (webView != null) {
	    View webViewView = webView.getView();
	    if (webViewView != null) {
		setContentView(webViewView);
		webView.show();
	    }
	} else {
	    finish();
	}
    }

    /**
     * Returns the launching Intent's extras; the init methods call it only after haveRequireArgs
     * has confirmed the extras are non-null.
     */
    protected Bundle getArgs() {
	return getIntent().getExtras();
    }

    /**
     * Class names for ViewFactory come from StringLookup rather than from literals, as do the
     * three getters below.
     */
    protected String getScoreClsName() {
	return StringLookup.lookup("");
    }

    protected String getShopClsName() {
	return StringLookup.lookup("");
    }

    protected String getWebViewClsName() {
	return StringLookup.lookup("");
    }

    /**
     * Returns true only when extras exist, the view type is present and both adId and title are
     * non-null; data and fullScreen are optional. For example, extras with type 2, an ad id and a
     * title pass, while a missing title returns false and onCreate finishes.
     */
    protected boolean haveRequireArgs() {
	if (getIntent() != null && getIntent().getExtras() != null) {
	    Bundle args = getIntent().getExtras();
	    final String keyViewType = StringLookup.lookup("");
	    final String keyIsScreen = StringLookup.lookup("");
	    // -1 marks an absent int extra so it can be told apart from the real type values.
	    viewType = args.getInt(keyViewType, -1);
	    fullScreen = args.getInt(keyIsScreen, -1);
	    adId = args.getString(DtShopView.KEY_ADID);
	    title = args.getString(DtShopView.KEY_TITLE);
	    data = args.getString(DtShopView.KEY_DATA);
	    if (viewType == -1 || adId == null || title == null) {
		return false;
	    }
	    return true;
	}
	return false;
    }

    protected void initScore() {
	Class<?>[] parsClass = { Context.class, String.class, String.class };
	Object[] parsObject = { this, adId, title };
	scoreView = (IScoreView) ViewFactory.getInstance().createView(parsClass, parsObject, getScoreClsName());
	if (scoreView != null) {
	    // The styling ints are read with getInt, which yields 0 for any key the caller did not
	    // put.
	    scoreView.setCloseBtVisible(getArgs().getInt(DtShopView.KEY_CLOSEBTVISIBLE));
	    scoreView.setTitleBg(getArgs().getInt(DtShopView.KEY_TITLEBG));
	    scoreView.setTitleTextColor(getArgs().getInt(DtShopView.KEY_TITLETEXTCOLOR));
	    View scoreViewView = scoreView.getView();
	    if (scoreViewView != null) {
		setContentView(scoreViewView);
		scoreView.show();
	    }
	} else {
	    finish();
	}
    }

    protected void initShop() {
	Class<?>[] parsClass = { Context.class, String.class, String.class };
	Object[] parsObject = { this, adId, title };
	shopView = (IShopView) ViewFactory.getInstance().createView(parsClass, parsObject, getShopClsName());
	if (shopView != null) {
	    shopView.setCloseBtVisible(getArgs().getInt(DtShopView.KEY_CLOSEBTVISIBLE));
	    shopView.setTitleBg(getArgs().getInt(DtShopView.KEY_TITLEBG));
	    shopView.setTitleTextColor(getArgs().getInt(DtShopView.KEY_TITLETEXTCOLOR));
	    View shopViewView = shopView.getView();
	    if (shopViewView != null) {
		setContentView(shopViewView);
		shopView.show();
	    } else {
		finish();
	    }
	} else {
	    finish();
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	if (haveRequireArgs()) {

	    // Window flags and requestWindowFeature must be applied before any setContentView call,
	    // which is why they come before the init methods.
	    if (fullScreen == 1) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

	    // DtShopView.show puts 2 and DtScoreView adds 3 as Intent extras; any other value creates
	    // no view.
	    if (viewType == 2) {
		initShop();
	    } else if (viewType == 3) {
		initScore();
	    } else if (viewType == 4) {
		loadWebView();
	    }

	} else {
	    finish();
	}
    }

    @Override
    protected void onDestroy() {
	// Only one of the two views is destroyed; the shop view is checked only when no score view
	// exists.
	if (scoreView != null) {
	    scoreView.onDestroy();
	} else if (shopView != null) {
	    shopView.onDestroy();
	}
	super.onDestroy();
    }

}
