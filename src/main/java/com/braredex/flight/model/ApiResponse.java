package com.braredex.flight.model;

/**
 * Generic envelope: code and message describe the result, data holds the payload of type T.
 */
public class ApiResponse<T> {

	/**
	 * result code
	 */
	public int code;
	/**
	 * 返回的具体消息
	 */
	public String message;
	/**
	 * 具体的数据项
	 */
	public T data;
	/**
	 * 具体错误消息
	 */
	public String detail;

}
