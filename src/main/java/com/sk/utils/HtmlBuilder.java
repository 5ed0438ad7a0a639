/*
 * Wraps an HTML fragment in a complete page with background and text colours and a 16pt Arial
 * font.
 */
package com.sk.utils;

import org.apache.commons.lang3.StringUtils;

public class HtmlBuilder {
	public static final String wrapHtml(String html) {
		return wrapHtml(null, null, html);
	}

	public static final String wrapHtml(String bgColor, String textColor, String html) {
		// Blank or null colours fall back to white background and black text. The fragment is
		// inserted as is, without escaping.
		return "<html><body bgcolor=\"" + (StringUtils.isBlank(bgColor) ? "#FFFFFF": bgColor)
				+ "\" style=\"color:"
				+ (StringUtils.isBlank(textColor) ? "#000000" : textColor)
				+ "; font-size:16pt; font-family:arial\">" + html + "</body></html>";
	}
}
