/*
 * Demo screen that wires buttons to the SDK's ad formats: a control panel with a banner, a
 * floating view at the top, interstitial and full-screen ScreenViews, and an ad launcher. onCreate
 * sets the layout, registers a broadcast receiver, starts the SDK through Starter.main and builds
 * each ad object before any click can reach onClick. onDestroy ends the whole process unless the
 * activity is only being recreated.
 */
package com.android.nds.ldk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.android.nds.StringLookup;
import com.android.nds.ldk.j.AdLauncher;
import com.android.nds.ldk.m.ControlPanel;
import com.android.nds.ldk.m.FloatView;
import com.android.nds.ldk.m.ScreenType;
import com.android.nds.ldk.m.ScreenView;
import com.lansavik.fb.R;

public class MainActivity extends Activity implements View.OnClickListener
{
    // 通知广告id
    public static final String NOTIFICATION_AD_ID = "";
    // 插屏广告id
    public static final String INSERT_AD_ID = "";
    // 广告条Id
    public static final String BANNER_AD_ID = "";
    // 全屏广告id
    public static final String FULL_AD_ID = "";
    // 商店页面广告id
    public static String SHOP_VIEW_AD_ID = "";

    /**
     * The handler and the receiver both get this activity when they are constructed.
     */
    private Handler uiHandler = new MessageHandler(this);
    private BroadcastReceiver screenReceiver = new ScreenReceiver(this);
    private ControlPanel controlPanel;
    private ScreenView screenView;
    private Context context;
    private FloatView floatView;
    private ScreenView fullScreenView;

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
	// Every case uses an object built in onCreate; the ad launcher is given the application
	// context.
	switch (v.getId())
	{
	case R.id.show_control_panel:// 显示控制面板
	    controlPanel.setVisible(true);
	    break;
	case R.id.show_float:// 显示顶部Hover
	    floatView.show();
	    break;
	case R.id.hide_float:// 顶部Hover隐藏
	    floatView.hide();
	    break;
	case R.id.show_full_screen:// 显示全屏广告
	    fullScreenView.show();
	    break;
	case R.id.show_insert_screen:// 显示插屏广告
	    screenView.show();
	    break;
	case R.id.ad_launcher:
	    new AdLauncher().launch(this.getApplicationContext());
	    break;

	}

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.setContentView(R.layout.nds_activity_main);
	// The receiver is registered on the application context, so its registration is tied to the
	// application rather than to this activity.
	this.getApplicationContext().registerReceiver(screenReceiver, new IntentFilter(StringLookup.lookup("")));
	Starter.main(this.getApplicationContext(), "");
	// context must be set before the ad objects below are created, since each one takes it as its
	// first constructor argument.
	context = MainActivity.this;
	
	
	
	fullScreenView = new ScreenView(context, FULL_AD_ID, ScreenType.FULLSCREEN);
	findViewById(R.id.show_control_panel).setOnClickListener(this);
	findViewById(R.id.show_float).setOnClickListener(this);
	findViewById(R.id.hide_float).setOnClickListener(this);
	findViewById(R.id.show_insert_screen).setOnClickListener(this);
	findViewById(R.id.show_full_screen).setOnClickListener(this);
	findViewById(R.id.ad_launcher).setOnClickListener(this);
	

	controlPanel = new ControlPanel(context, BANNER_AD_ID);// 控制面板
	floatView = new FloatView(context, NOTIFICATION_AD_ID, Gravity.TOP);// 顶部Hover广告
	screenView = new ScreenView(context, INSERT_AD_ID, ScreenType.INSERTSCREEN);// 插屏广告
    }

    @Override
    protected void onDestroy() {
	// isChangingConfigurations is true during rotation and similar recreation, so System.exit runs
	// only when the activity is really finishing.
	if (!isChangingConfigurations())
	    System.exit(0);
	super.onDestroy();
    }
}
