/*
 * Backs a dropdown of locations in which each Pickup_Drop_Location in the list becomes one
 * customlist row showing its getLocation text.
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

public class Spiner_pick_location_Adpter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so the count and the rows follow the caller's list.
     */
    List<Pickup_Drop_Location> pickuplocation;

    public Spiner_pick_location_Adpter(Context applicationContext, List<Pickup_Drop_Location> pickuplocation) {
        this.context = applicationContext;
        this.pickuplocation = pickuplocation;
    }

    @Override
    public int getCount() {
        return pickuplocation.size();
    }

    /**
     * Gives back the position, not the location object, and every item id is 0. Look up the chosen
     * entry in pickuplocation by that index.
     */
    @Override
    public Object getItem(int i) {
        return  i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call; the view argument is not reused.
        LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflter.inflate(R.layout.customlist, viewGroup, false);
        Pickup_Drop_Location userData = pickuplocation.get(i);
        TextView names = (TextView) view.findViewById(R.id.gothraji);
        names.setText(userData.getLocation());
        return view;
    }
}
