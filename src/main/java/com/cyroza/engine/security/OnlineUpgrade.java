/*
 * Fetches a pipe-separated text list over the network and inserts its well-formed lines into the
 * risky table, counting only the rows that actually go in.
 */
package com.cyroza.engine.security;

import android.content.Context;
import android.database.sqlite.SQLiteStatement;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Adds the risky-app entries of the upgrade server, which the system property "upgrade.server"
 * names (http://host:port), to the database. Call it off the main thread.
 */
public class OnlineUpgrade {
	/** Returns how many new entries the upgrade brought: 0 when nothing is new or the server can't be read. */
	public static int upgrade(Context context) {
		AppDatabase database = new AppDatabase(context);
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					new URL(System.getProperty("upgrade.server") + "/avl_risky_apps.txt").openStream(), "utf-8"));
			// INSERT OR IGNORE skips packages already present, and executeInsert returns -1 for
			// them, so they are not counted.
			SQLiteStatement insert = database.getWritableDatabase().compileStatement("INSERT OR IGNORE INTO risky VALUES (?, ?, ?)");
			int added = 0;
			for (String line; (line = in.readLine()) != null; ) {
				String[] entry = line.split("\\|");
				// Lines with other than three fields are skipped.
				if (entry.length == 3) {
					insert.bindAllArgsAsStrings(entry);
					if (insert.executeInsert() != -1) {
						added++;
					}
				}
			}
			in.close();
			return added;
		} catch (Exception e) {
			return 0;
		} finally {
			database.close();
		}
	}
}
