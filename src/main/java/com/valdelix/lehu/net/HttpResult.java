/*
 * Mutable carrier passed into and out of the request handlers: the caller puts form fields in
 * items, and executeRequest fills the status code, raw body, parsed JSON or an error message. A
 * result built after an exception keeps status 0.
 */
package com.valdelix.lehu.net;

import java.util.List;

import org.json.JSONObject;

public final class HttpResult {
	
    /**
     * Raw list of name-value pairs; PostRequestHandler appends its fixed fields to this same list.
     */
    private List items;
	
    private String message;
	
    private String data ;
	
    private JSONObject json;
	
    private int statusCode;
	
    private int succeeded; 
	
    private int completed;

	private String errorMessage;
	
	public HttpResult(){
		super();
	}
	
	public final JSONObject getJson() {
		return json;
	}

	public final void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public final void setData(String data) {
		this.data = data;
	}

	public final void setItems(List items) {
		this.items = items;
	}

	public final void setJson(JSONObject json) {
		this.json = json;
	}

	public final List getItems() {
		return items;
	}


	public final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final void markSucceeded() {
		this.succeeded = 1;
	}

	public final void markCompleted() {
		this.completed = 1;
	}

	public final int getStatusCode() {
		return statusCode;
	}

	public final String getMessage() {
		return message;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

}
