/*
 * Pins down how InfoResult.getDisplayValue maps raw values. "yes" becomes the given label, here
 * "Supported", and "no" and other values pass through unchanged. An empty or missing value reads
 * "unknown".
 */
package com.lansavik.info.net;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoNetTest {

    @Test
    public void displayValueFollowsTheYesNoAndUnknownRules() {
        HashMap values = new HashMap();
        values.put("root", "yes");
        values.put("nfc", "no");
        values.put("gps", "");
        values.put("cpu", "MT6589");
        InfoResult result = new InfoResult(values, "Supported", "", null);

        assertEquals("Supported", result.getDisplayValue("root"));
        assertEquals("no", result.getDisplayValue("nfc"));
        // The empty gps value and the absent wifi key both give "unknown".
        assertEquals("unknown", result.getDisplayValue("gps"));
        assertEquals("unknown", result.getDisplayValue("wifi"));
        assertEquals("MT6589", result.getDisplayValue("cpu"));
    }
}
