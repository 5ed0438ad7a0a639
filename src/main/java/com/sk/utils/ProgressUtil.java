/*
 * Keeps the last progress dialog that show() opened in a static field, so dismiss() can close it
 * and clear the reference. The dialog is indeterminate and cannot be cancelled.
 */
package com.sk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressUtil {

	private static ProgressDialog progressDialog;
	public final static ProgressDialog show(Activity activity, String title, String message){
		progressDialog = ProgressDialog.show(activity, title, message, true, false);
		return progressDialog;
	}
	
	public static void dismiss(){
		if (progressDialog != null){
		    progressDialog.dismiss();
		    progressDialog = null;
		}
	}
}
