/*
 * Checks the transfer form before sending. It copies the amount and password into the activity,
 * and rejects an empty or unparseable amount or a password that differs from the stored user
 * password. If all checks pass, it shows a progress dialog and runs SubmitTask on a new thread.
 */
package com.sk.activity.transfer;

import android.view.View;

import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class SubmitClickListener implements View.OnClickListener
{
	final TransferActivity activity;
	
	SubmitClickListener(TransferActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.amount = activity.amountField.getText().toString();
		activity.password = activity.passwordField.getText().toString();
		
		if (activity.amount.equals(""))
		{
			activity.showMessage(activity,
					R.string.alert_dialog_title,
					R.string.error_empty_amount);
			return;
		} else
		{			
			try
			{
				// The amount is parsed only as a check. The raw string stays in activity.amount,
				// which TransferResultHandler later passes to BigDecimal.
				Double.parseDouble(activity.amount);				
			}catch(Exception e){
				activity.showMessage(activity,
						R.string.alert_dialog_title,
						R.string.error_invalid_amount);
				return;
			}
		}		
		if (!ApplicationData.getInstance().getUserPassword()
				.equals(activity.password))
		{
			activity.showMessage(activity,
					R.string.alert_dialog_title,
					R.string.error_invalid_password);
			return;
		}
		ProgressUtil.show(activity, "",
				activity.getResources().getString(R.string.label_waiting));
		new Thread(new SubmitTask(this)).start();
		
	}

}
