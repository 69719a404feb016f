package com.app.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.market.app.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app-management library: the apps installed on the phone, as the market's tasks.
 */
public class AppManager {

    private final Context context;

    private AppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppManager getInstance(Context context) {
        return new AppManager(context);
    }

    /** The installed apps that are not part of the system. */
    public List<DownloadTask> getInstalledApps() {
        PackageManager pm = context.getPackageManager();
        List<DownloadTask> apps = new ArrayList<DownloadTask>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String label = info.applicationInfo == null ? info.packageName
                        : String.valueOf(pm.getApplicationLabel(info.applicationInfo));
                apps.add(new DownloadTask(0, label, info.packageName, null, 0, info.versionName, null));
            }
        }
        return apps;
    }
}
