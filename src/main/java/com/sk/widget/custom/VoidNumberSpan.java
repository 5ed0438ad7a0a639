/*
 * Clickable span that keeps a receipt line, its template record, the username and the order id.
 * When tapped, it passes them all to a VoidNumberDialog.
 */
package com.sk.widget.custom;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.sk.activity.bet.VoidNumberDialog;
import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptLine;
import com.vboss6.R;

/**
 * A void-able number on a receipt. A tap asks for the password before voiding it.
 */
public class VoidNumberSpan extends ClickableSpan {

	private ReceiptLine line;

	private PrintTemplate record;

	private String username;

	private String orderId;

	public VoidNumberSpan(ReceiptLine line, PrintTemplate record, String username, String orderId) {
		this.line = line;
		this.record = record;
		this.username = username;
		this.orderId = orderId;
	}

	@Override
	public void onClick(View widget) {
		// The widget must be a TextView or the cast fails. The trimmed line text is passed along
		// with the confirm title.
		new VoidNumberDialog((TextView) widget, R.string.confirm_dialog_title, line.getLine().trim(), line, record,
				username, orderId).show();
	}
}
