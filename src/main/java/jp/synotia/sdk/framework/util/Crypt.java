package jp.synotia.sdk.framework.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 暗号化、複合化クラス
 * 
 */
public class Crypt {

	private String transformation = null;
	private String algorithm = null;
	private Cipher cipher = null;
	/**
	 * Holds the IV the cipher reported after the last encrypt. decrypt falls back to it, and later
	 * encrypts reuse its length for fresh random IVs.
	 */
	private byte iv[] = null;

	/**
	 * Instances come only from create, so transformation, algorithm and cipher are always set.
	 */
	private Crypt() {
		/* 処理なし */
	}

	private void checkTransformation() {
		if (transformation == null) {
			throw new NullPointerException("transformation is null");
		}
	}

	/**
	 * 
	 * オブジェクトの新しいインスタンスを生成
	 * 
	 * @return オブジェクトの新しいインスタンス
	 * @throws NoSuchPaddingException
	 * @throws NoSuchAlgorithmException
	 */
	public static Crypt create() throws NoSuchAlgorithmException,
			NoSuchPaddingException {
		// This mode uses no IV. getIV returns null, so this.iv stays null after encrypt.
		return create("AES/ECB/PKCS5Padding");
	}

	/**
	 * 
	 * オブジェクトの新しいインスタンスを生成
	 * 
	 * @param transformation
	 *            例“DES/CBC/PKCS5”のような変換指定文字列
	 * @return オブジェクトの新しいインスタンス
	 * @throws NoSuchPaddingException
	 * @throws NoSuchAlgorithmException
	 */
	public static Crypt create(String transformation)
			throws NoSuchPaddingException, NoSuchAlgorithmException {
		Crypt crypt = new Crypt();
		// The key algorithm is the text before the first '/'. For example, "AES/CBC/PKCS5Padding"
		// gives "AES", and a bare "AES" is used as is.
		int index = transformation.indexOf('/');
		if (index < 0) {
			crypt.algorithm = transformation;
		} else {
			crypt.algorithm = transformation.substring(0, index);
		}
		crypt.transformation = transformation;
		// One Cipher per instance is re-initialised on every encrypt and decrypt call. One Crypt
		// must not be used from several threads at once.
		crypt.cipher = Cipher.getInstance(transformation);
		return crypt;
	}

	/**
	 * 指定されたデ－タからの秘密鍵アルゴリズムに基づくメッセージ認証コ－ドの作成
	 * 
	 * @param algorithm
	 *            アルゴリズム “HmacSHA256”など
	 * @param data
	 *            処理を行うデ－タ
	 * @param key
	 *            秘密鍵
	 * @return a new byte array containing the result
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] createMac(String algorithm, byte[] data, byte[] key)
			throws NoSuchAlgorithmException, InvalidKeyException {
		if (data == null || key == null) {
			throw new NullPointerException("data or key is null");
		}
		// A null or empty algorithm falls back to HmacSHA256.
		if (algorithm == null || algorithm.isEmpty()) {
			algorithm = "HmacSHA256";
		}
		SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
		Mac mac = Mac.getInstance(algorithm);
		mac.init(secretKey);
		// The result length is the MAC length, for example 32 bytes for HmacSHA256.
		return mac.doFinal(data);
	}

	/**
	 * ランダムなバイト配列の生成
	 * 
	 * @param size
	 *            バイト数
	 * 
	 * @return ランダムデータ
	 */
	public static byte[] createRandomBytes(int size) {
		// A size of 0 returns an empty array; negative sizes are rejected.
		if (size < 0) {
			throw new IllegalArgumentException("size is negative");
		}

		byte[] bytes = new byte[size];

		SecureRandom random = new SecureRandom();
		random.nextBytes(bytes);

		return bytes;
	}

	/**
	 * 指定されたデ－タから HMAC(Keyed Hashing for Message Authentication)を作成する
	 * 
	 * @param message
	 *            HMAC化に処理を行うデ－タ
	 * @param signingKey
	 *            秘密鍵
	 * @return HMAC値
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeyException
	 */
	public static byte[] hmacSha256(byte[] message, byte[] signingKey)
			throws NoSuchAlgorithmException, InvalidKeyException {
		return createMac("HmacSHA256", message, signingKey);
	}

	/**
	 * デ－タの復号化
	 * 
	 * @param data
	 *            処理を行うデ－タ
	 * @param key
	 *            秘密鍵
	 * @return a new byte array containing the result
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public byte[] decrypt(byte[] data, byte[] key)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException {
		return decrypt(data, null, key);
	}

	/**
	 * デ－タの復号化
	 * 
	 * @param data
	 *            処理を行うデ－タ
	 * @param iv
	 * @param key
	 *            秘密鍵
	 * @return a new byte array containing the result
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public byte[] decrypt(byte[] data, byte[] iv, byte[] key)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException {
		if (data == null || key == null) {
			throw new NullPointerException("data or key is null");
		}
		checkTransformation();

		// Without an explicit IV, this uses the IV recorded by the last encrypt on this instance.
		// Decrypting right after encrypting with the two-argument overloads therefore needs no IV
		// argument.
		if (iv == null) {
			iv = this.iv;
		}
		IvParameterSpec ivSpec = null;
		if (iv != null) {
			ivSpec = new IvParameterSpec(iv);
		}
		SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
		// With no IV available, init runs without parameters. Modes that require an IV fail here.
		if (ivSpec != null) {
			cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
		} else {
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
		}
		return cipher.doFinal(data);
	}

	/**
	 * デ－タの暗号化
	 * 
	 * @param data
	 *            処理を行うデ－タ
	 * @param key
	 *            暗号化に使用する鍵
	 * @return 暗号化された値
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public byte[] encrypt(byte[] data, byte[] key)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException {
		return encrypt(data, null, key);
	}

	/**
	 * デ－タの暗号化
	 * 
	 * @param data
	 *            処理を行うデ－タ
	 * @param iv
	 * @param key
	 *            暗号化に使用する鍵
	 * @return 暗号化された値
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 */
	public byte[] encrypt(byte[] data, byte[] iv, byte[] key)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			BadPaddingException, IllegalBlockSizeException {
		if (data == null || key == null) {
			throw new NullPointerException("data or key is null");
		}
		checkTransformation();

		// Once an IV has been recorded, each encrypt without an explicit IV gets a new random IV
		// of the same length, for example 16 bytes for AES/CBC. On the first such call ivSpec
		// stays null and the provider picks the IV during init.
		if (iv == null && this.iv != null) {
			iv = createRandomBytes(this.iv.length);
		}
		IvParameterSpec ivSpec = null;
		if (iv != null) {
			ivSpec = new IvParameterSpec(iv);
		}
		SecretKeySpec secretKey = new SecretKeySpec(key, algorithm);
		if (ivSpec != null) {
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
		} else {
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
		}
		// Records the IV actually used, whether it was passed in, random or provider-chosen. The
		// caller must read it with getIv before the next call and keep it with the ciphertext.
		this.iv = cipher.getIV();
		return cipher.doFinal(data);
	}

	/**
	 * アルゴリズムパラメータスペック(例: IV parameters)を返す。
	 * 
	 * @return {@code byte} 配列の新しいバッファを返す
	 */
	public byte[] getIv() {
		// Reflects the most recent init, including a decrypt, so read it right after encrypt.
		return cipher.getIV();
	}
}
