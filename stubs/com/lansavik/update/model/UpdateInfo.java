package com.lansavik.update.model;

/**
 * Stand-in for the update library: a version the update server offers.
 */
public class UpdateInfo {

    final int versionCode;
    final String description;
    final String url;

    public UpdateInfo(int versionCode, String description, String url) {
        this.versionCode = versionCode;
        this.description = description;
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
