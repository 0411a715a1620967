/*
 * Encrypts and decrypts strings with AES under a 16-character key. Encryption runs plaintext bytes
 * in the given charset through AES, turns the cipher bytes into uppercase hex, takes that hex
 * text's bytes and Base64-encodes them. Decryption reverses each step in the opposite order, so
 * both sides must use the same key and charset. The one-argument overloads use the class key and
 * GBK.
 */
package com.elnetro.app.util;

import android.text.TextUtils;

import com.elnetro.app.util.codec.Base64Decoder;
import com.elnetro.app.util.codec.Base64Encoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Used by the one-argument encrypt and decrypt. It must stay exactly 16 characters or every
     * call through those overloads fails the length check.
     */
    private static String defaultKey = "YOUR_AES_KEY_16B";

    //密钥默认加解密
    public static String encrypt(String sSrc) {
        return encrypt(sSrc, defaultKey, "GBK");
    }

    /**
     * 加密
     * @param sSrc 待加密字符串
     * @param sKey 密钥
     */
    public static String encrypt(String sSrc, String sKey, String charset) {
        // A null or empty input returns null before any key check.
        if(TextUtils.isEmpty(sSrc)){
            return null;
        }
        try {
            // These IllegalArgumentExceptions are not among the caught types, so a bad key escapes
            // to the caller instead of returning null.
            if (sKey == null) {
                throw new IllegalArgumentException("Argument sKey is null.");
            }
            // 判断Key是否为16位
            if (sKey.length() != 16) {
                throw new IllegalArgumentException("Argument sKey'length is not 16.");
            }
            // Sixteen ASCII characters give a 16-byte, 128-bit AES key.
            byte[] raw = sKey.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(charset));

            String pre = toHex(encrypted);
            byte[] pre_byte = pre.getBytes(charset);
            Base64Encoder encoder = new Base64Encoder();
            return encoder.encode(pre_byte);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each byte becomes exactly two uppercase hex characters. Example: byte -1 masks to 255,
     * giving "ff" and then "FF"; byte 10 gives "a", which is padded to "0a" and uppercased to
     * "0A".
     */
    public static String toHex(byte buf[]) {
        StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String temp = Integer.toHexString(buf[i] & 0xff);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            strbuf.append(temp.toUpperCase());
        }
        return strbuf.toString();
    }

    /**
     * Swallows every exception, including the key checks, so any failure returns null.
     */
    public static String decrypt(String str){
        String decrypt = null;
        try {
            decrypt = decrypt(str, defaultKey, "GBK");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypt;
    }

    /**
     * 解密
     * @param str 待解密字符串
     */
    public static String decrypt(String str, String key, String charset) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key checks throw with the bare messages "499" and "498" rather than a description.
        if (key == null) {
            throw new IllegalArgumentException("499");
        }
        // 判断Key是否为16位
        if (key.length() != 16) {
            throw new IllegalArgumentException("498");
        }
        byte[] raw = key.getBytes("ASCII");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        Base64Decoder decoder = new Base64Decoder();
        byte[] encrypted1 = decoder.decode(str);// 先用base64解密
        // The Base64 output is read back as hex text in the same charset, then converted to raw
        // cipher bytes for AES.
        byte[] encrypted2 = cipher.doFinal(hexToBytes(new String(encrypted1, charset)));
        return new String(encrypted2, charset);
    }

    /**
     * Reads characters in pairs. Example: "0AFF" gives 0*16+10=10 and 15*16+15=255, which is
     * stored as byte -1. With an odd length the last character is dropped, and an empty string
     * returns null.
     */
    public static byte[] hexToBytes(String data) {
        if (data.length() < 1) {
            return null;
        }
        byte[] result = new byte[data.length() / 2];
        for (int i = 0; i < (data.length() / 2); i++) {
            int high = Integer.parseInt(data.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(data.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }
}
