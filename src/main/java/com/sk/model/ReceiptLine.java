/*
 * One parsed receipt line: its span in the document text, its raw and printable forms, a tag, and
 * size flags. When the tag starts with "0", the constructor also picks out a keyword and records
 * where it sits in the document text.
 */
package com.sk.model;

import org.apache.commons.lang3.StringUtils;

public class ReceiptLine {
	private int offset;
	private int length;
	private String text;
	private String line;
	private String tag;
	private int start;
	private int end;
	private String keyword;
	private boolean highlighted = false;
	private boolean doubleWidth;
	private boolean doubleHeight;

	public ReceiptLine(int offset, int length, String text, String line, String tag,
			boolean doubleWidth, boolean doubleHeight) {
		this.offset = offset;
		// Receives the end position that ReceiptDocument computed, not a character count.
		this.length = length;
		this.text = text;
		this.line = line;
		this.tag = tag;
		this.doubleWidth = doubleWidth;
		this.doubleHeight = doubleHeight;

		// Only tagged, non-blank lines get a keyword. StringUtils.split collapses repeated "=",
		// and the first token decides the keyword.
		if (StringUtils.startsWith(tag, "0") && StringUtils.isNotBlank(line)) {
			this.highlighted = true;
			String cleanLine = StringUtils.trim(line);
			String[] tokens = StringUtils.split(cleanLine, "=");

			if (tokens.length > 0) {
				String firstToken = tokens[0];

				if (firstToken.startsWith("(")) {
					// Example: "(A)=5" yields keyword "A".
					this.keyword = StringUtils.replaceEach(firstToken, new String[] { "(", ")" }, new String[] { "", "" });
				} else if (StringUtils.containsWhitespace(firstToken)) {
					// For a token with spaces, the second space-separated word becomes the
					// keyword.
					String[] spaceTokens = StringUtils.split(firstToken, " ");
					this.keyword = spaceTokens[1];
				} else {
					this.keyword = firstToken;
				}
			}

			// The position is relative to the line, so adding offset makes it document-wide.
			// Example: "(A)=5" at offset 10 gives start 11 and end 12.
			this.start = StringUtils.indexOf(line, this.keyword) + offset;
			this.end = this.start + this.keyword.length();
		}
	}

	public int getStart() {
		return this.start;
	}

	public int getEnd() {
		return this.end;
	}

	public int getOffset() {
		return this.offset;
	}

	public int getLength() {
		return this.length;
	}

	public String getLine() {
		return this.line;
	}

	public String getTag() {
		return this.tag;
	}

	public boolean isHighlighted() {
		return this.highlighted;
	}

	public boolean isDoubleWidth() {
		return this.doubleWidth;
	}

	public boolean isDoubleHeight() {
		return this.doubleHeight;
	}
}
