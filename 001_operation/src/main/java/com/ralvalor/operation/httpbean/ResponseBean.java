package com.ralvalor.operation.httpbean;

/**
 * 接口统一返回：code为0成功、1失败，message为提示信息，data为数据
 */
public class ResponseBean {

	public static final int SUCCESS = 0;

	public static final int ERROR = 1;

	private int code;

	private String message;

	private Object data;

	public static ResponseBean createSuccess(Object data) {
		ResponseBean bean = new ResponseBean();
		bean.setCode(SUCCESS);
		bean.setMessage("success");
		bean.setData(data);
		return bean;
	}

	public static ResponseBean createError(String message) {
		ResponseBean bean = new ResponseBean();
		bean.setCode(ERROR);
		bean.setMessage(message);
		return bean;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
