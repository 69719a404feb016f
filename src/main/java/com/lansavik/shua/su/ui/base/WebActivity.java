package com.lansavik.shua.su.ui.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a web page under its title; a full-screen page has no action bar.
 */
public class WebActivity extends BackTitleActivity {
	private WebView webView;

	public static void loadWeb(Context context, String url, String title, boolean fullScreen) {
		context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url)
				.putExtra("title", title).putExtra("fullScreen", fullScreen));
	}

	public static void launchBrowser(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	protected void initContentView() {
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		setTitle(intent.getStringExtra("title"));
		if (intent.getBooleanExtra("fullScreen", false)) {
			getSupportActionBar().hide();
		}
		webView.loadUrl(intent.getStringExtra("url"));
	}
}
