package com.valberen.koufueat.utils;

/**
 * Holds the RSA private key that RsaAesDecryptor uses. The key is not part of the sources.
 */
public class RandomString {

    private static final String privateKey = "";

    private final char[] buf;

    public RandomString(int length) {
        buf = new char[length];
    }

    public static String getPrivateKey() {
        return privateKey;
    }
}
