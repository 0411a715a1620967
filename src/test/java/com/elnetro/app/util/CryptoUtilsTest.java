/*
 * Checks password encryption. A password encrypted with the key fetched from the server must
 * differ from the plain text, Base64-decode to upper-case hex and decrypt back. A password saved
 * through UserSession must be stored altered under penc and read back unchanged.
 */
package com.elnetro.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.elnetro.app.AppTestBase;
import com.elnetro.app.net.NetUtils;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.account.bean.SecretKey;
import com.lib.json.JsonUtil;

import org.junit.Test;

public class CryptoUtilsTest extends AppTestBase {

	@Test
	public void passwordEncodingIsBase64OfUpperHexAndDecryptsWithTheServersKey() throws Exception {
		// the key as RequestTask gets it: from the server at act106
		String key = JsonUtil.toBean(NetUtils.getString(new RequestParams().url + "act106", "utf-8"), SecretKey.class).Result.Key;
		String encoded = CryptoUtils.encrypt("密码pass123", key, "utf-8");
		assertNotEquals("密码pass123", encoded);
		String hex = new String(Base64.decode(encoded, Base64.DEFAULT), "utf-8");
		// A multiple of 32 hex characters is a whole number of 16-byte blocks. The 13 UTF-8 bytes
		// of 密码pass123 (6 for 密码, 7 for pass123) would fill one such block.
		assertTrue(hex, hex.matches("[0-9A-F]+") && hex.length() % 32 == 0);
		assertEquals("密码pass123", CryptoUtils.decrypt(encoded, key, "utf-8"));

		// the stored password (penc, default key) that the silent re-login sends
		UserSession.savePassword("密码pass123");
		assertNotEquals("密码pass123", PinPreferences.getPinPreferences().getString("penc", null));
		assertEquals("密码pass123", UserSession.getPassword());
	}
}
