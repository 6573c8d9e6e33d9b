/*
 * Signs data with HMAC-SHA1 under a UTF-8 key and answers 40 lowercase hex digits. BigInteger with
 * signum 1 reads the 20-byte digest as positive, and %040x restores leading zeros it would
 * otherwise drop.
 */
package com.ralvalor.operation.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1签名，结果为小写十六进制
 */
public class HmacSha1 {

	public static String hamcsha1(String data, String key) throws InvalidKeyException, NoSuchAlgorithmException {
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
		byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		return String.format("%040x", new BigInteger(1, digest));
	}
}
