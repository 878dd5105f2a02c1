/*
 * Computes a SHA-1 digest of a byte array and renders it as lowercase hex, two characters per
 * byte.
 */
package com.norvivel.core.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

	/** SHA-1 摘要, 小写十六进制 */
	public static String hexDigest(byte[] data) {
		try {
			byte[] bytes = MessageDigest.getInstance("SHA-1").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
