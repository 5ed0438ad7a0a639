/*
 * Applies the outcome of submitTransfer on the main thread. On success it adds the sent amount to
 * the shown balance, clears the form and the member status cache, and shows a toast. Otherwise it
 * shows an alert with errorMsg.
 */
package com.sk.activity.transfer;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sk.activity.model.MemberBalance;
import com.sk.utils.ApplicationData;
import com.sk.utils.StringUtils;
import com.vboss6.R;

import java.math.BigDecimal;

class TransferResultHandler extends Handler
{

	final TransferActivity activity;

	TransferResultHandler(TransferActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 0)
		{
			
				BigDecimal amt = new BigDecimal(activity.amount);			
				// Thousands separators are removed before parsing. For example, a balance of
				// "1,200.50" plus an amount of "100" gives 1300.50, which is written back without
				// commas.
				BigDecimal totalAmt = new BigDecimal(StringUtils.replaceText(activity.selectedMember.getBalance(),",",""));
				totalAmt  = totalAmt.add(amt);
				activity.selectedMember = new MemberBalance(activity.selectedMember.getMemberId(), activity.selectedMember.getUsername(), totalAmt.toString());
				
				activity.balanceField.setText(totalAmt.toString());
			
				
				activity.amountField.setText("");
				activity.passwordField.setText("");
				ApplicationData.getInstance().setMemberStatusList(null);
				
			Toast.makeText(activity, R.string.message_transfer_saved,
					Toast.LENGTH_SHORT).show();
		} else
		{
			activity.showMessage(activity,
					R.string.alert_dialog_title, msg.getData().getString(
							"errorMsg"));
		}		
	}
}
