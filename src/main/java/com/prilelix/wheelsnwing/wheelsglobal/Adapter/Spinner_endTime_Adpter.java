/*
 * Backs an end-time dropdown from a List of strings, turning each entry, in list order, into one
 * customlist row with that string as its text.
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

public class Spinner_endTime_Adpter extends BaseAdapter {
    Context context;
    List<String> spinner_endTime_list;
    public Spinner_endTime_Adpter(Context applicationContext, List<String> spinner_endTime_list) {
        this.context = applicationContext;
        this.spinner_endTime_list = spinner_endTime_list;
    }

    @Override
    public int  getCount() {
        return spinner_endTime_list.size();
    }

    /**
     * Returns the position itself, and getItemId returns 0 for all rows, so the selected time is
     * spinner_endTime_list.get(position).
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on each call instead of reusing the supplied view. An empty list
        // yields no rows, because getCount returns 0.
        LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflter.inflate(R.layout.customlist, viewGroup, false);
        TextView names = (TextView) view.findViewById(R.id.gothraji);
        names.setText(spinner_endTime_list.get(i));
        return view;
    }
}
