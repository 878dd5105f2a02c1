/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, turning ciphertext into
 * uppercase hex text and back. Both directions build the key from the key string's bytes and use
 * the same fixed eight-byte IV, so a value decrypts only with the key used to encrypt it. A null
 * value returns null, and any failure is printed and returns null.
 */
package com.norvivel.core.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {

	// DES加密/解密算法名称：
	public static final String transformation = "DES/CBC/PKCS5Padding";

	public static String encrypt(String key, String value) {
		String result = value;
		if (value == null) {
			result = null;
		} else {
			// iv数据：
			byte[] iv = "12345678".getBytes();

			SecretKey secretKey;
			try {
				// DESKeySpec reads the first eight bytes of the key, so a key encoding to fewer
				// than eight bytes throws and the method returns null.
				DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
				// 创建密钥：
				secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
				// 加密对象
				Cipher cipher = Cipher.getInstance(transformation);

				cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
				byte[] val = cipher.doFinal(value.getBytes());

				result = toHexString(val);
			} catch (Exception e) {
				e.printStackTrace();
				result = null;
			}
		}

		return result;
	}

	public static String decrypt(String key, String value) {
		String result = value;
		if (value == null) {
			result = null;
		} else {
			// iv数据：
			byte[] iv = "12345678".getBytes();

			SecretKey secretKey;
			try {
				DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
				secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
				Cipher cipher = Cipher.getInstance(transformation);

				cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
				// The hex text is turned back into cipher bytes first; odd-length or non-hex input
				// throws and yields null.
				byte[] val = cipher.doFinal(hexStringToBytes(value.getBytes()));

				result = new String(val);
			} catch (Exception ex) {
				ex.printStackTrace();
				result = null;
			}
		}

		return result;
	}

	private static String toHexString(byte[] res) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; res != null && i < res.length; i++) {
			// Masking with 0xff maps negative bytes to 0–255, e.g. -1 becomes "ff", and single
			// digits get a leading zero so every byte is exactly two characters.
			String hv = Integer.toHexString(res[i] & 0xff);
			if (hv.length() == 1)
				sb.append('0');
			sb.append(hv);
		}
		return sb.toString().toUpperCase();
	}

	private static byte[] hexStringToBytes(byte[] srcBty) {
		// Each output byte comes from two hex characters, so an odd length cannot be decoded.
		if (srcBty.length % 2 != 0)
			throw new IllegalArgumentException();

		byte[] tagBty = new byte[srcBty.length / 2];

		for (int i = 0; i < srcBty.length; i += 2) {
			String val = new String(srcBty, i, 2);
			// e.g. "C8" parses to 200, and the cast wraps it to the byte -56.
			tagBty[i / 2] = (byte) Integer.parseInt(val, 16);
		}

		return tagBty;
	}
}
