/*
 * Shows Location_Price_Gatter_setter items in a list, one customlist_location row each with the
 * location text. A row whose text is "Custom Location" (any case) is styled in green at size 15
 * and keeps the layout's own background. Every other row gets a white background.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.Location_Price_Gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.R;

import java.util.List;

public class Location_Adpter extends BaseAdapter {

    Context context;
    List<Location_Price_Gatter_setter> passenger_list;

    public Location_Adpter(Context context, List<Location_Price_Gatter_setter> passenger_list) {
        this.context = context;
        this.passenger_list = passenger_list;

    }

    @Override
    public int getCount() {
        return passenger_list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0 and getItem returns the position, so item lookups must go through
        // passenger_list.
        return 0;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Location_Price_Gatter_setter gothraji = passenger_list.get(i);
        // A new row is inflated per call; the recycled view is not reused.
        View rowView = layoutInflater.inflate(R.layout.customlist_location, viewGroup, false);
        TextView textView = (TextView) rowView.findViewById(R.id.gothraji);
        LinearLayout background_layout = (LinearLayout) rowView.findViewById(R.id.background_layout);
        // Matching is case-insensitive, so "custom location" gets the same highlight.
        if(gothraji.getLocation().equalsIgnoreCase("Custom Location"))
        {
            textView.setText(gothraji.getLocation());
            textView.setTextColor(context.getResources().getColor(R.color.green));
            textView.setTextSize(15);

        }
        else
        {
            textView.setText(gothraji.getLocation());
            background_layout.setBackgroundColor(context.getResources().getColor(R.color.white));

        }



        return rowView;
    }
}
