/*
 * Feeds a list view with Pickup_Drop_Location items, showing each item's getLocation text in one
 * TextView of the customlist row layout.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.R;

import java.util.List;

public class Destination_Aspter extends BaseAdapter {

    Context context;
    List<Pickup_Drop_Location> destination_list;

    public Destination_Aspter(Context context, List<Pickup_Drop_Location> destination_list) {
        this.context = context;
        this.destination_list=destination_list;
    }

    @Override
    public int getCount() {
        return destination_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the item, and getItemId below returns 0 for every row,
        // so callers must index destination_list themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Pickup_Drop_Location destination_list = this.destination_list.get(i);
        // A new row is inflated on every call; the recycled view argument is ignored.
        View rowView = layoutInflater.inflate(R.layout.customlist, viewGroup, false);
        TextView textView = (TextView) rowView.findViewById(R.id.gothraji);
        textView.setText(destination_list.getLocation());
        return rowView;
    }
}
