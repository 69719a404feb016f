package com.lansavik.update.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lansavik.update.model.UpdateInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the update library: asks the update server (the system property "update.server",
 * e.g. http://127.0.0.1:8091; see stubs/servers/FileServer) for the newest version, reports one
 * newer than the installed app and downloads its file (a URL relative to the server) on request.
 */
public class UpdateManager {

    private final Context context;
    private final String appId;
    private final String channel;
    private UpdateListener listener;
    private boolean silent;
    private String deviceId = "";
    private int checkMode;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UpdateManager(Context context, String appId, String channel) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.channel = channel;
    }

    public static UpdateManager create(Context context, String appId, String channel, String appName) {
        return new UpdateManager(context, appId, channel);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /** A silent manager reports no "no update" and no failed check. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCheckMode(int checkMode) {
        this.checkMode = checkMode;
    }

    public void check() {
        if (listener != null) {
            listener.onCheckStart();
        }
        new Thread("update-check") {
            @Override
            public void run() {
                UpdateInfo info = null;
                boolean failed = false;
                try {
                    String query = "/update.json?app=" + URLEncoder.encode(appId, "utf-8") + "&channel="
                            + URLEncoder.encode(channel, "utf-8") + "&device=" + URLEncoder.encode(String.valueOf(deviceId), "utf-8")
                            + "&mode=" + checkMode;
                    JSONObject json = new JSONObject(new String(read(server() + query), "utf-8"));
                    int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    if (json.getInt("versionCode") > installed) {
                        info = new UpdateInfo(json.getInt("versionCode"), json.optString("description"),
                                json.getString("url"));
                    }
                } catch (Exception e) {
                    failed = true;
                }
                report(info, failed);
            }
        }.start();
    }

    private void report(final UpdateInfo info, final boolean failed) {
        handler.post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (info != null) {
                    listener.onNewVersionFound(info);
                } else if (!silent) {
                    if (failed) {
                        listener.onCheckFailed();
                    } else {
                        listener.onNoUpdate();
                    }
                }
                listener.onCheckFinish();
            }
        });
    }

    /** Downloads the version's file into the app's files; the listener hears how it went. */
    public void download(final UpdateInfo info) {
        if (listener != null) {
            listener.onDownloadStart();
        }
        new Thread("update-download") {
            @Override
            public void run() {
                boolean done;
                try {
                    FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "update.apk"));
                    out.write(read(new URL(new URL(server() + "/"), info.getUrl()).toString()));
                    out.close();
                    done = true;
                } catch (Exception e) {
                    done = false;
                }
                final boolean finished = done;
                handler.post(new Runnable() {
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (finished) {
                            listener.onDownloadFinished(info);
                        } else {
                            listener.onDownloadFailed();
                        }
                    }
                });
            }
        }.start();
    }

    private static String server() {
        String server = System.getProperty("update.server");
        if (server == null) {
            throw new IllegalStateException("no update server is set");
        }
        return server;
    }

    private static byte[] read(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
