package com.ixvira.seiya.service;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The server's reply envelope: status is "success" or "error", error holds the server's code
 * ("no exist", "error password", ...), data the payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FFResponse<T> {
	public String status;
	public String error;
	public T data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
