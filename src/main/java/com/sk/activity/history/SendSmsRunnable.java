package com.sk.activity.history;

import org.apache.commons.lang3.StringUtils;

import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ProgressUtil;

/**
 * Worker-thread task started by SendSmsClickListener. It reaches the activity, its receipt and its
 * phone field through the listener.
 */
class SendSmsRunnable implements Runnable {
	final SendSmsClickListener parent;
	SendSmsRunnable(SendSmsClickListener parent){
		this.parent = parent;
	}
	public void run() {
		// Sends the receipt text of the template at receipt's current index to the number typed
		// in the phone field.
		PrintTemplate template = (PrintTemplate) parent.activity.receipt.getItems().get(parent.activity.receipt.getPageCount());

		// StringUtils.strip trims leading and trailing whitespace and returns null for a null QR
		// code. The stripped text is wrapped in a ReceiptDocument, and that document's text is
		// what gets sent.
		ReceiptDocument receipt = new ReceiptDocument(
				StringUtils
						.strip(template.getQrCode()));
		parent.activity.sendSmsCode(parent.activity, parent.activity.smsEdit.getText()
				.toString(), receipt.getText());
		ProgressUtil.dismiss();
	}
}
