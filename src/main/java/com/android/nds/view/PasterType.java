/*
 * Three size choices: small, middle and big.
 */
package com.android.nds.view;

public enum PasterType {
    PASTER_TYPE_SMALL, PASTER_TYPE_MIDDLE, PASTER_TYPE_BIG
}
