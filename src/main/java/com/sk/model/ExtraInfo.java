/*
 * Serializable holder for four free-text fields: code, title, value and note. The getters and
 * setters do no checks, so any field may be null.
 */
package com.sk.model;

import java.io.Serializable;

public class ExtraInfo implements Serializable {
	private String code, title, value,note;

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
