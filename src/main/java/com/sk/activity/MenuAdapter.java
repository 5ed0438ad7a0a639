/*
 * Binds a list of MenuItem objects to rows built from the menu_list layout. Each newly inflated
 * row gets a MenuViewHolder stored in its tag. Every getView call then rewrites the title, detail
 * and icon from the item at that position, whether the row is new or recycled.
 */
package com.sk.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.sk.activity.model.MenuItem;
import com.vboss6.R;

import java.util.List;

class MenuAdapter extends ArrayAdapter {
	final MenuActivity menuActivity;
    private final Context context;
    private final List items;

    public MenuAdapter(MenuActivity menuActivity, Context context, List items) {
        super(context, R.layout.menu_list, items);
        this.menuActivity = menuActivity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	
        // Inflation happens only when no recycled row is passed in, because a recycled row already
        // carries its holder in the tag.
        if (view == null) {
            LayoutInflater inflater = 
                    (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.menu_list, null);
            
            MenuViewHolder holder = new MenuViewHolder(this.menuActivity, view);
            view.setTag(holder);
        }        

        // Items are cast to MenuItem, so the list given to the constructor must hold only that
        // type.
        MenuItem menuItem = (MenuItem) this.items.get(position);
        MenuViewHolder holder = (MenuViewHolder) view.getTag();
        holder.getTitleView().setText(menuItem.getTitle());
        holder.getDetailView().setText(menuItem.getDetail());
        holder.getImageView().setImageResource(menuItem.getIcon());

        return view;
    }
}
