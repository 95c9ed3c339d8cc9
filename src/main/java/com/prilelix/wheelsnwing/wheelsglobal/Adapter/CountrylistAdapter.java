/*
 * Shows each string of the given list as one row of the codelist layout. getCount reports the list
 * size, and getView builds the row for index i from the string at that index.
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

public class CountrylistAdapter extends BaseAdapter {

    Context context;
    List<String> countrycodelist;
    String position = "0";

    public CountrylistAdapter(Context context, List<String> countrycodelist) {
        this.context = context;
        this.countrycodelist = countrycodelist;

    }

    @Override
    public int getCount() {
        return countrycodelist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the passed-in view is not reused.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = layoutInflater.inflate(R.layout.codelist, viewGroup, false);
        TextView textView = (TextView) rowView.findViewById(R.id.gothraji);
        // For the list ["+91", "+971"], index 1 shows "+971".
        textView.setText(countrycodelist.get(i));
        return rowView;
    }
}
