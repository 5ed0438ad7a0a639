package com.sk.activity.history;

import org.apache.commons.lang3.StringUtils;

import com.sk.model.PrintTemplate;
import com.sk.model.ReceiptDocument;
import com.sk.utils.ProgressUtil;

class SearchByPhoneRunnable implements Runnable {
	final SearchPhoneClickListener parent;
	SearchByPhoneRunnable(SearchPhoneClickListener parent){
		this.parent = parent;
	}
	public void run() {
		// Sends the receipt text of the template at receipt's current index to the number typed
		// in the phone field.
		PrintTemplate d = (PrintTemplate) parent.activity.receipt.getItems().get(parent.activity.receipt.getPageCount());

		ReceiptDocument template = new ReceiptDocument(
				StringUtils
						.strip(d.getQrCode()));
		parent.activity.sendSmsCode(parent.activity, parent.activity.smsEdit.getText()
				.toString(), template.getText());
		ProgressUtil.dismiss();
	}
}
