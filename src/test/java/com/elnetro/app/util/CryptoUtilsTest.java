package com.elnetro.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

	@Test
	public void passwordEncodingIsBase64OfUpperHexAndDecryptsWithTheSameKey() throws Exception {
		String key = "0123456789abcdef";
		String encoded = CryptoUtils.encrypt("密码pass123", key, "utf-8");
		assertNotEquals("密码pass123", encoded);
		String hex = new String(Base64.decode(encoded, Base64.DEFAULT), "utf-8");
		assertTrue(hex, hex.matches("[0-9A-F]+") && hex.length() % 32 == 0);
		assertEquals("密码pass123", CryptoUtils.decrypt(encoded, key, "utf-8"));
	}
}
