/*
 * Turns a hex string into bytes, decrypts them with DES under a key built from a string's bytes,
 * and returns the plaintext as a string in the platform charset.
 */
package com.lansavik.info.net;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesDecryptor {
    private byte[] key;

    public DesDecryptor(String keyStr) {
        this.key = keyStr.getBytes();
    }

    private byte[] decryptBytes(byte[] src) throws Exception {
        SecureRandom sr = new SecureRandom();
        // DESKeySpec uses the first 8 key bytes and throws if there are fewer, so the key string
        // needs at least 8 bytes.
        DESKeySpec dks = new DESKeySpec(this.key);

        SecretKeyFactory keyFactory = SecretKeyFactory
                .getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key, sr);

        return cipher.doFinal(src);
    }

    private byte[] hexToBytes(String src) {
        int l = src.length();
        byte[] ret = new byte[l / 2];

        char[] s = src.toCharArray();
        int i, v;
        for (i = 0; i < l; i += 2) {
            // Digits '0'-'9' map directly, and lowercase 'a'-'f' need the extra -39: 'a' minus '0'
            // is 49, which becomes 10. So "3f" gives 3*16+15 = 63.
            v = s[i] - '0';
            if (v > 9)
                v = v - 39;
            v *= 16;
            int v2 = s[i + 1] - '0';
            if (v2 > 9)
                v2 = v2 - 39;

            ret[i / 2] = (byte) (v + v2);
        }
        return ret;
    }

    public String decrypt(String str) throws Exception
    {
        byte[] src = hexToBytes(str);
        byte[] buffer = decryptBytes(src);
        return new String(buffer);
    }
}
