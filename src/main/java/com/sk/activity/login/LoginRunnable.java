/*
 * Body of the worker thread: runs the login request, then dismisses the waiting indicator once it
 * returns, whatever the outcome.
 */
package com.sk.activity.login;

import com.sk.utils.ProgressUtil;

class LoginRunnable implements Runnable {
	final LoginClickListener listener;
	
	LoginRunnable(LoginClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.login();

		ProgressUtil.dismiss();
	}
}
