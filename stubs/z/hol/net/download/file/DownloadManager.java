package z.hol.net.download.file;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lansavik.modules.download.DownloadService;

import z.hol.model.AppInfo;
import z.hol.net.download.DownloadManagerListener;
import z.hol.net.download.DownloadRecord;

/**
 * Stand-in for the download library's manager: downloads each added app's file over HTTP on a
 * worker thread, keeps its records in a database across restarts and tells its listeners, on the
 * main thread, of every change.
 */
public class DownloadManager implements DownloadService {

    public static final int STATE_WAITING = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_ERROR = -1;

    private static DownloadManager instance;

    private final Context context;
    private final SQLiteDatabase db;
    private final Map<Long, DownloadEntry> entries = new LinkedHashMap<Long, DownloadEntry>();
    private final List<DownloadManagerListener> listeners = new CopyOnWriteArrayList<DownloadManagerListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new DownloadManager(app);
        }
        return instance;
    }

    private DownloadManager(Context context) {
        this.context = context;
        db = new SQLiteOpenHelper(context, "downloads.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE tasks (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_id INTEGER,"
                        + " name TEXT, package TEXT, url TEXT, path TEXT, state INTEGER, done INTEGER, total INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT _id, app_id, name, package, url, path, state, done, total FROM tasks", null);
        while (c.moveToNext()) {
            DownloadEntry entry = new DownloadEntry(c.getLong(0),
                    new AppInfo(c.getLong(1), c.getString(2), c.getString(3), c.getString(4)));
            entry.savePath = c.getString(5);
            entry.state = c.getInt(6);
            entry.done = c.getLong(7);
            entry.total = c.getLong(8);
            entries.put(entry.getId(), entry);
        }
        c.close();
        // Downloads cut off by the last exit start again.
        for (DownloadEntry entry : entries.values()) {
            if (entry.state == STATE_WAITING || entry.state == STATE_RUNNING) {
                start(entry);
            }
        }
    }

    /** Adds the app's download and starts it; returns its task id. */
    public long addTask(AppInfo app) {
        ContentValues values = new ContentValues();
        values.put("app_id", app.getAppId());
        values.put("name", app.getName());
        values.put("package", app.getPackageName());
        values.put("url", app.getDownloadUrl());
        DownloadEntry entry = new DownloadEntry(db.insert("tasks", null, values), app);
        File dir = new File(context.getFilesDir(), "downloads");
        dir.mkdirs();
        entry.savePath = new File(dir, entry.getId() + ".apk").getPath();
        entries.put(entry.getId(), entry);
        start(entry);
        return entry.getId();
    }

    /** Downloads the task's file again. */
    public void restartTask(long taskId) {
        start(entries.get(taskId));
    }

    /** Forgets the task and deletes its file. */
    public void removeTask(long taskId) {
        DownloadEntry entry = entries.remove(taskId);
        new File(entry.savePath).delete();
        db.delete("tasks", "_id = ?", new String[] {String.valueOf(taskId)});
        for (DownloadManagerListener listener : listeners) {
            listener.onTaskChanged(taskId, 0);
        }
    }

    public DownloadRecord getTask(long taskId) {
        return entries.get(taskId);
    }

    public List<DownloadRecord> getTasks() {
        return new ArrayList<DownloadRecord>(entries.values());
    }

    /** The task's state, or 0 for an unknown task. */
    public int getTaskState(long taskId) {
        DownloadEntry entry = entries.get(taskId);
        return entry == null ? 0 : entry.state;
    }

    public void addListener(DownloadManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DownloadManagerListener listener) {
        listeners.remove(listener);
    }

    private void start(final DownloadEntry entry) {
        update(entry, STATE_WAITING, 0, 0);
        new Thread("download-" + entry.getId()) {
            @Override
            public void run() {
                long done = 0;
                long total = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(entry.appItem.getDownloadUrl()).openConnection();
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(entry.savePath);
                    byte[] buffer = new byte[16 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        post(entry, STATE_RUNNING, done, total);
                    }
                    out.close();
                    in.close();
                    post(entry, STATE_FINISHED, done, done);
                } catch (Exception e) {
                    post(entry, STATE_ERROR, done, total);
                }
            }
        }.start();
    }

    private void post(final DownloadEntry entry, final int state, final long done, final long total) {
        mainHandler.post(new Runnable() {
            public void run() {
                update(entry, state, done, total);
            }
        });
    }

    private void update(DownloadEntry entry, int state, long done, long total) {
        entry.state = state;
        entry.done = done;
        entry.total = total;
        ContentValues values = new ContentValues();
        values.put("path", entry.savePath);
        values.put("state", state);
        values.put("done", done);
        values.put("total", total);
        db.update("tasks", values, "_id = ?", new String[] {String.valueOf(entry.getId())});
        for (DownloadManagerListener listener : listeners) {
            listener.onTaskChanged(entry.getId(), state);
        }
    }
}
