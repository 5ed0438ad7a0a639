/*
 * Sends the receipt shown in the pager by SMS to the number typed in the field, then dismisses the
 * waiting dialog.
 */
package com.sk.activity.voidhistory;

import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ProgressUtil;

import org.apache.commons.lang3.StringUtils;

class SendRunnable implements Runnable {

	final SendClickListener sendClickListener;

	SendRunnable(SendClickListener sendClickListener) {
		this.sendClickListener = sendClickListener;
	}

	public void run() {
		// receiptMaster's page count is the index of the current receipt among those loaded. That
		// receipt's QR code text, stripped of surrounding whitespace, becomes the message body.
		PrintTemplate template = (PrintTemplate) sendClickListener.activity.receiptMaster
				.getItems()
				.get(sendClickListener.activity.receiptMaster.getPageCount());
		ReceiptDocument receipt = new ReceiptDocument(StringUtils.strip(template.getQrCode()));
		sendClickListener.activity
				.sendSmsCode(sendClickListener.activity,
						sendClickListener.activity.smsText.getText().toString(),
						receipt.getText());
		ProgressUtil.dismiss();
	}

}
