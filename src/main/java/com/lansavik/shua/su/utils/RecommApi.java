/*
 * Downloads a JSON array named after the list and turns each object into an AppEntry wrapping a
 * DownloadTask. Relative url and icon paths are resolved against the server's base URL.
 */
package com.lansavik.shua.su.utils;

import com.lansavik.shua.su.model.AppEntry;
import com.market.app.model.DownloadTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a recommendation list from the recommendation server, which the system property
 * "recomm.server" names (http://host:port). Call it off the main thread.
 */
public class RecommApi {

	/**
	 * The list's apps in the server's order; their file and icon URLs are made absolute.
	 */
	public static List<AppEntry> load(String list) throws Exception {
		// The trailing slash makes any path in the property act as a directory, so a list named
		// top resolves to that path plus /top.json. If the property is unset, the string starts
		// with "null" and the URL constructor throws MalformedURLException.
		URL base = new URL(System.getProperty("recomm.server") + "/");
		InputStream in = new URL(base, list + ".json").openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		// The whole body is buffered before it is decoded as UTF-8, so a multi-byte character
		// split across two 8192-byte reads still decodes intact.
		JSONArray items = new JSONArray(out.toString("utf-8"));
		List<AppEntry> entries = new ArrayList<AppEntry>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			// appId, name, packageName, url and icon are required and throw JSONException when
			// missing. minSdk defaults to 0, and description and title default to empty text. An
			// absolute url or icon is kept as it is.
			entries.add(new AppEntry(new DownloadTask(item.getLong("appId"), item.getString("name"),
					item.getString("packageName"), new URL(base, item.getString("url")).toString(),
					item.optInt("minSdk"), item.optString("description"),
					new URL(base, item.getString("icon")).toString()), item.optString("title")));
		}
		return entries;
	}
}
