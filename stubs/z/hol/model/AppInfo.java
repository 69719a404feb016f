package z.hol.model;

/**
 * Stand-in for the download library's app model: an app that can be downloaded.
 */
public class AppInfo {

    private long appId;
    private String name;
    private String packageName;
    private String downloadUrl;

    public AppInfo(long appId, String name, String packageName, String downloadUrl) {
        this.appId = appId;
        this.name = name;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
    }

    public long getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
