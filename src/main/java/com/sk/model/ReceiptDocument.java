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

	private List splitLines(String text) {
		List lines = new ArrayList();
		return a.a.a.a.c.d(text) ? Arrays.asList(text.split("\n")) : lines;
	}

	private List buildEntries(List lines) {
		List entries = new ArrayList();
		int offset = 0;

		for (String line : (List<String>) lines) {
			String t = a.a.a.a.c.b(line, "^");
			boolean highlighted = false;
			boolean doubleHeight = false;

			if (a.a.a.a.c.e((CharSequence) t, (CharSequence) "<r>") && a.a.a.a.c.f((CharSequence) t, (CharSequence) "</r>")) {
				t = StringUtils.stripTags(t);
				highlighted = true;
			}

			if (a.a.a.a.c.e((CharSequence) t, (CharSequence) "<w>") && a.a.a.a.c.f((CharSequence) t, (CharSequence) "</w>")) {
				t = StringUtils.stripTags(t);
				doubleHeight = true;
			}

			String tag = a.a.a.a.c.c(line, "^");
			int start = offset == 0 ? t.length() : offset + t.length();
			int end = start + 1;
			entries.add(new ReceiptLine(offset, start, line, t, tag, highlighted, doubleHeight));
			offset = end;
		}

		return entries;
	}

	private String joinEntries(List entries) {
		StringBuilder joined = new StringBuilder();

		for (Object object : entries) {
			ReceiptLine line = (ReceiptLine) object;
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
