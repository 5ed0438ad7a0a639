/*
 * Applies the result message sent by BetCustomizeActivity.submitProfile. On what 0 it copies the
 * submitted formats from the activity's fields into the ApplicationData cache, shows a toast and
 * clears the password input. On any other value it shows the "errorMsg" text in a dialog.
 */
package com.sk.activity.profile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sk.model.SubMember;
import com.sk.utils.ApplicationData;
import com.vboss6.R;

import java.util.Iterator;
import java.util.List;

class BetCustomizeHandler extends Handler {
    final BetCustomizeActivity activity;
    
    BetCustomizeHandler(BetCustomizeActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	if (msg.what == 0) {
    		// Update data cache.
    		ApplicationData data = ApplicationData.getInstance();
    		// The logged-in user's own settings live in top-level fields; for anyone else the
    		// sub-member with the same member code is updated. If no sub-member matches, nothing
    		// changes.
    		if (data.getUserId().equals(activity.pid)) {
    			data.setBoxFormat(activity.boxFormat);
    			data.setBetMethod(activity.betMethod);
    			data.setBetFormat(activity.betFormat);
    		} else {
    			List subMembers = data.getSubMembers();
    			if (subMembers != null) {
    				for (Iterator i = subMembers.iterator(); i.hasNext();) {
    					SubMember subMember = (SubMember) i.next();
    					if (subMember.getMemberCode().equals(activity.pid)) {
    						subMember.setBalance(activity.betFormat); // The balance field holds the bet format.
    						subMember.setStatus(activity.boxFormat); // The status field holds the box format.
    						break;
    					}
    				}
    			}
    		}
    		// Drops the cached profile setting list whichever branch ran above.
    		data.setProfileSettingList(null);	
    		Toast.makeText(activity, R.string.message_betCustomize_saved, Toast.LENGTH_SHORT).show();
    		
    		activity.passwordInput.setText("");
    	} else {
    		activity.showMessage(activity, R.string.alert_dialog_title, msg.getData().getString("errorMsg"));
    	}
    }
}
