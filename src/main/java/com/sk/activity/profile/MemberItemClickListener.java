/*
 * Reacts to a tap on a member list row by passing the row position to MemberSelectRunnable on a
 * new thread, which opens the matching screen.
 */
package com.sk.activity.profile;

import android.view.View;
import android.widget.AdapterView;

class MemberItemClickListener implements AdapterView.OnItemClickListener {

	final MemberActivity activity;

	MemberItemClickListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long rowId) {
		new Thread(new MemberSelectRunnable(this, position)).start();
	}
}
