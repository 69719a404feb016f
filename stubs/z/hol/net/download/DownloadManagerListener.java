package z.hol.net.download;

/**
 * Stand-in for the download library: told on the main thread when a download is added, moves on
 * or changes state.
 */
public interface DownloadManagerListener {

    void onTaskChanged(long taskId, int state);
}
