/*
 * Shows HTML advert markup held by the application in a WebView with JavaScript enabled. One
 * button closes the screen; the other closes it and also broadcasts an exit action. The first
 * touch on the web view is reported to the tracker once per activity instance.
 */
package com.lansavik.shua.su.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lansavik.shua.su.R;
import com.lansavik.shua.su.service.MyApplication;
import com.lansavik.shua.su.utils.stats.Tracker;

import z.hol.inject.ViewInjector;
import z.hol.inject.annotation.ViewInject;

public class KdfxAdActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	@ViewInject(id = R.id.web_view) private WebView webView;
    @ViewInject(id = R.id.exit_app) private Button exitButton;
    @ViewInject(id = R.id.close_ad) private Button closeButton;
	/**
	 * Set on the first touch of the web view, so later touches are not tracked again.
	 */
	private boolean clickRecorded = false;

	private void setListeners() {
		closeButton.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		webView.setOnTouchListener(this);
	}

	private void loadAdContent() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		// The base URL and history URL are null; the page is built only from the HTML string
		// stored in the application.
		webView.loadDataWithBaseURL(null, MyApplication.getInstance().getAdHtml(),
				"text/html", "UTF-8", null);
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			finish();
		} else if (v == exitButton) {
			// Exit finishes this screen and sends the exit action to any receivers registered for
			// it.
			finish();
			sendBroadcast(new Intent("com.lansavik.kdfx.exit"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_dlg_without_titlebar);
        ViewInjector.inject(this, this);
		setListeners();
		loadAdContent();
		@SuppressWarnings("unused")
		final WebView webView = new WebView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!clickRecorded) {
			if (v == webView) {
				clickRecorded = true;
				Tracker.getInstance(this).trackAdClick();
			}
		}
		// Returning false leaves the touch unconsumed, so the WebView still scrolls and handles
		// links.
		return false;
	}
}
