/*
 * Shows a one-button alert dialog with a fixed icon and a title from resources. The message comes
 * from a resource id or a plain string.
 */
package com.sk.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.vboss6.R;

public class DialogHelper {
	public static void showAlert(Activity activity, int title, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle(title);
		builder.setMessage(message);
		// The no-op listener still gives the OK button a handler. The AlertDialog closes itself
		// when a button is pressed.
		builder.setNeutralButton(R.string.alert_dialog_ok, new ClickDismissListener());
		// show() both creates and displays the dialog, so it must be called on the UI thread of a
		// live Activity.
		builder.show();
	}

	public static void showAlert(Activity activity, int title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setNeutralButton(R.string.alert_dialog_ok, new ClickDismissListener());
		builder.show();
	}
}
