package com.sk.activity.history;

import com.sk.bean.SearchCriteria;
import com.sk.utils.ProgressUtil;

class RefreshRunnable implements Runnable {
	final ResultPageChangeListener parent;
	RefreshRunnable(ResultPageChangeListener parent){
		this.parent = parent;
	}
	/**
	 * Searches using the criteria's remark as the search mode, then closes the waiting dialog.
	 */
	public void run() {
		parent.activity.search(((SearchCriteria) parent.activity.pageState.getSearchCriteria()).getRemark(), parent.activity.getSearchParams());
		ProgressUtil.dismiss();	
	}
}
