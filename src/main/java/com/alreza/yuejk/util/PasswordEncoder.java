/*
 * Encrypts a password by prefixing the current time in seconds and "|", then RSA-encrypting that
 * text with a public key embedded in the code and returning it as Base64. rsaEncrypt builds the
 * key through parsePublicKey, encrypts with PKCS#1 v1.5 padding and encodes without line breaks.
 * Null input or any failure is logged and gives null.
 */
package com.alreza.yuejk.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class PasswordEncoder {
    public static String encryptWithTimestamp(String password) {
        String encryptedPassword = null;
        if (password != null) {
            // For password "abc" the plaintext is the seconds count, "|", then "abc". PKCS#1
            // padding is random, so the same input encrypts differently each time.
            String passwordWithTimestamp = System.currentTimeMillis() / 1000 + "|" + password;
            encryptedPassword = rsaEncrypt(passwordWithTimestamp,
                    "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAn8kNrkAPI34ao9w6ym8N\nvLZLL3lQS5WFRfpinGm5aBxLFT50QIBDpKvsJkv4fX4jg04SWBzSbkl0FMPEOzDc\nZsuhEmLjrZM8Kgh73K1CFyoYprA6r257SqSUVEOcXYp/QXUURcxCIeu+p2+G54UJ\nHAJXqAjFx9XJJFeOCq4xu3bSCDdM8zUDmu0QKtpM9syjy5HCOIurPNHtvBFKtups\nD4aKwNs6+omQbxERL1vAvmLv+GBOjsk/yHWprLh/nGaWuYGvL4pu781fKrEf1Ker\nR8cA0WI0NANjctTfPGAbOBenVc126Wf40oFFhQCMrOopUWH9t5u3yHv/FBc/9MzB\nfQIDAQAB\n-----END PUBLIC KEY-----");
        }
        return encryptedPassword;
    }

    private static String rsaEncrypt(String sourceStr, String publicKeyStr) {
        String encryptedStr = null;
        if (sourceStr != null && !TextUtils.isEmpty(publicKeyStr)) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKeyStr));

                // PKCS#1 v1.5 limits the plaintext to the key's byte length minus 11. A longer
                // input makes doFinal throw, and the method returns null.
                byte[] bytes = cipher.doFinal(sourceStr.getBytes("UTF-8"));
                encryptedStr = Base64.encodeToString(bytes, Base64.NO_WRAP);
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
        }

        return encryptedStr;
    }

    private static PublicKey parsePublicKey(String keyStr) {
        PublicKey publicKey = null;
        if (!TextUtils.isEmpty(keyStr)) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(keyStr.getBytes("UTF-8"))));
                StringBuilder sb = new StringBuilder();
                String readLine;
                while ((readLine = reader.readLine()) != null) {
                    if (readLine.contains("-----BEGIN PUBLIC KEY-----")) {
                        // Only the lines between the BEGIN and END markers are kept, trimmed and
                        // joined into one Base64 string.
                        while ((readLine = reader.readLine()) != null && !readLine.contains("-----END PUBLIC KEY-----")) {
                            sb.append(readLine.trim());
                        }
                        break;
                    }
                }
                reader.close();
                // readLine is non-empty only when the END marker line was reached. A missing BEGIN
                // or END marker leaves it null, and null is returned.
                if (!TextUtils.isEmpty(readLine)) {
                    byte[] decodedKeyBytes = Base64.decode(sb.toString().getBytes(), Base64.DEFAULT);
                    KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                    publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKeyBytes));
                }
            } catch (Throwable e) {
                ErrorLogger.log(e);
            }
        }
        return publicKey;
    }
}
