/*
 * Decodes Base64 with Android's DEFAULT flags; malformed input throws IllegalArgumentException.
 */
package com.elnetro.app.util.codec;

import android.util.Base64;

public class Base64Decoder {

    public byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
