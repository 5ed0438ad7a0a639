/*
 * Worker-thread body that sends the transfer through submitTransfer and then dismisses the
 * progress dialog that SubmitClickListener opened.
 */
package com.sk.activity.transfer;

import com.sk.utils.ProgressUtil;

class SubmitTask implements Runnable
{
	final SubmitClickListener listener;
	
	SubmitTask(SubmitClickListener listener){
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.activity.submitTransfer();
		ProgressUtil.dismiss();
		
	}

}
