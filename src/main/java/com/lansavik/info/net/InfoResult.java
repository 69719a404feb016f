/*
 * Wraps a value map and renders its entries for display. Raw "yes" and "no" are replaced with the
 * supplied wording, and missing or empty values with an unknown text. Empty wording falls back to
 * English defaults.
 */
package com.lansavik.info.net;

import android.text.TextUtils;

import java.util.HashMap;

public class InfoResult {
    public HashMap values;
    public String yesText;
    public String noText;
    public String unknownText;

    public InfoResult(HashMap values, String yesText, String noText, String unknownText) {
        this.values = values;
        if(TextUtils.isEmpty(yesText)) {
            this.yesText = "yes";
        }else {
            this.yesText = yesText;
        }
        
        if(TextUtils.isEmpty(noText)) {
            this.noText = "no";
        }else {
            this.noText = noText;
        }
        
        if(TextUtils.isEmpty(unknownText)) {
            this.unknownText = "unknown";
        }else {
            this.unknownText = unknownText;
        }
    }
    
    public Object getDisplayValue(Object key) {
        Object value = values.get(key);
        if(value == null) {
            return unknownText;
        }else if(TextUtils.isEmpty(String.valueOf(value))) {
            return unknownText;
        }else if("yes".equals(value)) {
            return yesText;
        }else if("no".equals(value)) {
            return noText;
        }else {
            return value;
        }
    }
    
    public Object getRawValue(Object key) {
        return values.get(key);
    }
    
    /**
     * Unlike getDisplayValue, only CharSequence values count as empty here. A non-string whose
     * toString is "" shows as unknownText yet gives false.
     */
    public boolean isEmpty(Object key) {
        Object value = values.get(key);
        if(value == null) {
            return true;
        }else if(value instanceof CharSequence) {
            return TextUtils.isEmpty((CharSequence) value);
        }else {
            return false;
        }
    }
}
