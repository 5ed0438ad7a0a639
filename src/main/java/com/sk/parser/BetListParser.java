/*
 * Parses a semicolon-separated reply into a PageState. Field 1 is the page size and field 2 the
 * total, each 0 when blank. Field 3 holds print templates separated by "@@", each a "|" list of
 * title, header, footer, auto-cut flag, barcode, logo and QR code. Field 0 is not read.
 */
package com.sk.parser;


import com.sk.model.PageState;
import com.sk.model.PrintTemplate;
import com.sk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BetListParser extends BooleanParserBase {

	public void parseBetData(PageState pageState, final String rawData) {
		final List<PrintTemplate> templates = new ArrayList<PrintTemplate>();

		final List<String> parts = StringUtils.split(rawData, ";");

		// For example, "x;20;45;a|b|c|1|d|e|f" gives page size 20, total 45 and one template with
		// auto-cut on. Non-numeric size or total text makes parseInt throw NumberFormatException.
		if (org.apache.commons.lang3.StringUtils.isBlank(parts.get(1))) {
			pageState.setPageSize(0);
		} else {
			pageState.setPageSize(Integer.parseInt(parts.get(1).trim()));
		}

		if (org.apache.commons.lang3.StringUtils.isBlank(parts.get(2))) {
			pageState.setTotal(0);
		} else {
			pageState.setTotal(Integer.parseInt(parts.get(2).trim()));
		}

		final List<String> itemStrings = StringUtils.split(parts.get(3), "@@");

		for (String str : itemStrings) {
			final List<String> subParts = StringUtils.split(str, "|");

			final PrintTemplate template = new PrintTemplate();
			template.setTitle(subParts.get(0));
			template.setHeader(subParts.get(1));
			template.setFooter(subParts.get(2));
			template.setAutoCut(this.isFlagSet(subParts.get(3)));
			template.setBarcode(subParts.get(4));
			template.setLogo(subParts.get(5));
			template.setQrCode(subParts.get(6));

			templates.add(template);
		}

		pageState.setItems(templates);
	}
}
