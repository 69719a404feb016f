package com.market.app.model;

import z.hol.model.AppInfo;

/**
 * Stand-in for the market library's downloadable app: an app with what the market tells of it.
 */
public class DownloadTask extends AppInfo {

    private final int minSdkVersion;
    private final String description;
    private final String iconUrl;
    private int sourceId;
    private int category;

    public DownloadTask(long appId, String name, String packageName, String downloadUrl, int minSdkVersion,
            String description, String iconUrl) {
        super(appId, name, packageName, downloadUrl);
        this.minSdkVersion = minSdkVersion;
        this.description = description;
        this.iconUrl = iconUrl;
    }

    public int getMinSdkVersion() {
        return minSdkVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Where the download was started from, for the market's statistics. */
    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
