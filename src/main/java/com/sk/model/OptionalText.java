/*
 * Text holder with a separate default value and a current value; blankness is checked on the
 * current value only.
 */
package com.sk.model;
import org.apache.commons.lang3.StringUtils;

public class OptionalText {
	private String value;
	private String defaultValue;

	public OptionalText() {}

	/**
	 * The argument becomes the default, not the value. isNotBlank therefore stays false until
	 * setValue is called.
	 */
	public OptionalText(String value) {
		this.defaultValue = value;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isNotBlank() {
		return StringUtils.isNotBlank(this.getValue());
	}

	public String getValue() {
		return this.value;
	}
}
