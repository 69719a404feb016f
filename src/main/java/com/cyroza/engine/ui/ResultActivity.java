/*
 * Screen that shows scan results for the app list read from the local database. onCreate loads
 * resource-driven title arrays and "true"/"false" config strings, wires the buttons and popup
 * menu, then starts a background scan. Child screens report back through onActivityResult. A
 * returned app-detail screen drops an uninstalled app. The risky-app screen sends back a RiskyNum
 * count, and a code 5 result triggers a full rescan. updateTitleView and updateButtonVisibility
 * map the risky list size and riskyNum onto one of three states.
 */
package com.cyroza.engine.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyroza.engine.security.AppDatabase;
import com.cyroza.engine.util.ActivityTracker;
import com.cyroza.engine.widget.MenuPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends Activity {
	/**
	 * Message code sent to the refresh handler after an app-detail screen returns.
	 */
	public final int messageRefresh = 3;
	public final int requestStart = 1;
	/**
	 * Used both as the request code for launched screens and as the result code expected back;
	 * RiskyAppActivity returns 4 with a RiskyNum extra.
	 */
	public final int resultRiskyNum = 4;
	public final int requestAppDetail = 2;
	/**
	 * Counts app-detail screens returned from, whether or not the app was removed.
	 */
	int checkedCount;
	boolean hasTitleBar;
	
	AppDatabase scanner;
	List blackItems;
	PackageManager packageManager;
	ResultAdapter adapter;
	
	Button disposeButton;
	ExpandableListView blackList;
	ProgressBar loadingBar;
	View emptyView;
	LinearLayout scanTitleLayout;
	
	Button scalableBtn1;
	View titleImgLayout;
	View titleLayout;
	View titleIconView;
	View scalableBtn2;
	View scalableBtn3;
	View scalableBtn4;
	TextView titleText;
	boolean showTitleLayout;
	String[] extBtnOneShow;
	String[] extBtnOneListener;
	String[] extViewTitleContent;
	String[] extBtnOneText;
	TypedArray titleBackgrounds;
	TypedArray titleIcons;
	TypedArray btnBackgrounds;
	/**
	 * Risky count reported by the risky-app screen. It is only replaced when the reported value is
	 * not -1.
	 */
	int riskyNum;
	List riskyItems;
	List otherItems;
	MenuPopupWindow popupWindow;
	Runnable refreshTask = new ResultRefreshRunnable(this);
	/**
	 * The handler wraps refreshTask; its pending messages are cleared in onDestroy.
	 */
	Handler handler = new RefreshHandler(refreshTask);
	/**
	 * Set before an app-detail screen is opened, so onActivityResult knows which list entry to
	 * check.
	 */
	com.cyroza.engine.security.AppInfo selectedApp = null;
	
	/**
	 * Looks up a string resource by name. Config flags in this class are stored as the strings
	 * "true" or "false".
	 */
	private String getConfigString(String name){
		return getString(ResourceUtil.getStringId(this, name));
	}
	
	/**
	 * Finishes only on an exact "true"; any other value keeps the screen open.
	 */
	void finishIfConfigured(String conf){
		if(getConfigString(conf).equals("true")){
			finish();
		}
	}

	 /**
	  * Resolves the class by name. It is launched with request code 4 so that a RiskyNum result
	  * comes back to onActivityResult. An unknown class only prints a stack trace and nothing
	  * starts.
	  */
	 final void startActivityByName(String name,String position) {
	        try {
	            Class activity = Class.forName(name);
	            Intent intent = new Intent(this,activity);
	            intent.putExtra("from", position);
	            startActivityForResult(intent, resultRiskyNum);
	        } catch(ClassNotFoundException e) {
	           e.printStackTrace();
	        }
	    }
	 
	/**
	 * Same as startActivityByName, except the class name is read from the string resource named by
	 * key.
	 */
	final void startActivityByKey(String key,String position) {
    	try {
            Class activity = Class.forName(getConfigString(key));
            Intent intent = new Intent(this,activity);
            intent.putExtra("from", position);
            startActivityForResult(intent, resultRiskyNum);
        } catch(ClassNotFoundException e) {
           e.printStackTrace();
        }
	}
	
	public void startScan() {
		// Each call starts a new thread, so two calls run two scans at once.
		new Thread(new ResultScanRunnable(this)).start();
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
	 * Picks index 0, 1 or 2 of the parallel title resource arrays. Index 0 means no risky items
	 * and riskyNum 0; index 1 means an empty list but riskyNum > 0 (e.g. 3); index 2 means the
	 * list has items. The arrays need at least three entries. With an empty list and a negative
	 * riskyNum no branch matches and the title is left as it was.
	 */
	public void updateTitleView(){
		if(showTitleLayout){
			if(riskyItems.size() == 0 && riskyNum == 0){
				titleLayout.setBackgroundResource(titleBackgrounds.getResourceId(0, 0));
				titleIconView.setBackgroundResource(titleIcons.getResourceId(0, 0));
				titleText.setText(extViewTitleContent[0]);
				scalableBtn1.setText(extBtnOneText[0]);
				scalableBtn1.setBackgroundResource(btnBackgrounds.getResourceId(0, 0));
			}else if(riskyItems.size() == 0 && riskyNum > 0){
				titleLayout.setBackgroundResource(titleBackgrounds.getResourceId(1, 0));
				titleIconView.setBackgroundResource(titleIcons.getResourceId(1, 0));
				titleText.setText(extViewTitleContent[1]);
				scalableBtn1.setText(extBtnOneText[1]);
				scalableBtn1.setBackgroundResource(btnBackgrounds.getResourceId(1, 0));
			}else if(riskyItems.size() > 0){
				titleLayout.setBackgroundResource(titleBackgrounds.getResourceId(2, 0));
				titleIconView.setBackgroundResource(titleIcons.getResourceId(2, 0));
				titleText.setText(extViewTitleContent[2]);
				scalableBtn1.setText(extBtnOneText[2]);
				scalableBtn1.setBackgroundResource(btnBackgrounds.getResourceId(2, 0));
			}
		}
	}
	
	/**
	 * Uses the same three states as updateTitleView, but the button is shown only if that state's
	 * extBtnOneShow entry is "true". For example, an empty list with riskyNum 0 and entry 0
	 * "false" falls through to GONE.
	 */
	public void updateButtonVisibility(){
		if(showTitleLayout){
			if(riskyItems.size() == 0 && riskyNum == 0 && extBtnOneShow[0].equals("true")){
				scalableBtn1.setVisibility(View.VISIBLE);
			}else if(riskyItems.size() == 0 && riskyNum > 0 && extBtnOneShow[1].equals("true")){
				scalableBtn1.setVisibility(View.VISIBLE);
			}else if(riskyItems.size() > 0 && extBtnOneShow[2].equals("true")){
				scalableBtn1.setVisibility(View.VISIBLE);
			}else{
				scalableBtn1.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// No adapter means the scan has not produced a list yet, so every returned result is
		// ignored.
		if(adapter == null)
			return;
		
		if(requestCode == requestAppDetail) {
			if(selectedApp == null)
				return;
				
			// The app is removed from the list only if it was uninstalled while the detail screen
			// was open. The dispose button hides once the list is empty.
			if(!com.cyroza.engine.util.PackageUtil.isInstalled(selectedApp.getPackageName(), packageManager)){
				adapter.getItems().remove(selectedApp);
				adapter.notifyDataSetChanged();
				if(adapter.getItems().size() == 0){
					setDisposeVisible(false);
				}
			}
			checkedCount ++;
			handler.sendEmptyMessage(messageRefresh);
		}
		
		// Both codes must be 4. A value of -1 means the risky screen had no list to count, so the
		// current count is kept.
		if(requestCode == resultRiskyNum && resultCode == resultRiskyNum){
			if(data != null && data.getExtras() != null){
				int num = data.getExtras().getInt("RiskyNum");
				if(num != -1){
					riskyNum = num;
					adapter.setRiskyNum(num);
					adapter.notifyDataSetChanged();
				}
			}
		}
		
		// Result 5 is what the white-list screen sets on back. Any white-list change may alter the
		// results, so all state is reset and a new scan is run.
		if(requestCode == 5 && resultCode == 5){
			loadingBar.setVisibility(View.VISIBLE);
			scanTitleLayout.setVisibility(View.GONE);
			setDisposeVisible(false);
			blackList.setEmptyView(null);
			riskyNum = 0;
			riskyItems.clear();
			adapter.setRiskyNum(0);
			adapter.notifyDataSetChanged();
			// The app list is re-read from the database before the rescan starts.
			blackItems = scanner.getAppList();
			startScan();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below.
		setContentView(ResourceUtil.getLayoutId(this, "avl_scan_result"));

		ActivityTracker.track(this, 3);
		
		// These arrays are indexed by the three result states used in updateTitleView and
		// updateButtonVisibility.
		extBtnOneShow = getResources().getStringArray(ResourceUtil.getResourceId(this, "array", "avl_extbtn_one_show"));
		extBtnOneListener = getResources().getStringArray(ResourceUtil.getResourceId(this, "array", "avl_extbtn_one_listener"));
		extViewTitleContent = getResources().getStringArray(ResourceUtil.getResourceId(this, "array", "avl_extview_title_content"));
		extBtnOneText = getResources().getStringArray(ResourceUtil.getResourceId(this, "array", "avl_extbtn_one_text"));
		titleBackgrounds = getResources().obtainTypedArray(ResourceUtil.getResourceId(this, "array", "avl_extview_title_backgroud"));
		titleIcons = getResources().obtainTypedArray(ResourceUtil.getResourceId(this, "array", "avl_extview_title_icon"));
		btnBackgrounds = getResources().obtainTypedArray(ResourceUtil.getResourceId(this, "array", "avl_extbtn_one_backgroud"));
		titleLayout = findViewById(ResourceUtil.getViewId(this, "avl_result_title_layout"));
		titleImgLayout = findViewById(ResourceUtil.getViewId(this, "titlr_img_layout"));
		
		// The database is opened here and closed in onDestroy.
		scanner = new AppDatabase(this);
		blackItems = scanner.getAppList();
		riskyItems = new ArrayList();
		otherItems = new ArrayList();
		packageManager = getPackageManager();
		
		blackList = (ExpandableListView)findViewById(ResourceUtil.getViewId(this, "black_list"));
		disposeButton = (Button)findViewById(ResourceUtil.getViewId(this, "dispose_btn"));	
		
		titleIconView = findViewById(ResourceUtil.getViewId(this, "scan_title_icon"));
		titleText = (TextView)findViewById(ResourceUtil.getViewId(this, "scan_title_content"));
		scalableBtn1 = (Button)findViewById(ResourceUtil.getViewId(this, "scalable_btn1"));
		scalableBtn1.setOnClickListener(new ExtButtonOneListener(this));
		scalableBtn2 = findViewById(ResourceUtil.getViewId(this, "scalable_btn2"));
		scalableBtn2.setOnClickListener(new ExtButtonTwoListener(this));
		
		scalableBtn3 = findViewById(ResourceUtil.getViewId(this, "scalable_btn3"));
		// Only an exact "false" hides the button; any other value leaves it visible.
		if(getString(ResourceUtil.getStringId(this, "avl_extbtn_three_isshow")).equals("false")){
			scalableBtn3.setVisibility(View.GONE);
		}
		scalableBtn3.setOnClickListener(new ExtButtonThreeListener(this));
		
		scalableBtn4 = findViewById(ResourceUtil.getViewId(this, "scalable_btn4"));
		scalableBtn4.setOnClickListener(new ExtButtonFourListener(this));
		
		if(getConfigString("avl_extbtn_four_isshow").equals("false")){
			scalableBtn4.setVisibility(View.GONE);
		}else{
			scalableBtn4.setVisibility(View.VISIBLE);
		}
		
		View titleImage = findViewById(ResourceUtil.getViewId(this, "titlr_img"));
		titleImage.setOnClickListener(new BackListener(this));
		loadingBar = (ProgressBar)findViewById(ResourceUtil.getViewId(this, "loading"));
		
		// Chooses between two empty-state views. The second is used only when the flag is exactly
		// "false".
		if(!getConfigString("avl_extemptylayout_isshow").equals("false")){
			emptyView = findViewById(ResourceUtil.getViewId(this, "avl_w_empty"));
		}else{
			emptyView = findViewById(ResourceUtil.getViewId(this, "avl_w_empty1"));
		}
		
		scanTitleLayout = (LinearLayout)findViewById(ResourceUtil.getViewId(this, "scan_title"));
		
		if(getConfigString("avl_exttitlelayout_isshow").equals("false")){
			showTitleLayout = false;
		}else{
			showTitleLayout = true;
		}
		
		String actionBarShow = getConfigString("avl_actionbar_isshow");
		
		// 0x00FFFFFF has zero alpha, so the background becomes fully transparent when both the
		// title layout and the action bar are enabled.
		if(showTitleLayout && actionBarShow.equals("true")){
		    titleImgLayout.setBackgroundColor(0x00FFFFFF);
		}
		
		// Hidden at start, as it is again on a rescan.
		scanTitleLayout.setVisibility(View.GONE);
		Button moreButton = (Button)findViewById(ResourceUtil.getViewId(this, "titlr_btn"));
		
        popupWindow = new MenuPopupWindow(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFirstItemText(getConfigString("avl_scan_white"));
        popupWindow.setFirstItemListener(new WhiteListMenuListener(this));
        popupWindow.setSecondItemVisible(true);
        popupWindow.setSecondItemText(getConfigString("avl_upgrade"));
        popupWindow.setSecondItemListener(new ResultUpgradeMenuListener(this));
        
        moreButton.setOnClickListener(new MoreListener(popupWindow));
		disposeButton.setOnClickListener(new ResultDisposeListener(this));
		// The dispose button starts hidden. The scan is started last, after every view field has
		// been assigned.
		setDisposeVisible(false);
		startScan();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database and drops queued messages so the refresh task does not run after the
		// screen is gone.
		scanner.close();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
}
