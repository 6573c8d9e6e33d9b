/*
 * Keeps the placeholder properties Spring resolves so static helpers can read them anywhere. Reads
 * before Spring calls processProperties see an empty set.
 */
package com.ralvalor.operation.util;

import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * 系统配置：Spring加载配置文件（占位符）时保存一份，供静态方法读取
 */
public class ConfigLoadSystem extends PropertyPlaceholderConfigurer {

	/**
	 * A static field shared by every instance; each processProperties call replaces it, so the
	 * last configurer to run wins.
	 */
	private static Properties properties = new Properties();

	@Override
	protected void processProperties(ConfigurableListableBeanFactory beanFactory, Properties props)
			throws BeansException {
		super.processProperties(beanFactory, props);
		// Assigned after super returns, so if placeholder resolution throws, the old set stays.
		properties = props;
	}

	public static String getStringValue(String key) {
		return properties.getProperty(key);
	}

	public static String getStringValue(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public static int getIntValue(String key) {
		// A missing key gives null here and fails with a NullPointerException on trim. Surrounding
		// spaces are allowed, so " 8 " gives 8.
		return Integer.parseInt(getStringValue(key).trim());
	}

	public static boolean getBoolean(String key) {
		// A missing key reads as false, and case is ignored, so " TRUE " gives true.
		return Boolean.parseBoolean(getStringValue(key, "false").trim());
	}

	public static String[] getStringArray(String key) {
		// Splits on commas and drops the spaces around them, so "a, b ,c" gives a, b and c.
		return getStringValue(key, "").split("\\s*,\\s*");
	}
}
