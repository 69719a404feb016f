/*
 * Whether a view loads asynchronously or synchronously.
 */
package com.android.nds.view;

public enum LoadType {
    ASYNCHRONOUS, SYNCHRONOUS
}
