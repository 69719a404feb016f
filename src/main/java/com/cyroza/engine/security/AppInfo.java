/*
 * Value type for one app: equality and hash use only the package name, so a freshly labelled app
 * matches its database entry in contains and indexOf.
 */
package com.cyroza.engine.security;

/** An app the engine lists: equal by package name, shown as its name and reason. */
public class AppInfo {
	final String packageName;
	final String name;
	final String description;

	public AppInfo(String packageName, String name, String description) {
		this.packageName = packageName;
		this.name = name;
		this.description = description;
	}

	public String getPackageName() {
		return packageName;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AppInfo && ((AppInfo) o).packageName.equals(packageName);
	}

	@Override
	public int hashCode() {
		return packageName.hashCode();
	}

	@Override
	public String toString() {
		return description == null ? name : name + "\n" + description;
	}
}
