/*
 * Dialog button listener whose click handler does nothing, leaving dismissal to the dialog.
 */
package com.sk.utils;

import android.content.DialogInterface;

class ClickDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
