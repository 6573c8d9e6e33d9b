package com.ralvalor.operation.constants;

/**
 * 常量
 */
public class Constant {
	/*
	 * 用户输入初始密码使用md5加密，md5加盐
	 */
	public static final String MD5_SALT="MD5.SALT";
	
	/**
	 * 普通管理员默认密码
	 */
	public static final String ADMIN_DEFAULT_PWD="ADMIN.DEFAULT.PWD";
	
	/**
	 * 超级管理员默认密码
	 */
	public static final String SUPER_ADMIN_DEFAULT_PWD="SUPER.ADMIN.DEFAULT.PWD";
}
