/*
 * Holds a row view and looks up its android.R.id.text1 TextView lazily on the first getTextView
 * call, caching it so later calls skip findViewById.
 */
package com.sk.activity.history;

import android.view.View;
import android.widget.TextView;

public class BetDetailViewHolder {
	final BetHistoryBetDetailResultActivity activity;
    protected View view;

    protected TextView textView;

    public BetDetailViewHolder(BetHistoryBetDetailResultActivity activity, View view) {
    	this.activity = activity;
        this.view = view;
    }

    public TextView getTextView()
    {
        if (this.textView == null)
        {
            this.textView = (TextView) this.view.findViewById(android.R.id.text1);
        }
        return this.textView;
    }
}
