/*
 * Uploads a hardware lookup result on a background thread. The map must have the shape
 * HardwareQuery.query returns. Its "result" and "hardinfo" attribute maps are merged, tagged with
 * a product id and passed to RequestSigner. The signed text is then posted as the UserData of a
 * "hardware" log request. Missing parts end the upload silently.
 */
package com.lansavik.info.net;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;

import com.lansavik.product.ProductIdProvider;
import com.lansavik.general.GeneralConfig;
import com.lansavik.general.helper.DebugLog;
import z.hol.codec.RequestSigner;
import z.hol.net.http.HttpClient;
import z.hol.net.http.HttpResponse;

/**
 * 上传硬件信息
 */
public class InfoUploader {

    private HashMap info;
    private Thread thread;
    private Context context;
    /**
     * Static, so each new uploader replaces the key for all instances.
     */
    private static String appKey = "";

    public InfoUploader(Context context, HashMap info) {
        this.info = info;
        // Keeps only the application context, so the worker thread does not hold the caller's
        // context.
        this.context = context.getApplicationContext();
        appKey = GeneralConfig.appKey;
    }

    /**
     * 开启一个线程，上传信息
     */
    public synchronized void start() {
        // Because this check is synchronized, repeated calls run at most one upload per uploader
        // at a time; a finished thread is replaced by a new one.
        if (thread == null || thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread("tutu") {
                @Override
                public void run() {
                    uploadInfo();
                }
            };
            thread.start();
        }
    }

    private void uploadInfo() {
        if (info == null || info.isEmpty()) {
            return;
        } 
        
        HashMap result = (HashMap) info.get("result");
        HashMap hardinfo = (HashMap) info.get("hardinfo");
        if (result == null || hardinfo == null) {
            return;
        }
        
        // hardinfo entries overwrite result entries with the same key because they are added
        // second; the capacity is twice the combined size.
        HashMap<String, String> map = new HashMap<>((result.size() + hardinfo.size()) * 2);
        map.putAll(result);
        map.putAll(hardinfo);
        
        String product = getProductId();
        // productid is always present, and empty when no id is available.
        map.put("productid", product == null ? "" : product);

        String sign = RequestSigner.getInstance().sign(map);
        if (!TextUtils.isEmpty(sign)) {
            submit(sign);
        }
    }

    private String getProductId() {
        return ProductIdProvider.getInstance().getProductId();
    }

    private boolean submit(String data) {
        HttpClient cl = new HttpClient();
        List<NameValuePair> pair = HttpClient.toParams(
                new String[]{"LogType", "SubType", "UserData"}, new String[]{"hardware", "1", data});

        HttpResponse res = cl.request(0, appKey, pair, true);
        if (null != res) {
            if (DebugLog.isEnabled()) {
                DebugLog.getInstance().debug("tutu " + res.getStatusCode());
            }
        } else {
            if (DebugLog.isEnabled()) {
                DebugLog.getInstance().debug("tutu no response");
            }
        }
        // Only HTTP 200 counts as success; a null response or any other status gives false.
        if (res != null && res.getStatusCode() == HttpStatus.SC_OK) {
            return true;
        }
        return false;
    }
}
