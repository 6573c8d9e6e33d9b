/*
 * Holds Redis key prefixes and builds the full keys used for account and web tokens, online
 * devices, password-error counts and push mappings. Each builder reads PROJECT_NAME from
 * ConfigLoadSystem, defaulting to OPERATION. It then joins the project name, an underscore, the
 * prefix and the caller's parts, so every key is namespaced by project.
 */
package com.ralvalor.operation.util;

/**
 * Redis 存储常量
 */
public class RedisConstants {
	
	/*-------固定KEY前缀-------*/

    /**
     * 用户设备类型在线信息KEY前缀
     */
    public  static final String ACCOUNT_DEVICE_TYPE_ONLINE_KEY_PREFIX = "ADTO_";

    /**
     * 账号令牌缓存KEY前缀
     */
    public  static final String ACCOUNT_CACHE_TOKEN_KEY_PREFIX = "ACT_";
    
    /**
     * WEB令牌缓存KEY
     */
    public  static final String WEB_CACHE_TOKEN_KEY_PREFIX = "WCT_";
    
    /**
     * WEB令牌有效期KEY
     */
    public  static final String WEB_EXPIRE_TIME_KEY_PREFIX = "WET_";
    
    /**
     * 用户密码输入错误次数黑名单KEY前缀
     */
    public  static final String ACCOUNT_PASSWORD_INPUT_ERROR_TODAY_KEY_PREFIX = "APIET_";
    
    /**
     * 消息推送账号与PN_ID KEY前缀
     */
    public  static final String PUSH_ACCOUNT_PN_ID_KEY_PREFIX = "PAPI_";
    
    
    /**
     * 消息推送PN_ID与账号KEY前缀
     */
    public  static final String PUSH_PN_ID__ACCOUNT_KEY_PREFIX = "PPIA_";
    
    /****----------Redis KEY获取、编码------*/
    
    /**
     * 消息推送账号与PN_ID KEY
     * KEY前缀：项目名_PAPI_
     * KEY编码：账号登录代码_设备类型
     * @param accountLoginCode
     * @param deviceType
     * @return
     */
    public static final String getPushAccountPnIdKey(String accountLoginCode,String deviceType) {
    	// The project name is looked up on each call rather than kept in a field, and is followed
    	// by an underscore before the prefix.
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(PUSH_ACCOUNT_PN_ID_KEY_PREFIX);
    	sb.append(accountLoginCode);
    	sb.append("_");
    	// With login code 1231231231 and device type IOS this yields
    	// OPERATION_PAPI_1231231231_IOS; a null argument is appended as the text null.
    	sb.append(deviceType);
    	return sb.toString();
    }
    
    /**
     * 消息推送PN_ID与账号KEY
     * KEY前缀：项目名_PPIA_
     * KEY编码：传入的值
     * @param pushAccountPnIdKeyValue
     * @return
     */
    public static final String getPushPnIdAccountKey(String pushAccountPnIdKeyValue) {
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(PUSH_PN_ID__ACCOUNT_KEY_PREFIX);
    	// The caller's value is appended unchanged, so a value v gives OPERATION_PPIA_v under the
    	// default project name.
    	sb.append(pushAccountPnIdKeyValue);
    	return sb.toString();
    }
    
    /**
     * 消息推送PN_ID与账号KEY匹配模式
     * KEY前缀：项目名_PPIA_
     * KEY编码：*
     * @return
     */
    public static final String getPushPnIdAccountKeys() {
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(PUSH_PN_ID__ACCOUNT_KEY_PREFIX);
    	// The trailing * is a Redis glob wildcard, so this pattern, used with key-matching
    	// commands such as KEYS or SCAN, matches every key built by getPushPnIdAccountKey under
    	// the same project name.
    	sb.append("*");
    	return sb.toString();
    }
    
    /**
     * 用户密码输入错误次数黑名单KEY
     * KEY前缀：项目名_APIET_
     * KEY编码：账号登录代码
     * 例如：OPERATION_APIET_1231231231
     * @param accountLoginCode
     * @return
     */
    public static final String getAccountPasswordInputErrorTodayKey(String accountLoginCode) {
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(ACCOUNT_PASSWORD_INPUT_ERROR_TODAY_KEY_PREFIX);
    	// No separator follows the login code, unlike the device-type keys, so login code
    	// 1231231231 gives exactly OPERATION_APIET_1231231231.
    	sb.append(accountLoginCode);
    	return sb.toString();
    }
    
    /**
     * 构造账户设备类型在线key
     * KEY前缀：项目名_ADTO_
     * KEY编码：账号登录代码_设备类型
     * 例如：OPERATION_ADTO_1231231231_IOS
     * @param accountLoginCode
     * @param deviceType
     * @return
     */
    public static final String getAccountdeviceTypeOnlineKey(String accountLoginCode,String deviceType) {
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(ACCOUNT_DEVICE_TYPE_ONLINE_KEY_PREFIX);
    	sb.append(accountLoginCode);
    	sb.append("_");
    	// The device type is the last part after a second underscore, so one account gets a
    	// separate key for each device type.
    	sb.append(deviceType);
    	return sb.toString();
    }

    /**
     * 构造账户令牌缓存Key
     * KEY前缀：项目名_ACT_
     * KEY编码：令牌
     * 例如：OPERATION_ACT_XXXXXXXXXXXXXXX
     * @param token
     * @return
     */
    public static final String getAccountCacheTokenKey(String token) {
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(ACCOUNT_CACHE_TOKEN_KEY_PREFIX);
    	// The token is used as is, so token abc gives OPERATION_ACT_abc.
    	sb.append(token);
    	return sb.toString();
    }
    
    /**
     * Same layout as the account token key but with the WCT_ prefix; token abc gives
     * OPERATION_WCT_abc.
     */
    public static final String getWebCacheTokenKey(String token) {
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(WEB_CACHE_TOKEN_KEY_PREFIX);
    	sb.append(token);
    	return sb.toString();
    }
    
    /**
     * Token abc gives OPERATION_WET_abc, so the web token key and this expiry key for one token
     * differ only in their prefix.
     */
    public static final String getWebExpireTimeKeyPrefixKey(String token) {
    	String projectName = ConfigLoadSystem.getStringValue("PROJECT_NAME","OPERATION");
    	StringBuilder sb = new StringBuilder(projectName);
    	sb.append("_");
    	sb.append(WEB_EXPIRE_TIME_KEY_PREFIX);
    	sb.append(token);
    	return sb.toString();
    }
    
}
