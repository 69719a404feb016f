package com.android.it;

/**
 * Listens for an ad being shown.
 */
public interface IShowListener {
}
