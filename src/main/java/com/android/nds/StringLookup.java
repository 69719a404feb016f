/*
 * Identity lookup: every string passed in comes back unchanged, so callers get their own argument.
 */
package com.android.nds;

/**
 * The SDK's hidden strings: they stay hidden, so a lookup gives back its argument.
 */
public class StringLookup {

    public static String lookup(String s) {
	return s;
    }

}
