/*
 * Salted MD5 helper: appends the salt to the password, hashes the UTF-8 bytes and returns
 * lowercase hex.
 */
package com.ralvalor.operation.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * 摘要工具
 */
public class DigestUtil {

	/**
	 * 密码加盐后的MD5，32位小写十六进制
	 */
	public static String MD5Digest(String password, String salt) {
		return DigestUtils.md5DigestAsHex((password + salt).getBytes(StandardCharsets.UTF_8));
	}
}
