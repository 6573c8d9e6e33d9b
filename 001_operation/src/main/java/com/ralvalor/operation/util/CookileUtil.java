/*
 * Builds the OPERATION_JSESSIONID cookie carrying a token, valid for path "/" with a lifetime
 * taken from the EXPIRE_TIME setting.
 */
package com.ralvalor.operation.util;

import javax.servlet.http.Cookie;

public class CookileUtil {
	
    public static Cookie setCookile(String token){
        Cookie cookie = new Cookie("OPERATION_JSESSIONID", token);
        cookie.setMaxAge(ConfigLoadSystem.getIntValue("EXPIRE_TIME"));
        cookie.setPath("/");
        return cookie;
    }
}
