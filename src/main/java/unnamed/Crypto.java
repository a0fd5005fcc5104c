package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The save files' cipher: AES in CBC mode under a key hashed from the given key string. A text
 * becomes one URL-safe Base64 line, so an encrypted save keeps one entry per line.
 */
public final class Crypto {
	private Crypto() {
	}

	public static String encrypt(String text, String key) {
		return Base64.getUrlEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decrypt(String line, String key) {
		return new String(run(Cipher.DECRYPT_MODE, key, Base64.getUrlDecoder().decode(line)), StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, String key, byte[] input) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
			return cipher.doFinal(input);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt"), e);
		}
	}
}
