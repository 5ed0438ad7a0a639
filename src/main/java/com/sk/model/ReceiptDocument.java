/*
 * Parses receipt text into one ReceiptLine per newline-separated line. Each line yields its
 * printable part, an optional tag after "^", wide/tall flags from wrapping markup, and the
 * character span it takes in the rebuilt text. The constructor runs the steps in order: split the
 * lines, build the entries from them, then join the entries' printable parts into text. The
 * computed spans only line up with that joined text.
 */
package com.sk.model;

import com.sk.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReceiptDocument {
	private String rawText;
	private List entries;
	private String text;

	public ReceiptDocument(String text) {
		this.rawText = text;
		List lines = splitLines(text);
		this.entries = buildEntries(lines);
		this.text = joinEntries(this.entries);
	}

	/**
	 * Blank or null input gives an empty list. Otherwise String.split drops trailing empty lines,
	 * and Arrays.asList returns a fixed-size list.
	 */
	private List splitLines(String text) {
		List lines = new ArrayList();
		return org.apache.commons.lang3.StringUtils.isNotBlank(text) ? Arrays.asList(text.split("\n")) : lines;
	}

	private List buildEntries(List lines) {
		List entries = new ArrayList();
		int offset = 0;

		for (String line : (List<String>) lines) {
			// With no "^" the whole line is kept; the tag below then becomes an empty string.
			String t = org.apache.commons.lang3.StringUtils.substringBefore(line, "^");
			boolean doubleWidth = false;
			boolean doubleHeight = false;

			// Both markup checks run in turn, so a line can match the first, then the second after
			// stripping.
			if (org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(t, "<r>") && org.apache.commons.lang3.StringUtils.endsWith(t, "</r>")) {
				t = StringUtils.stripTags(t);
				doubleWidth = true;
			}

			if (org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(t, "<w>") && org.apache.commons.lang3.StringUtils.endsWith(t, "</w>")) {
				t = StringUtils.stripTags(t);
				doubleHeight = true;
			}

			String tag = org.apache.commons.lang3.StringUtils.substringAfter(line, "^");
			// Both branches equal offset + t.length(). Example: "ab^0" then "cde" give spans 0–2
			// and 3–6, the extra 1 counting the newline.
			int lineEnd = offset == 0 ? t.length() : offset + t.length();
			int nextOffset = lineEnd + 1;
			// ReceiptLine receives the raw line as its text and the stripped part as its line.
			entries.add(new ReceiptLine(offset, lineEnd, line, t, tag, doubleWidth, doubleHeight));
			offset = nextOffset;
		}

		return entries;
	}

	private String joinEntries(List entries) {
		StringBuilder joined = new StringBuilder();

		for (Object object : entries) {
			ReceiptLine line = (ReceiptLine) object;
			// getLine returns the stripped printable part, so tags and markup are left out. Every
			// entry, the last included, ends with a newline.
			joined.append(line.getLine());
			joined.append("\n");
		}

		return joined.toString();
	}

	public String getText() {
		return this.text;
	}

	public List getEntries() {
		return this.entries;
	}
}
