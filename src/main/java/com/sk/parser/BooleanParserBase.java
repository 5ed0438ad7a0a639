/*
 * Base for parsers: a flag counts as set only when its text is exactly "1", so null, "0" or " 1"
 * are false.
 */
package com.sk.parser;

public abstract class BooleanParserBase {

	protected boolean isFlagSet(String value) {
		return "1".equals(value);
	}
}
