/*
 * Computes the MD5 digest of a byte array as lowercase hex, 32 characters long; null input or any
 * failure yields an empty string.
 */
package com.alreza.yuejk.util;

import java.security.MessageDigest;

public final class HashUtil {
    public static String md5Hex(byte[] b) {
        String digest = "";
        if (b != null) {
            try {
                MessageDigest digestInst = MessageDigest.getInstance("MD5");
                digestInst.reset();
                digestInst.update(b);
                byte[] bytes = digestInst.digest();
                StringBuilder sb = new StringBuilder();
                if (bytes != null) {
                    for (byte aByte : bytes) {
                        String hex = Integer.toHexString(0xFF & aByte);
                        // toHexString drops leading zeros, so byte 0x0A gives "a" and padding
                        // makes it "0a"; masking turns byte -1 into 255, "ff".
                        if (hex.length() == 1) {
                            sb.append("0");
                        }
                        sb.append(hex);
                    }
                }
                digest = sb.toString();
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
        }
        return digest;
    }
}
