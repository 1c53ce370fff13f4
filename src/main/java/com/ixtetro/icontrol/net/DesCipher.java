/*
 * Encrypts and decrypts byte arrays with DES, using a key rebuilt from a fixed string on every
 * call. Both methods derive the same key and request the same transformation, so decrypt reverses
 * encrypt. The transformation names only the algorithm, so mode and padding are the provider's
 * defaults. Every cryptographic failure is thrown to the caller rather than handled here.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class DesCipher {
	static String algorithm = "DES";

	/**
	 * DESKeySpec takes the first 8 bytes of the text, encoded in the platform default charset, and
	 * throws InvalidKeyException when there are fewer than 8.
	 */
	private static SecretKey deriveKey(String source_text) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException {
		SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);

		DESKeySpec keySpec = new DESKeySpec(source_text.getBytes());

		SecretKey key = factory.generateSecret(keySpec);

		WeakRefRecycler.track(factory);
		WeakRefRecycler.track(keySpec);

		return key;
	}

	/**
	 * Each call builds its own key and Cipher, so no cipher state is shared between calls or
	 * threads.
	 */
	public static byte[] encrypt(byte[] source_text) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKey key = deriveKey("changeme");
		Cipher cipher = Cipher.getInstance(algorithm);

		cipher.init(Cipher.ENCRYPT_MODE, key);

		byte[] src = cipher.doFinal(source_text);

		WeakRefRecycler.track(source_text);
		WeakRefRecycler.track(key);
		WeakRefRecycler.track(cipher);

		return src;
	}

	public static byte[] decrypt(byte[] src) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKey key = deriveKey("changeme");
		Cipher.getInstance(algorithm);

		Cipher cipher = Cipher.getInstance(algorithm);

		cipher.init(Cipher.DECRYPT_MODE, key);

		// Input whose length or padding does not fit the transformation raises
		// IllegalBlockSizeException or BadPaddingException here.
		byte[] source_text = cipher.doFinal(src);

		WeakRefRecycler.track(src);
		WeakRefRecycler.track(key);
		WeakRefRecycler.track(cipher);

		return source_text;
	}
}
