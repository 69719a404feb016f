/*
 * One check that compares a uid with the platform's system uid.
 */
package com.lansavik.shua.check;

import android.os.Process;

public class RootStatusChecker {

	/**
	 * Root state can be trusted only for the system uid, which is also the stored fallback.
	 */
	public static boolean isSupported(int uid) {
		return uid == Process.SYSTEM_UID;
	}
}
