package com.cyvedor.base;

import com.google.gson.JsonElement;

/**
 * One server answer: {"status": int, "message": string, "result": {...}}. result is kept as a
 * JsonElement, so result.toString() gives its JSON text.
 */
public class ResultModel {
	private int status;
	private String message;
	private JsonElement result;

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public JsonElement getResult() {
		return result;
	}

}
