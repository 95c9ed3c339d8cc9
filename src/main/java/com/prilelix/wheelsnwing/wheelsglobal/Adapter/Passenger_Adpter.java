/*
 * Adapter that shows each string of passenger_list as one text row of the customlist layout, for
 * use in a list or spinner.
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

public class Passenger_Adpter extends BaseAdapter {
    Context context;
    List<String> passenger_list;

    public Passenger_Adpter(Context context, List<String> passenger_list) {
        this.context = context;
        this.passenger_list = passenger_list;
    }


    @Override
    public int getCount() {
        return passenger_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the string at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Every row gets id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.customlist, viewGroup,false);
        TextView names = (TextView)row.findViewById(R.id.gothraji);
        names.setText(passenger_list.get(i));
        return row;
    }
}
