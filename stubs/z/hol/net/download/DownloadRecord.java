package z.hol.net.download;

/**
 * Stand-in for the download library: one download, known by its id.
 */
public class DownloadRecord {

    protected long id;

    public long getId() {
        return id;
    }
}
