/*
 * Screen listing risky apps read from the local database. A background thread loads the list into
 * an adapter. Returning from a dispose screen removes an app that was uninstalled, and a code 5
 * result from the white list triggers a reload. On back, the screen returns the current risky
 * count to its caller under result code 4.
 */
package com.cyroza.engine.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyroza.engine.security.AppDatabase;
import com.cyroza.engine.widget.MenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class RiskyAppActivity extends Activity {

	boolean hasTitleBar;
	PackageManager packageManager;
	RiskyAppAdapter adapter;
	ProgressBar loadingBar;
	ListView listView;
	Button disposeButton;
	
	AppDatabase scanner;
	List riskyItems;
	List ignoredItems;
	List checkedItems;
	int checkedCount;
	

	Button titleMoreBtn;
	ImageView titleBackImage;
	MenuPopupWindow popupWindow;
	Handler handler;
	/**
	 * Field initializers run before the constructor body, so refreshTask is already set when the
	 * handler is built.
	 */
	Runnable refreshTask = new RiskyRefreshRunnable(this);

	
	final int resultSelectApp = 1;
	/**
	 * Request code for dispose screens, matched in onActivityResult.
	 */
	final int resultDispose = 3;
	/**
	 * Sent as a message to the handler after a dispose screen returns.
	 */
	final int requestStart = 2;
	/**
	 * Result code that ResultActivity expects together with the RiskyNum extra.
	 */
	final int resultRiskyNum = 4;
	
	
	com.cyroza.engine.security.AppInfo selectedApp = null;
	
	public RiskyAppActivity(){
		handler = new RefreshHandler(refreshTask);
	}

	/**
	 * Must run after setContentView; disposeButton has to be assigned before setDisposeVisible is
	 * called at the end.
	 */
	public void initViews(){
		
		//异常、风险
		TextView titleText = (TextView)findViewById(ResourceUtil.getViewId(this, "titlr_txt"));
		// Passes a resource id, so TextView loads the string itself.
		titleText.setText(ResourceUtil.getStringId(this, "avl_riskyapp"));
		
		titleBackImage = (ImageView)findViewById(ResourceUtil.getViewId(this, "titlr_img"));
		titleBackImage.setBackgroundResource(ResourceUtil.getDrawableId(this, "avl_btn_back"));
		
		titleMoreBtn = (Button)findViewById(ResourceUtil.getViewId(this, "titlr_btn"));
		titleMoreBtn.setVisibility(View.VISIBLE);
		titleMoreBtn.setBackgroundResource(ResourceUtil.getDrawableId(this, "avl_btn_more"));
		
		disposeButton = (Button)findViewById(ResourceUtil.getViewId(this, "dispose_btn"));
		listView = (ListView)findViewById(ResourceUtil.getViewId(this, "risky_list"));
		loadingBar = (ProgressBar)findViewById(ResourceUtil.getViewId(this, "loading"));
		setDisposeVisible(false);	
				
	}
	
	public void setSelectedApp(com.cyroza.engine.security.AppInfo selectedApp) {
		this.selectedApp = selectedApp;
	}

	public void setDisposeVisible(boolean visible) {
		if(visible == false){
			disposeButton.setVisibility(View.GONE);
		}else{
			disposeButton.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Requires popupWindow and the views from initViews to exist, which is why onCreate calls it
	 * only after both are created.
	 */
	public void bindListeners(){
		titleBackImage.setOnClickListener(new BackListener(this));
		titleMoreBtn.setOnClickListener(new MoreListener(popupWindow));
		disposeButton.setOnClickListener(new RiskyDisposeListener(this));
		popupWindow.setFirstItemListener(new WhiteListMenuListener(this));
	}
	
	public void loadRiskyApps() {

		new Thread(new RiskyLoadRunnable(this)).start();
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Until the load thread provides an adapter, every returned result is ignored.
		if(adapter == null)
			return;
		
		if(requestCode == resultDispose) {

			if(selectedApp == null)
				return;
				
			// The app is removed only if it is no longer installed; the check runs whenever a
			// dispose screen returns.
			if(!com.cyroza.engine.util.PackageUtil.isInstalled(selectedApp.getPackageName(), packageManager)){
				adapter.getItems().remove(selectedApp);
				adapter.notifyDataSetChanged();
				if(adapter.getItems().size() == 0){
					setDisposeVisible(false);
				}
			}
			checkedCount ++;
			handler.sendEmptyMessage(requestStart);
		}
		
		// After a white-list change, the list is emptied and the adapter dropped. Later results
		// are then ignored until the reload sets a new adapter.
		if(requestCode == 5 && resultCode == 5){
			setDisposeVisible(false);
			loadingBar.setVisibility(View.VISIBLE);
			listView.setEmptyView(null);
			riskyItems.clear();
			adapter.notifyDataSetChanged();
			adapter = null;
			riskyItems = scanner.getAppList();
			loadRiskyApps();
			return ;
		}
	}
	
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		setContentView(ResourceUtil.getLayoutId(this, "avl_riskyapp_result"));
		scanner = new AppDatabase(this);
		riskyItems = scanner.getAppList();
		ignoredItems = new ArrayList();
		checkedItems = new ArrayList();
		// initViews runs before the popup is created, and bindListeners after, as bindListeners
		// needs both.
		initViews();
		packageManager = getPackageManager();
		popupWindow = new MenuPopupWindow(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		popupWindow.setFirstItemText(getString(ResourceUtil.getStringId(this, "avl_scan_white")));
		popupWindow.setSecondItemVisible(false);
		bindListeners();
		loadRiskyApps();
	}
	
	public static boolean sRunning = false;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		scanner.close();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back press is handled. The count is -1 when there is no adapter or no
		// list, and ResultActivity ignores that value.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			Intent data = new Intent();
			int count = -1;
			if(adapter != null){
				List appList = adapter.getRiskyItems();
				if(appList != null){
					count = appList.size();
				}
			}
			data.putExtra("RiskyNum", count);
			setResult(resultRiskyNum, data);
			finish();
		}
		// The default back handling still runs after finish().
		return super.onKeyDown(keyCode, event);
	}

}
