package com.sk.model;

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
			boolean highlighted, boolean doubleHeight) {
		this.offset = offset;
		this.length = length;
		this.text = text;
		this.line = line;
		this.tag = tag;
		this.doubleWidth = highlighted;
		this.doubleHeight = doubleHeight;

		if (a.a.a.a.c.d((CharSequence) tag, (CharSequence) "0") && a.a.a.a.c.d((CharSequence) line)) {
			this.highlighted = true;
			String cleanLine = a.a.a.a.c.a(line);
			String[] tokens = a.a.a.a.c.d(cleanLine, "=");

			if (tokens.length > 0) {
				String firstToken = tokens[0];

				if (firstToken.startsWith("(")) {
					this.keyword = a.a.a.a.c.a(firstToken, new String[] { "(", ")" }, new String[] { "", "" });
				} else if (a.a.a.a.c.e(firstToken)) {
					String[] spaceTokens = a.a.a.a.c.d(firstToken, " ");
					this.keyword = spaceTokens[1];
				} else {
					this.keyword = firstToken;
				}
			}

			this.start = a.a.a.a.c.a((CharSequence) line, (CharSequence) this.keyword) + offset;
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
