/*
 * Adapter that shows a list of strings as rows, each one inflated from the customlist layout with
 * its text in the gothraji view. getCount follows the list size. getItem returns the position
 * itself rather than the string, and getItemId is 0 for every row.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class Title_Adpter extends BaseAdapter {
    List<String> passenger_list;
    Context context;

    public Title_Adpter(Context context,List<String> passenger_list) {
        this.context = context;
        this.passenger_list=passenger_list;
    }

    @Override
    public int getCount() {
        return passenger_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Callers get the index back, not the string; the text is reached only through the list
        // itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater =
                (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.customlist, viewGroup, false);
        TextView textView = (TextView) customView.findViewById(R.id.gothraji);
         textView.setText(passenger_list.get(i));
        return customView;
    }
}
