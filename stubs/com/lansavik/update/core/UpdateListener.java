package com.lansavik.update.core;

import com.lansavik.update.model.UpdateInfo;

/**
 * Stand-in for the update library: told, on the main thread, how a check and a download go.
 */
public interface UpdateListener {

    void onCancel();

    void onDownloadFinished(UpdateInfo info);

    /** True when the listener shows the new version itself. */
    boolean onNewVersionFound(UpdateInfo info);

    void onCheckStart();

    void onCheckFinish();

    void onNoUpdate();

    void onCheckFailed();

    void onDownloadStart();

    void onDownloadFailed();
}
