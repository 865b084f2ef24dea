/*
 * Checks Crypt's AES and HMAC helpers. create() with no transformation round-trips a 9-byte text
 * through a single 16-byte block. A CBC instance keeps the IV of its last encryption, which getIv
 * returns and decrypt reuses when no IV is passed. A CBC encrypt without an IV draws a fresh
 * random one each time. The MAC helpers are compared with fixed hex digests.
 */
package jp.synotia.sdk.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class CryptTest {

	private static final byte[] KEY = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);

	@Test
	public void aesRoundTripsInEcbAndCbcWithTheKeptIv() throws Exception {
		byte[] plain = "chronicle".getBytes(StandardCharsets.UTF_8);
		Crypt ecb = Crypt.create();
		byte[] sealed = ecb.encrypt(plain, KEY);
		// The 9 bytes of "chronicle" fill exactly one 16-byte AES block once padded.
		assertEquals(16, sealed.length);
		assertArrayEquals(plain, ecb.decrypt(sealed, KEY));

		Crypt cbc = Crypt.create("AES/CBC/PKCS5Padding");
		byte[] iv = Crypt.createRandomBytes(16);
		byte[] withIv = cbc.encrypt(plain, iv, KEY);
		assertArrayEquals(iv, cbc.getIv());
		// The IV of the last encryption is used when none is given.
		assertArrayEquals(plain, cbc.decrypt(withIv, KEY));
		// A second instance with another random IV gives different ciphertext for the same text
		// and key, which shows the IV takes part.
		assertFalse(Arrays.equals(withIv, Crypt.create("AES/CBC/PKCS5Padding")
				.encrypt(plain, Crypt.createRandomBytes(16), KEY)));
	}

	@Test
	public void cbcWithoutAnIvTakesAFreshIvForEachEncryption() throws Exception {
		byte[] plain = "chronicle".getBytes(StandardCharsets.UTF_8);
		Crypt cbc = Crypt.create("AES/CBC/PKCS5Padding");
		byte[] first = cbc.encrypt(plain, KEY);
		byte[] firstIv = cbc.getIv();
		byte[] second = cbc.encrypt(plain, KEY);
		byte[] secondIv = cbc.getIv();
		assertFalse(Arrays.equals(firstIv, secondIv));
		assertFalse(Arrays.equals(first, second));
		// The first ciphertext needs its IV passed explicitly, because the instance now holds the
		// IV of the second encryption.
		assertArrayEquals(plain, cbc.decrypt(first, firstIv, KEY));
		assertArrayEquals(plain, cbc.decrypt(second, KEY));
	}

	@Test
	public void hmacMatchesTheKnownDigestAndDefaultsToSha256() throws Exception {
		byte[] key = "key".getBytes(StandardCharsets.US_ASCII);
		byte[] data = "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII);
		String expected = "f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8";
		assertEquals(expected, hex(Crypt.hmacSha256(data, key)));
		// An empty algorithm name falls back to HmacSHA256 and so gives the same digest as
		// hmacSha256.
		assertEquals(expected, hex(Crypt.createMac("", data, key)));
		assertEquals("de7c9b85b8b78aa6bc8a7a36f70a90701c9db4d9", hex(Crypt.createMac("HmacSHA1", data, key)));
	}

	private static String hex(byte[] bytes) {
		StringBuilder b = new StringBuilder();
		for (byte x : bytes) {
			// %02x prints each signed byte as two lowercase hex digits; for example, (byte) -9 is
			// printed as "f7".
			b.append(String.format("%02x", x));
		}
		return b.toString();
	}
}
