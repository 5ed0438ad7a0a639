/*
 * Loads the list that MemberActivity needs on a background thread, choosing by targetProcess
 * between profile settings and member statuses. Each list is cached in the ApplicationData
 * singleton. When the cache is empty, the list is fetched through the activity and stored.
 * Otherwise the cached list is copied into the activity and a handler message triggers the redraw.
 */
package com.sk.activity.profile;

import android.util.Log;

import com.sk.utils.ApplicationData;
import com.sk.utils.ProgressUtil;

class MemberLoadRunnable implements Runnable {

	final MemberActivity activity;

	MemberLoadRunnable(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.targetProcess == MemberActivity.PROCESS_BET_CUSTOMIZE) {
			Log.d("MemberActivity", "ApplicationData.getInstance().getProfileSettingList() : " + ApplicationData.getInstance().getProfileSettings());
			if (ApplicationData.getInstance().getProfileSettings() == null) {
				Log.d("MemberActivity", "Load new Members");
				activity.fetchBetMembers();
				// Caches whatever fetchBetMembers left in activity.profileSettings, so the fetch
				// has to complete before this line runs.
				ApplicationData.getInstance().setProfileSettingList(activity.profileSettings);
			} else {
				activity.profileSettings = ApplicationData.getInstance().getProfileSettings();
				activity.profileLoadHandler.sendEmptyMessage(0);
				Log.d("MemberActivity", "Use existing Members");
			}
		} else if (activity.targetProcess == MemberActivity.PROCESS_ACCOUNT_MANAGEMENT) {
			if (ApplicationData.getInstance().getMemberStatuses() == null) {
				activity.fetchMemberStatuses();
				// Same order as the profile branch: fetchMemberStatuses has to fill
				// activity.memberStatuses before it is cached here.
				ApplicationData.getInstance().setMemberStatusList(activity.memberStatuses);
			} else {
				activity.memberStatuses = ApplicationData.getInstance().getMemberStatuses();
				activity.statusRefreshHandler.sendEmptyMessage(0);
			}
		}

		ProgressUtil.dismiss();
	}
}
