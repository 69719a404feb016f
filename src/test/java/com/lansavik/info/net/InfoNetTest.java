package com.lansavik.info.net;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoNetTest {

    @Test
    public void decryptsTheHexThatDesWithTheKeyProduced() throws Exception {
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("6f6e6532".getBytes())));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal("<info model=\"x\"/>".getBytes())) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("<info model=\"x\"/>", new DesDecryptor("6f6e6532").decrypt(hex.toString()));
    }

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
        assertEquals("unknown", result.getDisplayValue("gps"));
        assertEquals("unknown", result.getDisplayValue("wifi"));
        assertEquals("MT6589", result.getDisplayValue("cpu"));
    }
}
