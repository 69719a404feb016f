package com.lansavik.modules.download;

import z.hol.net.download.DownloadManagerListener;

/**
 * Stand-in for the download module's service interface, as the app looks it up by name.
 */
public interface DownloadService {

    void addListener(DownloadManagerListener listener);
}
