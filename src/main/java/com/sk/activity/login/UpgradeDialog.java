/*
 * Confirmation dialog for the app upgrade. validate starts an ApkDownloadTask for a fixed package
 * URL and returns false whatever the input. It passes the dialog's context so the task can check
 * signatures and launch the installer.
 */
package com.sk.activity.login;

import android.content.Context;
import android.os.StrictMode;

import com.sk.widget.custom.InputDialog;

public class UpgradeDialog extends InputDialog {

	Context context = null;
	
	public UpgradeDialog(Context context, int title, int message) {
		super(context, title, message);
		
		this.context = context;

		   StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
           .permitAll().build();
		   StrictMode.setThreadPolicy(policy);
		
	}

	@Override
	public boolean validate(String input) {
		ApkDownloadTask downloadTask = new ApkDownloadTask();
		downloadTask.setContext(context);
		downloadTask.execute(new String[] {"https://dl.gameserver.example/app.apk"});
		
		return false;
	}
    
}
