/*
 * Encrypts and decrypts UTF-8 text with AES and carries the ciphertext as Base64. The key string's
 * UTF-8 bytes are used directly as the AES key, so the key must encode to 16, 24 or 32 bytes or
 * init throws.
 */
package org.belviza.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类：AES/ECB/PKCS5Padding，16字节密钥，密文为Base64，明文为UTF-8
 */
public class AESUtils {
	private static final String Algorithm = "AES/ECB/PKCS5Padding";

	// 加密字符串方法
	public static String encrypt(String content, String key) {
		try {
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			// encrypt rethrows any failure, such as a bad key length, unchecked. decrypt lets its
			// checked exceptions reach the caller.
			throw new IllegalStateException("AES加密失败", e);
		}
	}

	// 解密字符串方法
	public static String decrypt(String content, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(Algorithm);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
		// Base64 decoding comes first. A wrong key or damaged ciphertext then usually throws from
		// doFinal as a padding error.
		return new String(cipher.doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8);
	}
}
