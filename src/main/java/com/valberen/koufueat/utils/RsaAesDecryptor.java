/*
 * Two-stage decryption. An RSA private key taken from RandomString decrypts a Base64 key string,
 * and the resulting text becomes the AES key. That key decrypts a Base64 ciphertext in CBC mode
 * with a fixed IV. decrypt chains the two stages and turns failures into an empty string or null.
 */
package com.valberen.koufueat.utils;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RsaAesDecryptor {

    /**
     * Sixteen bytes, matching the AES block size that CBC requires for its IV. The same IV is used
     * for every call.
     */
    private static final byte[] iv = "1234567898765432".getBytes();

    static {
        new RandomString(16);
    }

    /**
     * An RSA failure is caught here and yields "". An AES failure is caught inside decryptAes,
     * which returns null, and decrypt passes that null on.
     */
    public static String decrypt(String blob, String key) {
        String rsaKey;
        try {
            rsaKey = decryptRsa(key);
            return decryptAes(blob, rsaKey);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decryptAes(String encryptedText, String passphrase) {
        try {
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            // The passphrase's bytes in the platform charset must number 16, 24 or 32, or init
            // throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(passphrase.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivspec);
            byte[] original = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));

            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptRsa(String encrypted) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedBytes = Base64.decode(encrypted.getBytes(), Base64.DEFAULT);

        PrivateKey privateKey = loadPrivateKey(RandomString.getPrivateKey());

        // PKCS1 padding needs input exactly as long as the RSA key in bytes, and the output is at
        // most that length minus 11 bytes.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return new String(decryptedBytes);
    }

    /**
     * Expects Base64 of a PKCS#8 DER private key; any other encoding makes generatePrivate throw
     * InvalidKeySpecException.
     */
    private static PrivateKey loadPrivateKey(String key64)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // First, Base64 decode the key.
        byte[] clear = Base64.decode(key64, Base64.DEFAULT);

        // Generate private key
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(clear);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        PrivateKey priv = fact.generatePrivate(keySpec);
        return priv;

    }
}
