/*
 * Formats dates as strings, with yyyy-MM-dd as the default pattern. A null date gives an empty
 * string.
 */
package com.sk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormats {
	public static String getDefaultPattern() {
		return "yyyy-MM-dd";
	}

	public static String formatWithPattern(String pattern, Date date) {
		// A new SimpleDateFormat is made per call, so no formatter is shared between threads.
		return date != null ? new SimpleDateFormat(pattern).format(date)
				: "";
	}

	public static String formatDefault(Date date) {
		return formatWithPattern(getDefaultPattern(), date);
	}

	public static String formatWithPattern(Date date, String pattern) {
		return formatWithPattern(pattern, date);
	}
}
