package z.hol.net.download.file;

import z.hol.model.AppInfo;
import z.hol.net.download.DownloadRecord;

/**
 * Stand-in for the download library: the download of an app's file, with its progress.
 */
public class DownloadEntry extends DownloadRecord {

    final AppInfo appItem;
    String savePath;
    int state;
    long done;
    long total;

    DownloadEntry(long id, AppInfo appItem) {
        this.id = id;
        this.appItem = appItem;
    }

    public AppInfo getAppItem() {
        return appItem;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getDone() {
        return done;
    }

    public long getTotal() {
        return total;
    }
}
