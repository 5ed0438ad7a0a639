/*
 * Caches the title, detail and image views of one menu row, so each view is looked up with
 * findViewById at most once per row. Each getter finds its view on the first call and returns the
 * stored reference after that.
 */
package com.sk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vboss6.R;

class MenuViewHolder {
	final MenuActivity menuActivity;
    protected TextView titleView;
    protected TextView detailView;
    protected ImageView imageView;
    protected View rowView;

    /**
     * Only the row is stored here, and the child views are resolved lazily by the getters.
     */
    public MenuViewHolder(MenuActivity menuActivity, View view) {
    	this.menuActivity = menuActivity;
        imageView = null;
        this.rowView = view;
    }

    public TextView getTitleView() {
        if (titleView == null) {
            titleView = (TextView) rowView.findViewById(R.id.lbl_menu_title);
        }
        return titleView;
    }

    public TextView getDetailView() {
        if (detailView == null) {
            detailView = (TextView) rowView.findViewById(R.id.lbl_menu_detail);
        }
        return detailView;
    }

    public ImageView getImageView() {
        if (imageView == null) {
            this.imageView = (ImageView) this.rowView.findViewById(R.id.menu_image);
        }
        return imageView;
    }
}
