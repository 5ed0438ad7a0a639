/*
 * Checks the search field before starting a query. Blank or whitespace-only text shows an error;
 * otherwise a waiting dialog appears and SearchRunnable runs the network call on a new thread.
 */
package com.sk.activity.means;

import android.view.View;

import com.sk.utils.ProgressUtil;
import com.vboss6.R;
import org.apache.commons.lang3.StringUtils;

class SearchClickListener implements View.OnClickListener {
	final MeansActivity activity;

	SearchClickListener(MeansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isBlank(activity.searchEditText.getText().toString())) {
			activity.showMessage(activity, R.string.alert_dialog_title, R.string.error_empty_searchText);
		} else {
			ProgressUtil.show(activity, "", activity.getResources().getString(R.string.label_waiting));
			Thread t = new Thread(new SearchRunnable(this));
			t.start();
		}
	}

}
