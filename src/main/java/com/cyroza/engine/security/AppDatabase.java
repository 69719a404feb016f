/*
 * SQLite store of risky apps and of a white list of package names. The first open fills the risky
 * table from a string-array resource whose entries are pipe-separated package, name and reason.
 * Both tables key on the package, so a package appears at most once in each. Every read goes
 * through one query helper that maps each row to an AppInfo.
 */
package com.cyroza.engine.security;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyroza.engine.ui.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/** The risky-app entries (from the avl_risky_apps array: package|name|reason) and the white list. */
public class AppDatabase extends SQLiteOpenHelper {
	final Context context;

	public AppDatabase(Context context) {
		// Schema version 1 with no cursor factory; onUpgrade is empty, so raising the version
		// leaves the tables as they are.
		super(context, "avl_apps.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE risky (pkg TEXT PRIMARY KEY, name TEXT, description TEXT)");
		db.execSQL("CREATE TABLE white (pkg TEXT PRIMARY KEY)");
		for (String entry : context.getResources().getStringArray(ResourceUtil.getResourceId(context, "array", "avl_risky_apps"))) {
			// Example: an entry "a.b|App|Reason" splits into pkg a.b, name App and description
			// Reason.
			db.execSQL("INSERT INTO risky VALUES (?, ?, ?)", entry.split("\\|"));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List getAppList() {
		return query("SELECT pkg, name, description FROM risky");
	}

	/** White-listed apps, named by package until a label is loaded. */
	public List getWhiteList() {
		// Selecting pkg twice puts the package into both the AppInfo package and its name, and the
		// NULL description makes toString show just the package.
		return query("SELECT pkg, pkg, NULL FROM white");
	}

	public void removeFromWhiteList(String packageName) {
		getWritableDatabase().delete("white", "pkg = ?", new String[] {packageName});
	}

	List query(String sql) {
		List list = new ArrayList();
		// The cursor is closed once read, but the helper keeps its database connection open.
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			list.add(new AppInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		return list;
	}
}
