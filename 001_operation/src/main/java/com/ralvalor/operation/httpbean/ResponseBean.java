/*
 * Immutable reply envelope for the HTTP endpoints. Only the two factories can build one:
 * createSuccess sets code 0 and message "success" around the data, and createError sets code 1
 * with the caller's message and null data.
 */
package com.ralvalor.operation.httpbean;

/**
 * 接口统一返回：code为0成功、1失败，message为提示信息，data为数据
 */
public class ResponseBean {

	private final int code;

	private final String message;

	private final Object data;

	private ResponseBean(int code, String message, Object data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public static ResponseBean createSuccess(Object data) {
		return new ResponseBean(0, "success", data);
	}

	public static ResponseBean createError(String message) {
		return new ResponseBean(1, message, null);
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}
}
