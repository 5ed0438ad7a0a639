package com.sk.utils;

public class HtmlBuilder {
	public static final String wrapHtml(String html) {
		return wrapHtml((String) null, (String) null, html);
	}

	public static final String wrapHtml(String bgColor, String textColor, String html) {
		return "<html><body bgcolor=\"" + (a.a.a.a.c.c(bgColor) ? "#FFFFFF": bgColor)
				+ "\" style=\"color:"
				+ (a.a.a.a.c.c(textColor) ? "#000000" : textColor)
				+ "; font-size:16pt; font-family:arial\">" + html + "</body></html>";
	}
}
