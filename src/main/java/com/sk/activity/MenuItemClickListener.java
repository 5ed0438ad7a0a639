/*
 * Handles a tap on a row of MenuActivity's list. It looks up the tapped MenuItem, shows a waiting
 * dialog for visible items, and hands the item to a MenuItemLauncher on a new thread. The launcher
 * is given this listener, and through it menuActivity.
 */
package com.sk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sk.activity.model.MenuItem;
import com.sk.utils.ProgressUtil;
import com.vboss6.R;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuActivity menuActivity;

	MenuItemClickListener(MenuActivity menuActivity) {
		this.menuActivity = menuActivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// position is the row index in the adapter, so getItem returns the entry on the tapped
		// row; the cast fails if the adapter holds anything but MenuItem.
		MenuItem menuItem = (MenuItem) menuActivity.listView
				.getAdapter().getItem(position);

		// Only visible items show the progress dialog. The launch itself always runs on a new
		// thread so the UI thread is not blocked.
		if (menuItem.isVisible()) {
			ProgressUtil.show(menuActivity.getActivity(), "",
					menuActivity.getResources().getString(
							R.string.label_waiting));
		}

		new Thread(new MenuItemLauncher(this, menuItem)).start();

	}
}
